/*
 * Holds one time option for the notification settings list: its label, an Integer value and a
 * selected flag. Parcelable lets a list of items travel in a Bundle. Lombok adds the accessors and
 * the no-argument constructor, while the three-argument constructor takes an int and boxes it.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TimeNotificationItem implements NotificationItem<Integer>, Parcelable {

    private String text;
    private Integer value;
    private boolean isSelected;

    /**
     * Because value is a primitive int here, this constructor never sets a null value; only a
     * parcel or setValue can.
     */
    public TimeNotificationItem(String text, int value, boolean isSelected) {
        this.text = text;
        this.value = value;
        this.isSelected = isSelected;
    }

    /**
     * The parcel carries the text, the hour and then the selected flag as one byte. Keep this read
     * order matching writeToParcel.
     */
    protected TimeNotificationItem(Parcel in) {
        text = in.readString();
        // writeValue tags the value with its type, so readValue restores either an Integer or a
        // null value exactly as it was written.
        value = (Integer) in.readValue(Integer.class.getClassLoader());
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeValue(value);
        // The flag is written as 1 or 0, and the reader maps any nonzero byte to true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<TimeNotificationItem> CREATOR = new Creator<TimeNotificationItem>() {
        @Override
        public TimeNotificationItem createFromParcel(Parcel in) {
            return new TimeNotificationItem(in);
        }

        @Override
        public TimeNotificationItem[] newArray(int size) {
            return new TimeNotificationItem[size];
        }
    };
}
