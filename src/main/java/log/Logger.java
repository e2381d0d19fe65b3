// Stand-in under an alias name for timber.log.Timber; the same logger as Logger2 under the names the callers use.
package log;

public final class Logger {
    public static final Logger2.LogBuilder instance = Logger2.DEFAULT;
    public static final Logger2.LogBuilder COMMON = Logger2.DEFAULT;

    private Logger() {
    }

    public static Logger2.Channel t(String tag) {
        return Logger2.t(tag);
    }

    public static Logger2.Channel withTag(String tag) {
        return Logger2.DEFAULT.withTag(tag);
    }

    public static void e(String message, Object... args) {
        Logger2.e(message, args);
    }

    public static void i(Throwable t) {
        Logger2.i(t);
    }

    public static void error(String message, Object... args) {
        Logger2.error(message, args);
    }
}
