// Stand-in under an alias name for timber.log.Timber; the same logger as Logger2 under the names the callers use.
package logging;

public final class Logger {
    public static final Logger2.LogBuilder Companion = Logger2.DEFAULT;

    private Logger() {
    }

    public static Logger2.Channel tag(String tag) {
        return Logger2.tag(tag);
    }

    public static Logger2.Channel t(String tag) {
        return Logger2.t(tag);
    }

    public static void log(String message, Object... args) {
        Logger2.log(message, args);
    }

    public static void e(String message, Object... args) {
        Logger2.e(message, args);
    }
}
