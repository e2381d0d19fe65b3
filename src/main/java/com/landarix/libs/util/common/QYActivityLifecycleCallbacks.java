/*
 * Tracks the app's activities in a stack so that topActivity returns the most recently resumed one
 * that is still alive. A single lazily created instance is registered with the Application.
 * onActivityResumed either pushes a new activity or pops everything above one already present, and
 * onActivityDestroyed removes the activity. unregister detaches the callbacks and empties the
 * stack. Activities resumed before register are never recorded, and topActivity returns null while
 * the stack is empty.
 */
package com.landarix.libs.util.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.Stack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class QYActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "QYActivityLifecycleCall";
    /**
     * Ordered by first resume, with the last resumed live activity on top. Each activity appears
     * at most once.
     */
    private final Stack<Activity> activityStack = new Stack<>();
    /**
     * Volatile, so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed object.
     */
    private static volatile QYActivityLifecycleCallbacks CALLBACKS;

    private QYActivityLifecycleCallbacks() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    private static QYActivityLifecycleCallbacks getInstance() {
        if (CALLBACKS == null) {
            synchronized (QYActivityLifecycleCallbacks.class) {
                if (CALLBACKS == null) {
                    CALLBACKS = new QYActivityLifecycleCallbacks();
                }
            }
        }
        return CALLBACKS;
    }

    @Keep
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * 获取顶部的Activity，建议尽早通过
     * {@link QYActivityLifecycleCallbacks#register(Application application)} 注册！
     */
    @Keep
    public static Activity topActivity() {
        // The QYException is only logged, to give Log.e a message and a stack trace. It is never
        // thrown, so callers must handle the null return.
        final Stack<Activity> activityStack = getInstance().activityStack;
        if (activityStack.isEmpty()) {
            Log.e(TAG, "topActivity: ", new QYException("请先在application中或Activity#onCreate之前注册"));
            return null;
        }
        // peek does not remove the top entry, so repeated calls keep returning the same activity
        // until the stack changes.
        final Activity activity = activityStack.peek();
        if (activity == null) {
            Log.e(TAG, "topActivity: ", new QYException("请先在application中或Activity#onCreate之前注册"));
            return null;
        }
        return activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!activityStack.isEmpty()) {
            activityStack.peek();
        }
        // An activity is pushed only when it is absent, so each one appears at most once. Entries
        // leave the stack when an activity below them resumes, when they are destroyed, or on unregister.
        if (activityStack.search(activity) != -1) {
            // 栈中有则弹出其上方的Activity
            while (activityStack.peek() != activity) {
                // The loop ends because search already found the activity. For example, with the
                // stack [A, B, C] and C on top, A resuming again pops C and then B, leaving [A].
                activityStack.pop();
            }
        } else {
            // 没有就压入栈
            activityStack.push(activity);
        }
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
        // remove matches by equals. An activity that was never pushed leaves the stack unchanged.
        activityStack.remove(activity);
    }

    @Keep
    public static void unregister(Application application) {
        // getInstance creates the instance even if register was never called. Clearing the stack
        // afterwards makes topActivity return null until callbacks are registered again and an
        // activity resumes.
        application.unregisterActivityLifecycleCallbacks(getInstance());
        final QYActivityLifecycleCallbacks callbacks = getInstance();
        callbacks.activityStack.clear();
    }
}
