/*
 * Answers GarviRa lookups by class or by activity. Both checks return false for any argument, and
 * addIgnoredActivity has no body, so this class never adds to garviraActivities.
 */
package app.garvira;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.NonNull;

public final class GarviRaFilter {

    public static final String packagePrefix = "com.landarix.phomemo.garvira.";

    public static final Set<String> garviraActivities = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // No activity is treated as a GarviRa one in this build
    public static boolean isGarviRaActivity(@NonNull Activity activity) {
        return false;
    }

    public static boolean isGarviRaClass(@NonNull String className) {
        return false;
    }

    /**
     * Accepts a class and returns without recording it.
     */
    public static void addIgnoredActivity(@NonNull Class<?> cls) {
    }

}
