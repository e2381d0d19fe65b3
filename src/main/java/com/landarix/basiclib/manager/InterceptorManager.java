package com.landarix.basiclib.manager;

import app.auth.TokenInterceptor;

/**
 * The shared token interceptor of the app's API client: it refreshes an expired access token and
 * replays the request, and reports session statuses to the listener set on it.
 */
public final class InterceptorManager {

    public static final TokenInterceptor interceptor = new TokenInterceptor();

    private InterceptorManager() {
    }
}
