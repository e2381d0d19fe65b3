/*
 * Drives the app's API client against a stub server: a test signs up, marks tokens expired in the
 * server's store, calls getUserInfo through ApiManager's service, then checks the result code, the
 * status codes the interceptor's session listener received, and how many requests the server
 * logged for each path. The interceptor's listener is static, so tearDown clears it after each
 * test.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Rule;
import app.support.ConfigStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api4.ApiManager;
import auth.AuthApi;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.InterceptorManager;
import com.landarix.login.model.entity.User;
import app.auth.ApiServerRule;

/**
 * The session rules the app's API client rests on: a request whose access and refresh tokens have both expired
 * reaches the session listener with 5012 and is not replayed; an expired access token alone is refreshed and the
 * request replayed.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    /**
     * The stub API server: the tests sign up on it, expire tokens in its store and read its log of
     * requests by path.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        // InterceptorManager.interceptor is static, so a listener left set here would still
        // collect codes during later tests.
        InterceptorManager.interceptor.setListener(null);
    }

    @Test
    public void expiredRefreshTokenReachesTheSessionListener() {
        ApiTestSupport.signUp(api.server, "bob@example.com", "secret12");
        List<Integer> statuses = new ArrayList<>();
        // Each status code the interceptor hands to the session listener is appended to this list.
        InterceptorManager.interceptor.setListener(statuses::add);
        api.server.store().expireAccessTokens();
        // With both tokens expired, a refresh cannot succeed, which is the case under test.
        api.server.store().expireRefreshTokens();

        // The 30 s timeout makes a hung call fail the test instead of blocking it.
        QuinResult<User> info = ApiManager.createService(AuthApi.class).getUserInfo().timeout(30, TimeUnit.SECONDS).blockingGet();

        assertEquals(5012, info.code);
        assertEquals(List.of(5012), statuses);
        // A single logged userInfo request shows the failed request was not sent again.
        assertEquals(1, api.server.store().requests("/api/auth/v1/find/userInfo").size());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheRequestReplayed() {
        ApiTestSupport.signUp(api.server, "amy@example.com", "secret12");
        // The stored token before expiry, to compare with the one the refresh stores.
        String before = ConfigStore.getValue("token", "");
        api.server.store().expireAccessTokens();

        QuinResult<User> info = ApiManager.createService(AuthApi.class).getUserInfo().timeout(30, TimeUnit.SECONDS).blockingGet();

        assertEquals(2000, info.code);
        assertEquals("amy@example.com", info.data.getEmail());
        // One refresh call, then two userInfo requests: the rejected one and its replay.
        assertEquals(1, api.server.store().requests("/api/auth/v1/refreshToken").size());
        assertEquals(2, api.server.store().requests("/api/auth/v1/find/userInfo").size());
        // The refresh replaced the stored token.
        assertNotEquals(before, ConfigStore.getValue("token", ""));
    }
}
