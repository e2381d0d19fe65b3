package com.landarix.phomemo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * On a phone the platform has a default uncaught-exception handler before the app starts, and the analytics SDK's crash
 * tracking hands an uncaught exception on to it. Robolectric installs none, so that SDK would end the test JVM
 * (System.exit(10)) at the first exception left uncaught on any thread; this listener (surefire's `listener`
 * property) gives the JVM one that reports the exception, as the platform logs it.
 */
public class PlatformCrashHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Uncaught exception in " + thread.getName() + ":");
            error.printStackTrace();
        });
    }
}
