/*
 * Resolves strings and a Context from the ActivityStack's current activity when there is one,
 * otherwise from AppContext.appContext; every method goes through getAppContext, so all of them
 * follow that same rule.
 */
package app.support;

import android.content.Context;

import app.core.AppContext;

import com.landarix.basiclib.util.ActivityStack;

import androidx.annotation.StringRes;

/**
 * 优先使用当前 Activity 获取资源，没有时使用应用 Context
 */
public class ResourceUtils {

    public static String getStringById(int id) {
        return getAppContext().getString(id);
    }

    public static String getFormattedString(@StringRes int id, Object... args) {
        return getAppContext().getString(id, args);
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        return ActivityStack.getInstance().currentActivity == null ? AppContext.appContext : ActivityStack.getInstance().currentActivity;
    }
}
