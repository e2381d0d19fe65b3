/*
 * Drives the other sign-in paths of LoginActivity against the rule's API server: the Google and
 * Facebook buttons and the member-code screen. Each test opens /Login/Login through AppRouter,
 * catches the intent the router started and builds LoginActivity from it. The provider tests first
 * register that provider's package with the shadow package manager. The failure cases check three
 * things: no user is stored, no request reached the third-party login endpoint, and the login
 * screen stays open. The member-code case checks the stored member and the screen that follows.
 */
package com.landarix.login;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.landarix.login.view.activity.LoginActivity;
import com.landarix.login.view.activity.MemberCodeLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import app.support.ConfigStore;
import router.AppRouter;

/** The other ways of /Login/Login: Google and Facebook through their stand-ins, and a member code the shop sold. */
@RunWith(RobolectricTestRunner.class)
public class OtherSignInTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "fay@example.com", "secret12");
        // Emptying both tokens starts each test without a session left in ConfigStore.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    /**
     * The router navigates from the application context, so the started intent is read from the
     * application's shadow and not from an activity. The one-element array lets the lambda hand
     * the intent out, because locals captured by a lambda must be effectively final.
     */
    private LoginActivity openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Login/Login").navigation(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return api.track(Robolectric.buildActivity(LoginActivity.class, started[0])).setup().get();
    }

    /**
     * A PackageInfo carrying only the package name is enough for the shadow package manager to
     * list the package as installed.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Scans every request the server recorded. A path ending in /thirdParty/login means the app
     * sent a provider's result to the server.
     */
    private boolean askedServerForThirdPartyLogin() {
        return api.server.store().requests().stream().anyMatch(r -> r.path.endsWith("/thirdParty/login"));
    }

    @Test
    public void googleSignInThatTheServiceCancelsSignsNobodyIn() throws Exception {
        installApp("com.google.android.gms");
        LoginActivity login = openLogin();
        // frame3 starts the Google flow for a result, which the next line takes back so the test
        // can answer it.
        login.binding.frame3.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in stand-in's answer: no Google account, the flow cancelled.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(LoginUserStore.loadLoginUser());
        assertFalse(askedServerForThirdPartyLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleSignInThatFailsBehindAnOkResultEndsTheWait() throws Exception {
        installApp("com.google.android.gms");
        LoginActivity login = openLogin();
        login.binding.frame3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wait held by pageHelper is added once the Google flow starts.
        assertTrue(login.pageHelper.isAdded());
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The screen answers OK, but the stand-in's sign-in task failed.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // Even so, the wait is removed.
        assertFalse(login.pageHelper.isAdded());
    }

    @Test
    public void facebookSignInThatTheServiceRefusesSignsNobodyIn() throws Exception {
        installApp("com.facebook.katana");
        LoginActivity login = openLogin();
        // frame2 starts Facebook sign-in. The test delivers no result here, and the idle lets the
        // refusal run through before the checks.
        login.binding.frame2.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(LoginUserStore.loadLoginUser());
        assertFalse(askedServerForThirdPartyLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aMemberCodeTheShopSoldSignsInAsAMember() throws Exception {
        com.google.gson.JsonObject sold = new com.google.gson.JsonObject();
        sold.addProperty("email", "fay@example.com");
        sold.addProperty("days", 30);
        // The code is registered on the server under its text, with the buyer's e-mail and 30
        // days.
        api.server.store().memberCodes.put("CODE-1234", sold);
        LoginActivity login = openLogin();
        // frame4 opens MemberCodeLoginActivity with a plain start, not for a result, so the
        // activity's own shadow holds the intent.
        login.binding.frame4.performClick();
        Intent toCode = shadowOf(login).getNextStartedActivity();
        assertEquals(MemberCodeLoginActivity.class.getName(), toCode.getComponent().getClassName());
        MemberCodeLoginActivity screen = api.track(Robolectric.buildActivity(MemberCodeLoginActivity.class, toCode)).setup().get();
        screen.binding.inputField1.setText("fay@example.com");
        screen.binding.inputField3.setText("secret12");
        screen.binding.inputField2.setText("CODE-1234");
        // Checked only after all three fields hold text.
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();
        Intent[] started = new Intent[1];
        // The next screen is started from the application context, so the application's shadow is
        // polled.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(com.landarix.payment.view.activity.VIPBenefitsActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("CODE-1234", LoginUserStore.loadLoginUser().getMemberCode());
        // A valid code stores the code on the user and marks the member type as pro, and the code
        // screen finishes.
        assertTrue(LoginUserStore.loadLoginUser().getMemberTypeIsPro());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTapBesideTheMemberCodeFormLeavesItsFieldsOpenToTyping() throws Exception {
        MemberCodeLoginActivity screen = api.track(Robolectric.buildActivity(MemberCodeLoginActivity.class)).setup().get();
        // After a tap on the root view, the e-mail field still has a KeyListener and is still
        // focusable in touch mode, so it still takes typing.
        screen.binding.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.EditText email = screen.binding.inputField1.getInputEditText();
        assertNotNull(email.getKeyListener());
        assertTrue(email.isFocusableInTouchMode());
    }
}
