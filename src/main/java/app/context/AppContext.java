package app.context;

import android.content.Context;

/**
 * Same application context as app.core.AppContext, under the package some callers import.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return app.core.AppContext.appContext;
    }
}
