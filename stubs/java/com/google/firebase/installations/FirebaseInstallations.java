// Stand-in for Firebase Installations (outside service, not rebuilt): one random installation id per process;
// its auth token is the id itself.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseInstallations {

    private static FirebaseInstallations instance;

    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    /** The stand-in has one app (FirebaseApp), so every app shares the one installation. */
    public static FirebaseInstallations getInstance(com.google.firebase.FirebaseApp app) {
        return getInstance();
    }

    public Task<String> getId() {
        return Task.forResult(id);
    }

    public Task<String> getToken(boolean forceRefresh) {
        return Task.forResult(id);
    }
}
