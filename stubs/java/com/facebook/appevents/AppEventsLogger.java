// Stand-in for the Facebook SDK's app-events logger (an outside analytics service): activation is a no-op.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
