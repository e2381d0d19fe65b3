// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): the SDK's entry point.
package com.adjust.sdk;

import android.content.Context;

/**
 * No attribution server can be reached, so the device gets no Adjust ID, no attribution and no
 * Google advertising ID: each callback receives null. Deep links resolve to themselves.
 */
public final class Adjust {

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
    }

    public static void enable() {
    }

    public static void disable() {
    }

    public static void switchToOfflineMode() {
    }

    public static void switchBackToOnlineMode() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void getAdid(OnAdidReadListener listener) {
        listener.onAdidRead(null);
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        listener.onGoogleAdIdRead(null);
    }

    public static void getAttributionWithTimeout(Context context, long timeoutMs,
                                                 OnAttributionReadListener listener) {
        listener.onAttributionRead(null);
    }

    public static void processAndResolveDeeplink(AdjustDeeplink deeplink, Context context,
                                                 OnDeeplinkResolvedListener listener) {
        listener.onDeeplinkResolved(deeplink.getUrl() != null ? deeplink.getUrl().toString() : null);
    }
}
