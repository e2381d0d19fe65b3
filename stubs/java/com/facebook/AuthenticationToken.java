// Stand-in for the Facebook SDK's AuthenticationToken (Facebook Login is an outside service): none is cached.
package com.facebook;

public final class AuthenticationToken {

    public static AuthenticationToken getCurrentAuthenticationToken() {
        return null;
    }
}
