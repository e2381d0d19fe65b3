/*
 * Implements Application.ActivityLifecycleCallbacks with every callback body empty, so registering
 * an instance has no effect on any activity. onActivityPostCreated, a default method of the
 * interface, is overridden here too and also does nothing.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * A shared Handler bound to the main looper, so runnables posted to it run on the UI thread
     * whichever thread posts them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActivityLifecycleObserver() {
    }

    /**
     * The int argument is ignored; this builds the same observer as the no-argument constructor.
     */
    public ActivityLifecycleObserver(int i) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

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

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }
}
