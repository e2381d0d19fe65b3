package store2;

import app.api4.ApiManager;

/**
 * Services of the SaaS side, reached through the app's API client and host.
 */
public final class SaasApiClient {
    private SaasApiClient() {
    }

    public static <T> T createService(Class<T> cls) {
        return ApiManager.createService(cls);
    }
}
