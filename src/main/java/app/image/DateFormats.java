package app.image;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class DateFormats {
    
    /**
     * Minute precision. isFuture does not accept this pattern because it parses only with
     * FORMATTER.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    // 解析时间字符串所用的格式
    public static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 判断给定的时间是否在当前时间之后
     * @param timeString 需要判断的日期+时间字符串
     * 流程：解析输入时间 -> 获取当前时间 -> 比较时间先后
     * @return 如果给定时间在当前时间之后返回 true，否则返回 false
     */
    public static boolean isFuture(String timeString) {
        // Null, empty or malformed input, including a value without the seconds field, counts as
        // not in the future.
        if (TextUtils.isEmpty(timeString)) return false;
        try {
            // 1. 解析字符串为 LocalDateTime
            LocalDateTime parsedTime = LocalDateTime.parse(timeString, FORMATTER);
            // 2. 获取当前时间
            LocalDateTime now = LocalDateTime.now();
            // 3. 判断给定时间是否在当前时间之后
            return now.isBefore(parsedTime);
        } catch (Exception e) {
            // 如果字符串格式不对或解析失败，返回 false
            return false;
        }
    }

    /**
     * 将时间戳格式化为指定样式的字符串
     * @param timestamp 时间戳（毫秒）
     * @param pattern 日期格式（如 "yyyy-MM-dd HH:mm:ss"）
     * @return 格式化后的日期字符串
     */
    public static String formatTime(long timestamp, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            // Returns null for an empty pattern, so callers must handle null.
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

}
