/*
 * Formats millisecond times and the current time as local-time strings, and turns the gap between
 * two timestamps into seconds rounded by round.
 */
package app.kit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    public static String formatTime(long millisTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisTime);
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.getDefault());
        return s.format(calendar.getTime());
    }

    public static String formatNow() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.getDefault());
        return s.format(calendar.getTime());
    }

    public static String formatFileStamp() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
        return s.format(calendar.getTime());
    }

    public static double elapsedSeconds(long timestamp1, long timestamp2) {
        // Math.abs makes argument order irrelevant: 3456 and 1000 give 2.456, which round turns
        // into 2.46.
        double s1 = Math.abs(timestamp1 - timestamp2) / 1000.0;
        return round(s1, 2);
    }

    public static double round(double value, int decimals) {
        if (decimals < 0) {
            throw new IllegalArgumentException();
        }
        // For decimals 2 this is 100, so 2.456 becomes 245.6, is rounded to 246, and is divided
        // back to 2.46.
        double tenPow = (long) Math.pow(10, decimals);
        return Math.round(value * tenPow) / tenPow;
    }
}
