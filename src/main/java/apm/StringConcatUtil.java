/*
 * Appends two strings to the buffer, then returns all of its contents, including earlier text.
 */
package apm;

/**
 * 字符串拼接工具
 */
public final class StringConcatUtil {
    public static String concatTwo(StringBuffer sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
