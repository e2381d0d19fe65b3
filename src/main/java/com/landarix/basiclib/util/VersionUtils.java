/*
 * Reads the installed app's version name through the context AppContext hands out; a package
 * lookup failure gives "" instead of an exception.
 */
package com.landarix.basiclib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.AppContext;

/** The installed app's version name. */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static String getVersionName() {
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
