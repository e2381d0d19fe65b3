// Stand-in for the live-chat SDK's clock helper (vendor SDK core, not served).
package util;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
