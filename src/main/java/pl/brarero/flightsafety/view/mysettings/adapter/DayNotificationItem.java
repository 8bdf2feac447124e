/*
 * Holds one day option for the notification settings list: its label, the DayNotification it
 * stands for and whether it is chosen. Parcelable lets items travel in a Bundle, and Lombok adds
 * the accessors, equals and both plain constructors.
 */
package pl.brarero.flightsafety.view.mysettings.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.brarero.flightsafety.domain.notifications.DayNotification;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DayNotificationItem implements NotificationItem<DayNotification>, Parcelable {

    private String text;
    private DayNotification value;
    private boolean isSelected;

    /**
     * The parcel carries the text, the day and then the selected flag as one byte. Keep this
     * constructor and writeToParcel in the same order.
     */
    protected DayNotificationItem(Parcel in) {
        text = in.readString();
        // The value goes through Java serialization, so DayNotification must be Serializable. A
        // null value is written and read back as null.
        value = (DayNotification) in.readSerializable();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeSerializable(value);
        // The flag is stored as 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<DayNotificationItem> CREATOR = new Creator<DayNotificationItem>() {
        @Override
        public DayNotificationItem createFromParcel(Parcel in) {
            return new DayNotificationItem(in);
        }

        @Override
        public DayNotificationItem[] newArray(int size) {
            return new DayNotificationItem[size];
        }
    };
}
