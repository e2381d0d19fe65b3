/*
 * Converts between date strings, epoch milliseconds and calendar fields, mostly through
 * SimpleDateFormat with the locale from LocaleHelper. When no pattern is given it falls back to
 * dateTimePattern. Parse failures become null or false rather than exceptions. The last part
 * records the formatted current date in the App section of SpUtils to tell whether the app was
 * already opened today.
 */
package com.landarix.basiclib.util;

import android.text.TextUtils;

import com.landarix.basiclib.manager.LocaleHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logger.Logger2;

public class DateUtils {

    // 默认的日期格式与日期时间格式
    public static String datePattern = "yyyy-MM-dd";
    /**
     * Built from datePattern once, when the class initializes, so a later change to datePattern
     * does not alter this value.
     */
    public static String dateTimePattern = datePattern + " HH:mm:ss";

    /**
     * 字符串转Date
     */
    public static Date parseDate(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = dateTimePattern;
        }
        DateFormat dateFormat = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        try {
            // parse reads from the start of the text and ignores trailing characters, so a
            // date-time string also parses under yyyy-MM-dd.
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * 计算指定日期距今的天数
     */
    public static long daysSince(int year, int month, int day) {
        // Any zero part is treated as an unset date and yields 0; other invalid values, such as
        // month 13, throw from LocalDate.of.
        if (year == 0 || month == 0 || day == 0) {
            return 0;
        }

        // 输入的日期
        LocalDate inputDate = LocalDate.of(year, month, day);
        // 当前时间
        LocalDate currentDate = LocalDate.now();
        // 计算两个日期之间的天数
        long daysDifference = ChronoUnit.DAYS.between(inputDate, currentDate);
        return daysDifference;
    }

    /**
     * date的日期值
     */
    public static int getDayOfMonth(long time) {
        // Non-positive times yield 0, which no real day of month uses; the day is read in the
        // device's default time zone.
        if (time <= 0) {
            return 0;
        }
        try {
            Date date = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.DAY_OF_MONTH);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * Time时间戳转字符串
     */
    public static String formatTime(long millis, String pattern) {
        if (millis == 0) {
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = dateTimePattern;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 字符串转Date转字符串
     */
    public static String reformatDate(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = dateTimePattern;
        }
        DateFormat dateFormat = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        // Parsing and formatting use the same pattern, so the round trip normalizes the text; for
        // example, lenient parsing rolls day 32 of a 31-day month into the first day of the next
        // month.
        Date date = parseDate(dateStr, pattern);
        if (date == null) {
            return null;
        }
        return dateFormat.format(date);
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz != null ? tz.getID() : "UTC";
    }

    /**
     * 判断指定时间是否在当前时间之后
     *
     * @param targetTimeStr 指定时间字符串（格式："yyyy-MM-dd HH:mm:ss"）
     */
    public static boolean isFutureTime(String targetTimeStr) {
        // 定义时间格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateTimePattern);

        try {
            // 解析目标时间
            LocalDateTime targetTime = LocalDateTime.parse(targetTimeStr, formatter);

            // 获取当前时间
            LocalDateTime currentTime = LocalDateTime.now();

            // 比较两个时间
            return currentTime.isBefore(targetTime);

        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * 判断两个时间戳之间是否相差10天及以上
     *
     * @param advanceDate   预先存储时间
     * @param currentMillis 当前时间
     */
    public static boolean isMoreThanTenDays(long advanceDate, long currentMillis) {
        Instant startInstant = Instant.ofEpochMilli(advanceDate);
        Instant endInstant = Instant.ofEpochMilli(currentMillis);

        // 将 Instant 转换为 LocalDate
        LocalDate startDate = startInstant.atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate endDate = endInstant.atZone(ZoneId.systemDefault()).toLocalDate();

        // 计算两个日期之间的天数差
        long daysBetween = Math.abs(ChronoUnit.DAYS.between(startDate, endDate));
        Logger2.t("DateUtils===").log("isMoreThanTenDays: daysBetween==%s", daysBetween);
        // 返回是否大于等于10天
        return daysBetween >= 10;
    }


    public static final String SECTION_APP = "App";
    public static final String KEY_LAST_DATE = "key_last_date";

    public static boolean isOpenedToday() {
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
        String currentDate = sdf.format(new Date());
        // A missing key reads as empty, so the first launch returns false and stores today.
        String lastDate = SpUtils.get(SECTION_APP, KEY_LAST_DATE, "");
        if (!TextUtils.isEmpty(lastDate) && lastDate.equals(currentDate)) {
            return true;
        }
        // The date is rewritten only on the first call of each day, so later calls that day return
        // true.
        SpUtils.put(SECTION_APP, KEY_LAST_DATE, currentDate);
        return false;
    }
}
