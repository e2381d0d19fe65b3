package app.firebase2;

import X5.k_2;

/**
 * Passes the completed task to FirebaseHelper.logFcmToken.
 */
public final class FcmTokenListener implements X5.e_2 {
    @Override
    public void a(k_2 task) {
        FirebaseHelper.logFcmToken(task);
    }
}
