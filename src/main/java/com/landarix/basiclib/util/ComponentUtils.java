/*
 * Lists the app's own launcher activities, disabled ones included, finds the one switched on now,
 * and switches to another one. Both queries ask the package manager for MAIN/LAUNCHER activities
 * of this package only. setEnabledComponent builds its list of other entries from
 * launcherComponents and hands the chosen one and the others to the ComponentDisabler builder,
 * which does the switching.
 */
package com.landarix.basiclib.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import app.component.control.ComponentDisabler;

/** The app's launcher entries (activity-aliases of the splash screen): which one is enabled, and switching it. */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    public static List<String> launcherComponents(Context context) {
        // The package is set so other apps' launcher activities never enter the list.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> names = new ArrayList<>();
        // MATCH_DISABLED_COMPONENTS keeps switched-off aliases in the result; without it an entry
        // that was turned off could never be found again to turn back on.
        for (ResolveInfo info : context.getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    /** The launcher component that is enabled now (its manifest default unless it was switched), or null. */
    public static String getEnabledComponent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(launcher, PackageManager.MATCH_DISABLED_COMPONENTS)) {
            // The runtime setting wins over the manifest; it stays DEFAULT until something has
            // changed it.
            int state = pm.getComponentEnabledSetting(new ComponentName(context.getPackageName(), info.activityInfo.name));
            // With DEFAULT the manifest's enabled flag decides, so an alias declared enabled and
            // never switched counts. An explicit DISABLED, or any other state, counts as off.
            boolean enabled = state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    ? info.activityInfo.enabled : state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (enabled) {
                // If several entries are on, the first in query order is returned.
                return info.activityInfo.name;
            }
        }
        // Reached when no launcher entry is on, or the package has none.
        return null;
    }

    /** Enables the given launcher component and disables the app's other launcher components. */
    public static void setEnabledComponent(Activity activity, String className) {
        List<String> others = launcherComponents(activity);
        // Removes only the first equal name; a name that isn't a launcher entry leaves every entry
        // in the list of others.
        others.remove(className);
        new ComponentDisabler.ComponentDisablerBuilder(activity)
                .setPackageName(activity.getPackageName())
                .setClassName(className)
                .setComponentNames(others)
                .build()
                .disableComponents();
    }
}
