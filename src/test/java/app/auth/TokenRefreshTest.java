package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api4.ApiManager;
import app.core.AppContext;
import app.support.ConfigStore;
import auth.AuthApi;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.InterceptorManager;
import com.landarix.login.model.entity.BUserResult;
import com.landarix.login.model.entity.User;
import stubs.api.ApiServer;

/**
 * The session rules the app's API client rests on: an expired access token is refreshed once and the request
 * replayed; an expired refresh token goes to the session listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        InterceptorManager.interceptor.setListener(null);
        server.stop();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestReplayed() {
        BUserResult signedUp = ApiTestSupport.signUp(server, "ada@example.com", "secret12");
        server.store().expireAccessTokens();

        QuinResult<User> info = ApiManager.createService(AuthApi.class).getUserInfo().blockingGet();

        assertEquals(ApiServer.OK, info.code);
        assertEquals("ada@example.com", info.data.getEmail());
        assertEquals(1, server.store().requests("/api/auth/v1/refreshToken").size());
        assertEquals(2, server.store().requests("/api/auth/v1/find/userInfo").size());
        String stored = ConfigStore.getValue("token", "");
        assertNotEquals(signedUp.getToken(), stored);
        assertTrue(server.store().userByToken(stored) != null);
    }

    @Test
    public void expiredRefreshTokenReachesTheSessionListener() {
        ApiTestSupport.signUp(server, "bob@example.com", "secret12");
        List<Integer> statuses = new ArrayList<>();
        InterceptorManager.interceptor.setListener(statuses::add);
        server.store().expireAccessTokens();
        server.store().expireRefreshTokens();

        QuinResult<User> info = ApiManager.createService(AuthApi.class).getUserInfo().blockingGet();

        assertEquals(5012, info.code);
        assertEquals(List.of(5012), statuses);
        assertEquals(1, server.store().requests("/api/auth/v1/find/userInfo").size());
    }
}
