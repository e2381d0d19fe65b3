/*
 * Formats a millisecond timestamp by its age in the device's default time zone and the locale from
 * LocaleHelper. Times from before this year show the full date, earlier times this year show
 * month, day and time, and anything from today on shows only the time. Both boundaries are local
 * midnights built from the current Calendar.
 */
package app.util3;

import com.landarix.basiclib.manager.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatter {

    public static final String TIME_PATTERN = "HH:mm";
    public static final String SHORT_PATTERN = "MM-dd HH:mm";
    public static final String FULL_PATTERN = "yyyy-MM-dd HH:mm";

    public static String format(long timestamp) {
        SimpleDateFormat dateFormat;
        // The year test must come first, because any time before this year is also before today.
        if (isBeforeThisYear(timestamp)) {
            dateFormat = new SimpleDateFormat(FULL_PATTERN, LocaleHelper.getLocale());
        } else if (isBeforeToday(timestamp)) {
            dateFormat = new SimpleDateFormat(SHORT_PATTERN, LocaleHelper.getLocale());
        } else {
            dateFormat = new SimpleDateFormat(TIME_PATTERN, LocaleHelper.getLocale());
        }
        return dateFormat.format(timestamp);
    }

    public static boolean isBeforeToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        // Truncates the current time to local midnight at the start of today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return timestamp < calendar.getTimeInMillis();
    }

    public static boolean isBeforeThisYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 0);
        // Truncates the current time to midnight on the first of January.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return timestamp < calendar.getTimeInMillis();
    }

    public static boolean isWithinFiveMinutes(long timestamp1, long timestamp2) {
        // The window is inclusive and works in either argument order: 300,000 ms apart counts as
        // within, 300,001 does not.
        return Math.abs(timestamp1 - timestamp2) <= 5 * 60 * 1000;
    }
}
