package com.landarix.login;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.landarix.login.model.entity.User;
import com.landarix.login.view.activity.EmailLoginActivity;
import com.landarix.login.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.support.ConfigStore;
import router.AppRouter;

/** Sign-in from /Login/Login: the e-mail button, then e-mail and password against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "ann@example.com", "secret12");
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    private EmailLoginActivity openEmailLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Login/Login").navigation(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent toLogin = started[0];
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = api.track(Robolectric.buildActivity(LoginActivity.class, toLogin)).setup().get();
        login.binding.frame1.performClick();
        Intent toEmail = shadowOf(login).getNextStartedActivity();
        assertEquals(EmailLoginActivity.class.getName(), toEmail.getComponent().getClassName());
        return api.track(Robolectric.buildActivity(EmailLoginActivity.class, toEmail)).setup().get();
    }

    @Test
    public void emailAndPasswordSignInStoresTheUserAndTokens() throws Exception {
        EmailLoginActivity screen = openEmailLogin();
        screen.binding.emailInput.setText("ann@example.com");
        screen.binding.passwordInput.setText("secret12");
        screen.binding.loginButton.performClick();
        waitFor(() -> LoginUserStore.loadLoginUser() != null);

        User user = LoginUserStore.loadLoginUser();
        assertNotNull(user);
        assertEquals("ann@example.com", user.getEmail());
        assertFalse(ConfigStore.getValue("token", "").isEmpty());
        assertEquals("email", com.landarix.basiclib.util.SpUtils.get("LoginSP", "last_login", ""));
        // Membership as the server stores it: a new account is unpaid.
        assertFalse(CreditHelper.isMember());
        assertFalse(CreditHelper.hasAnyMembership());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNobody() throws Exception {
        EmailLoginActivity screen = openEmailLogin();
        screen.binding.emailInput.setText("ann@example.com");
        screen.binding.passwordInput.setText("secret99");
        screen.binding.loginButton.performClick();
        waitFor(() -> api.server.store().requests().stream().anyMatch(r -> r.path.endsWith("/email/login") && r.status != 0));
        waitFor(() -> screen.binding.loginButton.isEnabled());

        assertNull(LoginUserStore.loadLoginUser());
        assertTrue(screen.binding.loginButton.isEnabled());
        assertEquals(View.VISIBLE, screen.binding.errorTipText.getVisibility());
    }
}
