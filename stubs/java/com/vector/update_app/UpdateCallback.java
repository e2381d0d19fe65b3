// Stand-in for update-app's check callback (com.vector.update_app; no registry here serves it).
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into the update description. */
    public abstract UpdateAppBean parseJson(String json);

    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp(String error) {
    }
}
