/*
 * Checks the login gate in LoginBrowseGuard against an account that the ApiServerRule's server
 * registers for each test. setUp signs the account up, keeps its own copy of the server record and
 * records e-mail as the last sign-in method. One test turns browse-only mode on with no stored
 * user and follows the interception to LoginActivity. The other stores users and checks that the
 * mode stays off. tearDown turns the mode off again.
 */
package com.landarix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.login.model.entity.User;
import com.landarix.login.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.auth.Waits;
import app.login.LoginBrowseGuard;
import app.login.LoginUserStore;

/** The login gate: browse-only mode for a returning account that must sign in, which sends account actions to /Login/Login. */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "hal@example.com", "secret12");
        // deepCopy gives the test its own record, so edits such as removing creditAccount leave
        // the server's copy alone.
        account = api.server.store().user("hal@example.com").deepCopy();
        // The device signed in before, by e-mail.
        SpUtils.put("LoginSP", "last_login", "email");
    }

    @After
    public void tearDown() {
        // The guard's mode is read through static calls, so a mode left on here would carry into
        // the next test.
        LoginBrowseGuard.disableBrowseOnlyMode();
    }

    @Test
    public void browseOnlySendsAccountActionsToSignInUntilItIsLifted() throws Exception {
        // signed out since: no user stored
        LoginBrowseGuard.refreshBrowseMode(true);
        assertTrue(LoginBrowseGuard.isBrowseOnlyMode());
        assertTrue(LoginBrowseGuard.shouldRedirectToLogin("/Personal/UserName"));

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A true result means the guard started sign-in itself; Waits.await keeps asking the
        // shadow until an intent started for a result appears.
        assertTrue(LoginBrowseGuard.interceptIfNeeded(screen));
        ShadowActivity.IntentForResult toLogin = Waits.await(() -> shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // The default of false makes this fail if the extra is absent, not only if it is false.
        assertTrue(toLogin.intent.getBooleanExtra("is_lock_login_credits", false));

        LoginBrowseGuard.disableBrowseOnlyMode();
        // The same screen is let through once the mode is off.
        assertFalse(LoginBrowseGuard.interceptIfNeeded(screen));
    }

    @Test
    public void noGateForASignedInUserOrWhenSignInIsNotRequired() {
        JsonObject bare = account.deepCopy();
        // Even a stored user without creditAccount keeps browse-only mode off when true is passed.
        bare.remove("creditAccount");
        LoginUserStore.saveLoginUser(new Gson().fromJson(bare, User.class));
        LoginBrowseGuard.refreshBrowseMode(true);
        assertFalse(LoginBrowseGuard.isBrowseOnlyMode());

        LoginUserStore.saveLoginUser(new Gson().fromJson(account, User.class));
        // With the full account stored and false passed, the mode also stays off.
        LoginBrowseGuard.refreshBrowseMode(false);
        assertFalse(LoginBrowseGuard.isBrowseOnlyMode());
    }
}
