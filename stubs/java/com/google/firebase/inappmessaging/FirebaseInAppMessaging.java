// Stand-in for Firebase In-App Messaging (outside service, not rebuilt): keeps the app's settings and
// listeners; with no campaign server here, a triggered event shows no campaign.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    public boolean messagesSuppressed;
    public boolean automaticDataCollectionEnabled;
    public final List<FirebaseInAppMessagingImpressionListener> impressionListeners = new ArrayList<>();
    public final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();
    public final List<FirebaseInAppMessagingDismissListener> dismissListeners = new ArrayList<>();
    public final List<String> triggeredEvents = new ArrayList<>();

    /**
     * Makes the instance without any FirebaseApp, while the library's getInstance goes through the
     * default FirebaseApp and throws IllegalStateException if it was never initialized.
     */
    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        automaticDataCollectionEnabled = enabled;
    }

    public void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }

    public void addImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.add(listener);
    }

    public void removeImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.remove(listener);
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.remove(listener);
    }

    public void addDismissListener(FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.add(listener);
    }
}
