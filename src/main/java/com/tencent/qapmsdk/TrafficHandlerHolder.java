/*
 * Runs traffic work on one background thread that starts when the class loads.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TrafficHandlerHolder {
    public static Handler workHandler;

    static {
        HandlerThread mThreadSingle = new HandlerThread("TrafficSingle");
        mThreadSingle.start();
        workHandler = new Handler(mThreadSingle.getLooper());
    }

    public static void postDelayedTask(Runnable runnable, long delayMills) {
        // Pending posts of the same Runnable are removed first, so two calls 100 ms apart with a
        // 500 ms delay run it once.
        workHandler.removeCallbacks(runnable);
        workHandler.postDelayed(runnable, delayMills);
    }
}
