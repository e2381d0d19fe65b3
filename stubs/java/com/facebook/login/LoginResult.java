// Stand-in for the Facebook SDK's LoginResult (Facebook Login is an outside service, not rebuilt).
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;

import java.util.Set;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken, AuthenticationToken authenticationToken, Set<String> grantedPermissions,
                       Set<String> deniedPermissions) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
