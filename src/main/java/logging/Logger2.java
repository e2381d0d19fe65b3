/*
 * Sends every call to android.util.Log. The static methods go through one shared DEFAULT_CHANNEL,
 * while each tag factory, on the class or on LogBuilder, builds a fresh Channel for its tag. Every
 * Channel method that takes a message picks a Log level and passes the text through format, so the
 * formatting rules are the same for every entry point. Different spellings of one method share a
 * level, and the Throwable-only overloads log at error level.
 */
package logging;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Tagged logging onto android.util.Log. A message with arguments is formatted with
 * String.format ("page %d", 3 gives "page 3"); one without is logged as it is.
 * <p>
 * Static calls log under DEFAULT_TAG; tag/forTag/t(tag), or the same on DEFAULT and its other
 * names, give a Channel that logs under that tag.
 */
public class Logger2 {

    /**
     * DEFAULT_TAG is also the fallback tag a Channel takes when it is given a null or empty tag.
     */
    public static final String DEFAULT_TAG = "Logger2";

    /**
     * Every alias field below holds this one LogBuilder, so comparing any two of them with ==
     * gives true.
     */
    public static final LogBuilder DEFAULT = new LogBuilder();
    public static final LogBuilder INSTANCE = DEFAULT;
    public static final LogBuilder instance = DEFAULT;
    public static final LogBuilder root = DEFAULT;
    public static final LogBuilder shared = DEFAULT;
    public static final LogBuilder logBuilder = DEFAULT;
    public static final LogBuilder Companion = DEFAULT;

    /**
     * All the static logging methods share this channel, so all of them log under DEFAULT_TAG.
     */
    private static final Channel DEFAULT_CHANNEL = new Channel(DEFAULT_TAG);

    /**
     * The constructor is protected so that subclasses such as AppLog and log.Logger2 can extend
     * the class and expose its static methods under their own names.
     */
    protected Logger2() {
    }

    /**
     * tag, forTag and t each build a new Channel on every call; a Channel holds only its tag, so
     * channels share no state.
     */
    public static Channel tag(String tag) {
        return new Channel(tag);
    }

    public static Channel forTag(String tag) {
        return new Channel(tag);
    }

    public static Channel t(String tag) {
        return new Channel(tag);
    }

    public static void log(String message, Object... args) {
        DEFAULT_CHANNEL.log(message, args);
    }

    /**
     * A Throwable passed to log is written at error level with its stack trace, the same as
     * i(Throwable) below.
     */
    public static void log(Throwable t) {
        DEFAULT_CHANNEL.error(t);
    }

    public static void debug(String message, Object... args) {
        DEFAULT_CHANNEL.debug(message, args);
    }

    public static void d(String message, Object... args) {
        DEFAULT_CHANNEL.debug(message, args);
    }

    public static void info(String message, Object... args) {
        DEFAULT_CHANNEL.info(message, args);
    }

    public static void warn(String message, Object... args) {
        DEFAULT_CHANNEL.warn(message, args);
    }

    public static void e(String message, Object... args) {
        DEFAULT_CHANNEL.error(message, args);
    }

    public static void error(String message, Object... args) {
        DEFAULT_CHANNEL.error(message, args);
    }

    public static void error(Throwable t) {
        DEFAULT_CHANNEL.error(t);
    }

    public static void error(Throwable t, String message, Object... args) {
        DEFAULT_CHANNEL.error(t, message, args);
    }

    public static void i(Throwable t) {
        DEFAULT_CHANNEL.error(t);
    }

    public static void exception(Throwable t, String message, Object... args) {
        DEFAULT_CHANNEL.error(t, message, args);
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        DEFAULT_CHANNEL.error(t, message, args);
    }

    public static void logException(Throwable t, String message, Object... args) {
        DEFAULT_CHANNEL.error(t, message, args);
    }

    public static void logError(Throwable t) {
        DEFAULT_CHANNEL.error(t);
    }

    public static void printError(Throwable t) {
        DEFAULT_CHANNEL.error(t);
    }

    /**
     * A null message becomes "null", and null or empty args return the message untouched, so a
     * lone "50%" is logged as it is. With args, Locale.US fixes the number format: "%.1f" with 2.5
     * gives "2.5" on any device locale.
     */
    static String format(String message, Object... args) {
        if (message == null) {
            message = "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (IllegalFormatException e) {
            return message + " " + Arrays.toString(args);
        }
    }

    /** Hands out tagged channels; DEFAULT and its other names are the one instance. */
    public static final class LogBuilder {

        LogBuilder() {
        }

        public Channel tag(String tag) {
            return new Channel(tag);
        }

        public Channel tagged(String tag) {
            return new Channel(tag);
        }

        public Channel withTag(String tag) {
            return new Channel(tag);
        }

        public Channel forTag(String tag) {
            return new Channel(tag);
        }

        public Channel t(String tag) {
            return new Channel(tag);
        }

        public Channel start(String tag) {
            return new Channel(tag);
        }
    }

    /** Logs under one tag. */
    public static final class Channel {

        public final String tag;

        Channel(String tag) {
            // A null or empty tag falls back to DEFAULT_TAG, so Log is always given a non-empty
            // tag.
            this.tag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        }

        public void log(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void debug(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void d(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void info(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void warn(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void w(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void error(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        public void e(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        public void error(Throwable t) {
            // The message is the throwable's toString(), or "null" for a null throwable, and Log
            // adds the stack trace.
            Log.e(tag, String.valueOf(t), t);
        }

        public void e(Throwable t) {
            Log.e(tag, String.valueOf(t), t);
        }

        public void error(Throwable t, String message, Object... args) {
            Log.e(tag, format(message, args), t);
        }
    }
}
