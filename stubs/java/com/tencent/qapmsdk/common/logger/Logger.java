// Stand-in for the APM SDK's logger (com.tencent.qapm:qapmsdk, not served): the SDK copies in the tree log through it,
// as Logger.w(...) from Kotlin and Logger.INSTANCE.w(...) from Java; each line goes to android.util.Log.
package com.tencent.qapmsdk.common.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void d(String tag, String... msg) {
        Log.d(tag, String.join("", msg));
    }

    public static void i(String tag, String... msg) {
        Log.i(tag, String.join("", msg));
    }

    public static void w(String tag, String... msg) {
        Log.w(tag, String.join("", msg));
    }

    public static void e(String tag, String... msg) {
        Log.e(tag, String.join("", msg));
    }

    public static void exception(String tag, Throwable t) {
        Log.e(tag, getThrowableMessage(t));
    }

    public static void exception(String tag, String msg, Throwable t) {
        Log.e(tag, msg + getThrowableMessage(t));
    }

    public static String getThrowableMessage(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
