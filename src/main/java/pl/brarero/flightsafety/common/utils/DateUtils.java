package pl.brarero.flightsafety.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and the time zone of the device.
 */
public class DateUtils {

    private static final int MILLISECONDS_IN_HOUR = 60 * 60 * 1000;

    /**
     * @param date a date the server sent in inputPattern, already parsed
     * @return the date written in outputPattern, in the device's time zone
     */
    public static String convertToDateFormat(Date date, String inputPattern, String outputPattern) {
        return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(date);
    }

    /**
     * @return whole hours between the device's time zone and UTC now, e.g. 2 in Warsaw in summer
     */
    public static int getCurrentTimeZoneOffsetFromUTC() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / MILLISECONDS_IN_HOUR;
    }
}
