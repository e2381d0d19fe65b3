/*
 * Wraps a single FirebaseInAppMessaging instance behind a lazily created shared object and
 * forwards suppression, data collection, trigger and listener calls to it. FirebaseHelper reaches
 * it only through getInstance.
 */
package app.firebase2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 应用内消息（FIAM）的单例封装。
 */
public final class PushManager {
    public static volatile PushManager instance;

    public final com.google.firebase.inappmessaging.FirebaseInAppMessaging manager;

    public PushManager() {
        this.manager = com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads from each creating one.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void setMessagesEnabled(boolean enabled) {
        // The flag goes straight to setMessagesSuppressed, so true hides messages and false allows
        // them.
        manager.setMessagesSuppressed(enabled);
    }

    public void addDisplayListener(@NonNull com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener displayCallback) {
        manager.addImpressionListener(displayCallback);
    }

    public void removeDisplayListener(@NonNull com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener displayCallback) {
        manager.removeImpressionListener(displayCallback);
    }

    public void addClickListener(@NonNull com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener clickCallback) {
        manager.addClickListener(clickCallback);
    }

    public void setTriggerEnabled(boolean enabled) {
        // Toggles automatic data collection on the in-app messaging instance.
        manager.setAutomaticDataCollectionEnabled(enabled);
    }

    public void triggerEvent(String eventName) {
        // Null or empty event names are ignored without reaching Firebase.
        if (TextUtils.isEmpty(eventName)) return;
        manager.triggerEvent(eventName);
    }

    public void removeClickListener(@NonNull com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener clickCallback) {
        manager.removeClickListener(clickCallback);
    }

    public void addDismissListener(com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener dismissCallback) {
        manager.addDismissListener(dismissCallback);
    }
}
