/*
 * Turns timestamp text into a Date by parsing in UTC with a strict pattern, so the epoch
 * milliseconds never depend on the device's time zone.
 */
package com.landanix.android.common.Helpers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtilities {

    /**
     * Reads the database's UTC time text, e.g. "2017-05-04T13:45:10.123Z"; anything after the
     * seconds is left unread. Returns null for text that can't be read.
     */
    public static Date ConvertStringToJavaDate(String dateString) {
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over.
        format.setLenient(false);
        // This parse overload signals failure by returning null rather than throwing.
        return format.parse(dateString, new ParsePosition(0));
    }
}
