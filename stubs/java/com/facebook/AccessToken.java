// Stand-in for the Facebook SDK's AccessToken (Facebook Login is an outside service, not rebuilt): no token is
// ever cached on this device, so getCurrentAccessToken() is null.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
