// Stand-in under a shrinker-renamed name for timber.log.Timber (t and a.H = tag, e = d, j/B = e, g = w), logging to android.util.Log.
package rt;

import android.util.Log;

import java.util.IllegalFormatException;

public final class b_2 {
    private static final String DEFAULT_TAG = "App";

    /** Timber's Forest (companion) instance; H = tag. */
    public static final Forest a = new Forest();

    private b_2() {
    }

    public static Tree t(String tag) {
        return new Tree(tag);
    }

    public static void e(String message, Object... args) {
        Log.d(DEFAULT_TAG, format(message, args));
    }

    public static void j(Throwable t, String message, Object... args) {
        Log.e(DEFAULT_TAG, format(message, args), t);
    }

    public static void g(Throwable t, String message, Object... args) {
        Log.w(DEFAULT_TAG, format(message, args), t);
    }

    public static void B(Throwable t) {
        Log.e(DEFAULT_TAG, "", t);
    }

    static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }

    public static final class Forest {
        Forest() {
        }

        public Tree H(String tag) {
            return new Tree(tag);
        }
    }

    /** Timber.Tree as returned by tag(): a = d, x = i. */
    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void a(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void x(String message, Object... args) {
            Log.i(tag, format(message, args));
        }
    }
}
