package app.core;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it. BaseApplication.onCreate
 * sets appContext and the aliases below before any other initialiser runs; all of them point at the
 * same Application.
 */
public final class AppContext {

    public static Context appContext;

    /** The same context as appContext, under the other names callers use. */
    public static Context context;
    public static Context instance;
    public static Context INSTANCE;

    private AppContext() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context get() {
        return appContext;
    }
}
