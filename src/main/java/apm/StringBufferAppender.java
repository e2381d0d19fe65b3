/*
 * Appends four strings to a caller's StringBuffer in argument order, changing that buffer in
 * place.
 */
package apm;

/**
 * 依次追加四个字符串
 */
public final class StringBufferAppender {
    public static void appendFour(StringBuffer sb, String a, String separator, String separatorTwo, String c) {
        sb.append(a);
        sb.append(separator);
        sb.append(separatorTwo);
        sb.append(c);
    }
}
