// Stand-in under an alias name for com.google.firebase.installations.FirebaseInstallations; holds the real instance.
package app.firebase;

import com.google.firebase.FirebaseApp;

public final class FirebaseInstallations {
    public final com.google.firebase.installations.FirebaseInstallations installations;

    private FirebaseInstallations(com.google.firebase.installations.FirebaseInstallations installations) {
        this.installations = installations;
    }

    public static FirebaseInstallations getInstance() {
        return new FirebaseInstallations(com.google.firebase.installations.FirebaseInstallations.getInstance());
    }

    public static FirebaseInstallations getInstance(FirebaseApp app) {
        return new FirebaseInstallations(com.google.firebase.installations.FirebaseInstallations.getInstance(app));
    }
}
