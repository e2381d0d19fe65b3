package app.log;

/**
 * The log calls of the Rx error and message consumers of this package, on the app's logger.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void logMessage(String message) {
        Logger2.debug("%s", message);
    }

    public static void logError(Throwable throwable) {
        Logger2.error(throwable);
    }

    public static void reportError(Throwable throwable) {
        Logger2.error(throwable, "reported error");
    }
}
