// Stand-in for Firebase Analytics (outside service, not rebuilt): keeps the user id, user properties and events
// the app hands it, in this process only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public String userId;
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public Bundle defaultEventParameters;

    public void setDefaultEventParameters(Bundle params) {
        defaultEventParameters = params;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
