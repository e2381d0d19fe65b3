package com.landarix.basiclib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, filled by its own lifecycle callbacks once register
 * has run (BaseApplication does it in onCreate).
 * <p>
 * currentActivity and topActivity are the activity created or resumed last; when it is destroyed,
 * the newest one still open, or null.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private Application application;

    public volatile Activity currentActivity;

    public volatile Activity topActivity;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Registers for the application's activity callbacks; a new application starts empty. */
    public synchronized void register(Application app) {
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        activities.clear();
        setCurrent(null);
        app.registerActivityLifecycleCallbacks(this);
    }

    /** True for an activity or an activity context that is destroyed or finishing, or null. */
    public static boolean isDestroyed(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return context == null;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- queries ----

    public boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isActive(Activity activity) {
        return isAlive(activity);
    }

    public boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    public synchronized boolean contains(Activity activity) {
        return activities.contains(activity);
    }

    /** Whether an activity of the named class (Class.getName()) is open. */
    public synchronized boolean contains(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(String className) {
        return contains(className);
    }

    public boolean hasActivity(String className) {
        return contains(className);
    }

    // ---- finishing ----

    public void finishCurrent() {
        Activity activity;
        synchronized (this) {
            activity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
        finish(activity);
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    public void finishActivities(Class<?> cls) {
        finishActivity(cls);
    }

    /** Finishes every open activity whose class has this name. */
    public void finishActivity(String className) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().getName().equals(className)) {
                finish(activity);
            }
        }
    }

    public void finishByName(String className) {
        finishActivity(className);
    }

    public void finishAll() {
        for (Activity activity : snapshot()) {
            finish(activity);
        }
    }

    /** Finishes every open activity except those of the class. */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() != cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes the activities opened after the newest one of the class, so that one is on top
     * again. Does nothing when none of the class is open.
     */
    public void returnTo(Class<?> cls) {
        List<Activity> list = snapshot();
        int target = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        for (int i = list.size() - 1; i > target; i--) {
            finish(list.get(i));
        }
    }

    public void popUntil(Class<?> cls) {
        returnTo(cls);
    }

    /** Takes the activities of the class off the stack without finishing them. */
    public synchronized void removeActivitiesOf(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                Activity removed = activities.remove(i);
                if (currentActivity == removed) {
                    setCurrent(null);
                }
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    private static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void setCurrent(Activity activity) {
        currentActivity = activity;
        topActivity = activity;
    }

    // ---- lifecycle ----

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            setCurrent(activities.isEmpty() ? null : activities.get(activities.size() - 1));
        }
    }
}
