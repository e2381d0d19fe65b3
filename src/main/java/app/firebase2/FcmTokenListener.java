/*
 * Completion callback for the FCM token request in FirebaseHelper.initialize, forwarding the task
 * to logFcmToken.
 */
package app.firebase2;

import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements com.google.android.gms.tasks.OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        FirebaseHelper.logFcmToken(task);
    }
}
