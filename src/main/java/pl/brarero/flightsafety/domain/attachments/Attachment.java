package pl.brarero.flightsafety.domain.attachments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import lombok.Data;

/**
 * A file stored on the server under its generated name. It is passed between screens as a
 * Parcelable, so the parcel carries every field.
 */
@Data
public class Attachment implements Parcelable {
    private String generatedFileName;
    private String fileName;
    private String contentType;
    private Long length;
    private Date accessed;

    public Attachment() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; null length and date are marked by
     * a leading 0 byte.
     */
    protected Attachment(Parcel in) {
        generatedFileName = in.readString();
        fileName = in.readString();
        contentType = in.readString();
        length = in.readByte() != 0 ? in.readLong() : null;
        accessed = in.readByte() != 0 ? new Date(in.readLong()) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(generatedFileName);
        parcel.writeString(fileName);
        parcel.writeString(contentType);
        parcel.writeByte((byte) (length != null ? 1 : 0));
        if (length != null) {
            parcel.writeLong(length);
        }
        parcel.writeByte((byte) (accessed != null ? 1 : 0));
        if (accessed != null) {
            parcel.writeLong(accessed.getTime());
        }
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
