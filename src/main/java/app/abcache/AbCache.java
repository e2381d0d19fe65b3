package app.abcache;

import com.landarix.basiclib.api.quin.QuinResult;

/** The visitor-login A/B answer of this process, kept once the server gave one; cleared with the stored A/B flags. */
public final class AbCache {

    private static volatile QuinResult<Boolean> result;

    private AbCache() {
    }

    public static boolean hasResult() {
        return result != null;
    }

    public static QuinResult<Boolean> getResult() {
        return result;
    }

    public static void put(QuinResult<Boolean> value) {
        if (value != null && value.code == QuinResult.CODE_SUCCESS) result = value;
    }

    public static void clear() {
        result = null;
    }
}
