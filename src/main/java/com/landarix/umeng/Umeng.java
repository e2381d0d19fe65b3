package com.landarix.umeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics2.Analytics;

/**
 * Counting-event calls of the older pages, handed on to Analytics. The context is not needed
 * there; a label goes along as the "label" parameter.
 */
public final class Umeng {

    private Umeng() {
    }

    public static void onEvent(Context context, String eventId) {
        Analytics.reportEvent(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> params = new HashMap<>();
        params.put("label", label);
        Analytics.reportEventWithParams(eventId, params);
    }
}
