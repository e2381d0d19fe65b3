/*
 * In browse-only mode, closes an activity and opens login when the activity's class is under the
 * app package prefix and is not one of the exempt screens.
 */
package app.login;

import android.app.Activity;

import androidx.annotation.NonNull;
import app.garvira.GarviRaFilter;

public final class LoginRedirect {

    public static final String mainActivityClass = "com.landarix.phomemo.view.activity.MainActivity";
    public static final String splashActivityClass = "com.landarix.phomemo.view.activity.SplashActivity";
    public static final String loginPackagePrefix = "com.landarix.login.";
    public static final String printerGuidePackagePrefix = "com.landarix.printer.guide.";
    public static final String appPackagePrefix = "com.landarix.";

    public static void finishIfRestricted(@NonNull Activity activity) {

        if (!isRestrictedActivity(activity)) {
            return;
        }
        // finish comes first. The activity is still an Activity instance, so startLoginActivity
        // navigates from it directly.
        activity.finish();
        LoginBrowseGuard.startLoginActivity(activity);
    }

    public static boolean isRestrictedActivity(@NonNull Activity activity) {

        if (!LoginBrowseGuard.isBrowseOnlyMode()) {
            return false;
        }

        final var className = activity.getClass().getName();
        // Main, splash, login, printer guide and GarviRa screens stay reachable in browse-only mode.
        // Main and splash must match the class name exactly.
        if (mainActivityClass.equals(className)
                || splashActivityClass.equals(className)
                || className.startsWith(loginPackagePrefix)
                || className.startsWith(printerGuidePackagePrefix)
                || GarviRaFilter.isGarviRaClass(className)) {
            return false;
        }

        // Only classes under the app package prefix are restricted, so activities from other
        // packages stay open.
        return className.startsWith(appPackagePrefix);
    }
}
