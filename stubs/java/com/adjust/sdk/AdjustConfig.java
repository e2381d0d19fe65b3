// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): the SDK's settings.
package com.adjust.sdk;

import android.content.Context;

/**
 * Unlike the real SDK, no listener set here is ever called, since this stub's initSdk ignores the
 * config.
 */
public class AdjustConfig {

    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;

    final String appToken;

    final String environment;

    LogLevel logLevel = LogLevel.INFO;

    OnAttributionChangedListener onAttributionChangedListener;

    OnDeferredDeeplinkResponseListener onDeferredDeeplinkResponseListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
        this.onDeferredDeeplinkResponseListener = listener;
    }
}
