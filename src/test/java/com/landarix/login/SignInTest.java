/*
 * Drives e-mail sign-in, sign-up and password reset through the login screens against the rule's
 * API server. Afterwards it asserts on what LoginUserStore, ConfigStore and the server's store
 * hold. Every test enters through openEmailLogin, which goes from the routed /Login/Login screen
 * to EmailLoginActivity. Each later screen is built from the intent its predecessor started. The
 * static ActionThrottle.lastActionTime is set back to zero before taps that follow others closely,
 * clearing the time recorded for the earlier tap.
 */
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
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.login.view.activity.CreateAccountActivity;
import com.landarix.login.view.activity.EmailCodeActivity;
import com.landarix.login.view.activity.EmailLoginActivity;
import com.landarix.login.view.activity.PasswordInputActivity;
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
        // Empty tokens make each test start signed out as far as ConfigStore goes.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    /**
     * Returns the e-mail screen reached the way a user would reach it. It fails early if the
     * router resolves to anything other than LoginActivity, or if frame1 leads anywhere other than
     * EmailLoginActivity.
     */
    private EmailLoginActivity openEmailLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Login/Login").navigation(app);
        Intent[] started = new Intent[1];
        // The router starts from the application context, so the application's shadow is polled
        // until the intent shows up.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent toLogin = started[0];
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = api.track(Robolectric.buildActivity(LoginActivity.class, toLogin)).setup().get();
        // frame1 starts EmailLoginActivity directly from the login screen, so its shadow already
        // holds the intent and no wait is needed.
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
        // Sign-in completes asynchronously; polling until a user is stored keeps the assertions
        // below from running early.
        waitFor(() -> LoginUserStore.loadLoginUser() != null);

        User user = LoginUserStore.loadLoginUser();
        assertNotNull(user);
        assertEquals("ann@example.com", user.getEmail());
        // The empty default makes a missing token fail the isEmpty check.
        assertFalse(ConfigStore.getValue("token", "").isEmpty());
        // A successful sign-in records "email" as last_login in LoginSP, the same key
        // LoginGateTest writes by hand.
        assertEquals("email", com.landarix.basiclib.util.SpUtils.get("LoginSP", "last_login", ""));
        // Membership as the server stores it: a new account is unpaid.
        assertFalse(CreditHelper.isMember());
        // A fresh sign-up carries no membership of any kind either.
        assertFalse(CreditHelper.hasAnyMembership());
    }

    /** Sign-up through the screens (e-mail, the mailed code, a password) stores the user; signed out, signing in returns it. */
    @Test
    public void signUpThroughTheScreensThenSignInReturnsTheUser() throws Exception {
        EmailLoginActivity login = openEmailLogin();
        // The register button opens CreateAccountActivity.
        login.binding.registerButton.performClick();
        CreateAccountActivity create = api.track(Robolectric.buildActivity(CreateAccountActivity.class, shadowOf(login).getNextStartedActivity())).setup().get();
        create.binding.tilUsername.setText("bob@example.com");
        create.binding.btnNext.performClick();
        // The idle lets the work posted by Next run; after it the test uses checkEmailDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ActionThrottle.lastActionTime = 0;
        // Tapping thirdText in the dialog goes on to the code screen, started from the create
        // screen.
        create.checkEmailDialog.binding.thirdText.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(create).getNextStartedActivity()) != null);
        EmailCodeActivity code = api.track(Robolectric.buildActivity(EmailCodeActivity.class, next[0])).setup().get();
        // The code is read from the server's store once one exists for the address. Typing it
        // alone starts the password screen, with no submit tap.
        waitFor(() -> api.server.store().emailCode("bob@example.com") != null);
        ActionThrottle.lastActionTime = 0;
        code.binding.codeEditView.setText(api.server.store().emailCode("bob@example.com"));
        waitFor(() -> (next[0] = shadowOf(code).getNextStartedActivity()) != null);
        PasswordInputActivity password = api.track(Robolectric.buildActivity(PasswordInputActivity.class, next[0])).setup().get();
        password.binding.inputField.setText("secret34");
        ActionThrottle.lastActionTime = 0;
        password.binding.submitButton.performClick();
        waitFor(() -> LoginUserStore.loadLoginUser() != null);
        String userId = LoginUserStore.loadLoginUser().getUserId();
        // The stored user's id must match the userId in the server's record for the new address.
        assertEquals(userId, api.server.store().user("bob@example.com").get("userId").getAsString());

        // Clearing the stored user and the token signs out. A fresh sign-in with the new password
        // must then give back the same id.
        LoginUserStore.clearLoginUser();
        ConfigStore.putValue("token", "");
        EmailLoginActivity again = openEmailLogin();
        again.binding.emailInput.setText("bob@example.com");
        again.binding.passwordInput.setText("secret34");
        ActionThrottle.lastActionTime = 0;
        again.binding.loginButton.performClick();
        waitFor(() -> LoginUserStore.loadLoginUser() != null);
        assertEquals(userId, LoginUserStore.loadLoginUser().getUserId());
    }

    /** A forgotten password: the mailed code, a new password, and signing in with it. */
    @Test
    public void aForgottenPasswordIsResetThroughTheMailedCode() throws Exception {
        // Later than the server's resend interval after the sign-up's code.
        api.server.store().codeIntervalMillis = 0;
        EmailLoginActivity login = openEmailLogin();
        login.binding.emailInput.setText("ann@example.com");
        // The forgotten-password button leads to the same CreateAccountActivity used for sign-up,
        // and the address is typed in again there.
        login.binding.forgetPasswordButton.performClick();
        CreateAccountActivity check = api.track(Robolectric.buildActivity(CreateAccountActivity.class, shadowOf(login).getNextStartedActivity())).setup().get();
        check.binding.tilUsername.setText("ann@example.com");
        ActionThrottle.lastActionTime = 0;
        check.binding.btnNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActionThrottle.lastActionTime = 0;
        // The dialog confirms the address, and a code is sent to it.
        check.checkEmailDialog.binding.thirdText.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        EmailCodeActivity code = api.track(Robolectric.buildActivity(EmailCodeActivity.class, next[0])).setup().get();
        waitFor(() -> api.server.store().emailCode("ann@example.com") != null);
        ActionThrottle.lastActionTime = 0;
        // As in sign-up, entering the server's code alone moves on to the password screen.
        code.binding.codeEditView.setText(api.server.store().emailCode("ann@example.com"));
        waitFor(() -> (next[0] = shadowOf(code).getNextStartedActivity()) != null);
        PasswordInputActivity password = api.track(Robolectric.buildActivity(PasswordInputActivity.class, next[0])).setup().get();
        password.binding.inputField.setText("secret56");
        ActionThrottle.lastActionTime = 0;
        password.binding.submitButton.performClick();
        // Reset, the e-mail login opens again for the address.
        waitFor(() -> (next[0] = shadowOf(password).getNextStartedActivity()) != null);
        assertEquals(EmailLoginActivity.class.getName(), next[0].getComponent().getClassName());

        EmailLoginActivity again = api.track(Robolectric.buildActivity(EmailLoginActivity.class, next[0])).setup().get();
        again.binding.emailInput.setText("ann@example.com");
        again.binding.passwordInput.setText("secret56");
        ActionThrottle.lastActionTime = 0;
        // Signing in with secret56 proves the reset took effect on the server.
        again.binding.loginButton.performClick();
        waitFor(() -> LoginUserStore.loadLoginUser() != null);
        assertEquals("ann@example.com", LoginUserStore.loadLoginUser().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNobody() throws Exception {
        EmailLoginActivity screen = openEmailLogin();
        screen.binding.emailInput.setText("ann@example.com");
        screen.binding.passwordInput.setText("secret99");
        screen.binding.loginButton.performClick();
        // First waits until the server holds an /email/login request with a status other than
        // zero, then until the button is enabled again. Together these make the checks run after
        // the app has handled the rejection.
        waitFor(() -> api.server.store().requests().stream().anyMatch(r -> r.path.endsWith("/email/login") && r.status != 0));
        waitFor(() -> screen.binding.loginButton.isEnabled());

        assertNull(LoginUserStore.loadLoginUser());
        assertTrue(screen.binding.loginButton.isEnabled());
        // The error tip is shown, no user is stored, and the button is usable for another try.
        assertEquals(View.VISIBLE, screen.binding.errorTipText.getVisibility());
    }
}
