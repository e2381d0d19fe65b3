package appcontext;

import android.content.Context;

import app.core.AppContext;

/**
 * Same application context as app.core.AppContext, under the name some callers import.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContext.appContext;
    }
}
