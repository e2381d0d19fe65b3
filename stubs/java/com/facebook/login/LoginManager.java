// Stand-in for the Facebook SDK's LoginManager (Facebook Login is an outside service, not rebuilt). There is no
// Facebook app or account here: a status check finds no token, and a login request is answered at once with an
// error through the callback registered for the screen.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

import labelBoxPrint.TokenCallback;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void retrieveLoginStatus(Context context, TokenCallback callback) {
        callback.onFailure();
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook Login is not available on this device"));
        }
    }

    public void logOut() {
    }
}
