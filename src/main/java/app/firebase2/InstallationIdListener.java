/*
 * Completion callback for the installation id request in FirebaseHelper.initialize, forwarding the
 * task to logInstallationId.
 */
package app.firebase2;

import com.google.android.gms.tasks.Task;

public final class InstallationIdListener implements com.google.android.gms.tasks.OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        FirebaseHelper.logInstallationId(task);
    }
}
