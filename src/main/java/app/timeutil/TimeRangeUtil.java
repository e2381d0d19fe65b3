/*
 * Checks whether the current local time lies strictly between two timestamps written as yyyy-MM-dd
 * HH:mm:ss.
 */
package app.timeutil;

import android.text.TextUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TimeRangeUtil {

    public static DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static boolean isWithinRange(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return false;
        }
        try {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime startDateTime = LocalDateTime.parse(startDate, formatter);
            LocalDateTime endDateTime = LocalDateTime.parse(endDate, formatter);

            // A time equal to either bound counts as outside. An empty or unparsable string, or a
            // start later than the end, also gives false.
            return now.isAfter(startDateTime) && now.isBefore(endDateTime);
        } catch (Exception e) {
            return false;
        }
    }
}
