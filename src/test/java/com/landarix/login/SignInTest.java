package com.landarix.login;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.support.ConfigStore;
import router.AppRouter;
import stubs.api.ApiServer;

/** Sign-in from /Login/Login: the e-mail button, then e-mail and password against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        ApiTestSupport.signUp(server, "ann@example.com", "secret12");
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EmailLoginActivity openEmailLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Login/Login").navigation(app);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent toLogin = started[0];
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.binding.frame1.performClick();
        Intent toEmail = shadowOf(login).getNextStartedActivity();
        assertEquals(EmailLoginActivity.class.getName(), toEmail.getComponent().getClassName());
        return Robolectric.buildActivity(EmailLoginActivity.class, toEmail).setup().get();
    }

    @Test
    public void emailAndPasswordSignInStoresTheUserAndTokens() throws Exception {
        EmailLoginActivity screen = openEmailLogin();
        screen.binding.emailInput.setText("ann@example.com");
        screen.binding.passwordInput.setText("secret12");
        screen.binding.loginButton.performClick();
        await(() -> LoginUserStore.loadLoginUser() != null);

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
        screen.binding.passwordInput.setText("wrong-one");
        screen.binding.loginButton.performClick();
        await(() -> server.store().requests().stream().anyMatch(r -> r.path.endsWith("/email/login") && r.status != 0));
        await(() -> screen.binding.loginButton.isEnabled());

        assertNull(LoginUserStore.loadLoginUser());
        assertTrue(screen.binding.loginButton.isEnabled());
        assertEquals(View.VISIBLE, screen.binding.errorTipText.getVisibility());
    }
}
