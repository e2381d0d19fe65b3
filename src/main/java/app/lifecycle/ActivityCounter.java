package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import m.N_2;
import m.P_2;

/**
 * Count the number of resumed activities.
 *
 */
public class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    /**
     * Goes up on resume and down on pause. It matches the real number of resumed activities only
     * if this callback was registered before any activity resumed.
     */
    public int resumedCount = 0;

    @Override
    public void onActivityCreated(@N_2 Activity activity, @P_2 Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@N_2 Activity activity) {

    }

    @Override
    public void onActivityResumed(@N_2 Activity activity) {
        resumedCount += 1;
    }

    @Override
    public void onActivityPaused(@N_2 Activity activity) {
        resumedCount -= 1;
    }

    @Override
    public void onActivityStopped(@N_2 Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@N_2 Activity activity, @N_2 Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@N_2 Activity activity) {

    }

    /**
     * See if there is a resumed activity
     *
     * @return true if there is a resumed activity
     */
    public boolean hasResumedActivity() {
        // The count can drop below zero if a pause arrives without a counted resume, and this
        // check then reads it as no resumed activity.
        return resumedCount > 0;
    }
}
