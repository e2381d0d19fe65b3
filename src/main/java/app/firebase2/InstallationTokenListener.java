package app.firebase2;

import X5.k_2;

/**
 * Passes the completed task to FirebaseHelper.logInstallationToken.
 */
public final class InstallationTokenListener implements X5.e_2 {
    @Override
    public void a(k_2 task) {
        FirebaseHelper.logInstallationToken(task);
    }
}
