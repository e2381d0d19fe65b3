/*
 * Tracks how many activities are currently in the resumed state when used as Application lifecycle
 * callbacks. Each resume adds one to a shared public counter, each pause subtracts one, and
 * hasResumedActivity reports whether that counter is above zero. All other lifecycle events are
 * ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Count the number of resumed activities.
 *
 */
public class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    public int resumedCount = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Because the outgoing activity pauses before the incoming one resumes, the count briefly
        // reads 0 while one activity replaces another.
        resumedCount += 1;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        resumedCount -= 1;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * See if there is a resumed activity
     *
     * @return true if there is a resumed activity
     */
    public boolean hasResumedActivity() {
        return resumedCount > 0;
    }
}
