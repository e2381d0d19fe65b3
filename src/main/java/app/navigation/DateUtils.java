/*
 * Parses and formats date strings with SimpleDateFormat, using the locale from LocaleHelper. A
 * null or empty pattern falls back to DEFAULT_DATE_PATTERN. Each call creates its own formatter,
 * so no formatter instance is shared between threads. Empty input, a zero timestamp or unparseable
 * text returns null instead of throwing.
 */
package app.navigation;

import android.text.TextUtils;

import com.landarix.basiclib.manager.LocaleHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * The field is public and not final, so assigning it changes the fallback pattern for every
     * method here.
     */
    public static String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按指定模式解析时间字符串
     *
     * @param source 时间字符串
     * @param pattern 匹配模式
     * @return 时间
     */
    public static Date parseDate(String source, String pattern) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_DATE_PATTERN : pattern;
        DateFormat sdf = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        try {
            return sdf.parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间转化成字符串
     *
     * @param date date
     * @param pattern pattern
     * @return String
     */
    public static String formatDate(long date, String pattern) {
        // A value of 0 means no date, so the epoch instant itself can never be formatted and
        // returns null.
        if (date == 0) {
            return null;
        }
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_DATE_PATTERN : pattern;
        SimpleDateFormat format = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        return format.format(new Date(date));
    }

    /**
     * 转化内容时间格式
     *
     * @param content 原内容
     * @param pattern pattern
     * @return  转化后的内容
     */
    public static String reformatDate(String content, String pattern) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_DATE_PATTERN;
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern, LocaleHelper.getLocale());
        // The text is parsed and formatted with the same pattern, so the result normalizes it, for
        // example zero-padding a single-digit month, rather than converting between formats. Text
        // that does not parse returns null.
        Date date = parseDate(content, pattern);
        if (date == null) {
            return null;
        }

        return format.format(date);
    }

}
