package app.firebase2;

import android.text.TextUtils;

import m.N_2;

/**
 * 应用内消息（FIAM）的单例封装。
 */
public final class PushManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile PushManager instance;

    public final P7.e_2 manager;

    public PushManager() {
        this.manager = P7.e_2.m();
    }

    public static PushManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads from each creating one.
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
        manager.x(enabled);
    }

    public void addDisplayListener(@N_2 P7.j_2 displayCallback) {
        manager.i(displayCallback);
    }

    public void removeDisplayListener(@N_2 P7.j_2 displayCallback) {
        manager.t(displayCallback);
    }

    public void addClickListener(@N_2 P7.g_2 clickCallback) {
        manager.c(clickCallback);
    }

    public void setTriggerEnabled(boolean enabled) {
        manager.v(enabled);
    }

    public void triggerEvent(String eventName) {
        // Null or empty event names are ignored.
        if (TextUtils.isEmpty(eventName)) return;
        manager.y(eventName);
    }

    public void removeClickListener(@N_2 P7.g_2 clickCallback) {
        manager.q(clickCallback);
    }

    public void addDismissListener(P7.i_2 dismissCallback) {
        manager.e(dismissCallback);
    }
}
