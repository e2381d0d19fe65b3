/*
 * Completion callback for the installation token request in FirebaseHelper.initialize, forwarding
 * the task to logInstallationToken.
 */
package app.firebase2;

import com.google.android.gms.tasks.Task;

public final class InstallationTokenListener implements com.google.android.gms.tasks.OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        FirebaseHelper.logInstallationToken(task);
    }
}
