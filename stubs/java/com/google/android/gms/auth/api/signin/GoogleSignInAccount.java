// Stand-in for Google Sign-In's account (the sign-in service is outside, not rebuilt): the stand-in never signs
// anyone in, so no account is made by it.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String idToken;
    private final long expires;

    public GoogleSignInAccount(String idToken, long expires) {
        this.idToken = idToken;
        this.expires = expires;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
