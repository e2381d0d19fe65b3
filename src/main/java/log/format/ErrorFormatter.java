/*
 * Joins a header with the throwable's string form, with no separator between them.
 */
package log.format;

public final class ErrorFormatter{
	public static String formatError(String header, Throwable t) {
        return (new StringBuilder(header).append(t)).toString();
    }
}
