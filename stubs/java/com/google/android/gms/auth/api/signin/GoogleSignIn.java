// Stand-in for Google Sign-In (the sign-in service is outside, not rebuilt). No Google account is signed in on
// this device; the sign-in screen the client's intent names isn't here, and any result handed back counts as
// cancelled (status 12501), as Google Sign-In reports it when the user backs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import typeKey.GoogleSignInClient;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forException(new ApiException(12501, "sign-in cancelled"));
    }
}
