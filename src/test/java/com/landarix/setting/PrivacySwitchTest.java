/*
 * Signs a user up on the test API server and saves them as the logged-in user. The test then walks
 * from the settings route to the privacy row and the policy web page. It calls the page's
 * JavaScript bridge directly to open the data switches and turns the first switch off. It passes
 * when the server's user record shows collection stopped and the switch reads closed. Each screen
 * is built from the intent the previous step started.
 */
package com.landarix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.landarix.login.model.entity.User;
import com.landarix.setting.view.activity.PrivacyPolicyActivity;
import com.landarix.setting.view.activity.PrivacyPolicyManagerActivity;

import app.auth.Waits;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import auth.AuthApi;

/** The privacy page from the settings row, and its data switches (opened by the page's bridge): turning usage-data collection off reaches the account. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySwitchTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        // Sign-up creates the account and session on the server. The user info fetched afterwards
        // (blocking up to 30 s) is saved locally so that the screens treat the test as signed in.
        ApiTestSupport.signUp(api.server, "eve@example.com", "secret12");
        User user = ApiManager.createService(AuthApi.class).getUserInfo().timeout(30, TimeUnit.SECONDS).blockingGet().data;
        LoginUserStore.saveLoginUser(user);
    }

    @Test
    public void collectionSwitchOffIsStoredForTheAccount() throws Exception {
        // settings (its route), the privacy row, the policy page; the page's bridge call opens the switches
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Routing only starts an intent on the application. Waits.await polls for that intent, and
        // the activity is built from it.
        router.AppRouter.getInstance().build("/Setting/Home").navigation(app);
        com.landarix.setting.view.activity.SettingActivity settings = api.track(Robolectric.buildActivity(
                com.landarix.setting.view.activity.SettingActivity.class, Waits.await(() -> shadowOf(app).getNextStartedActivity()))).setup().get();
        settings.binding.settingBar7.performClick();
        PrivacyPolicyActivity policy = api.track(Robolectric.buildActivity(PrivacyPolicyActivity.class,
                Waits.await(() -> shadowOf(app).getNextStartedActivity()))).setup().get();
        // Which URL is loaded depends on the build environment: the GooglePlay environment loads
        // the Google Play agreement, and any other loads the test one.
        assertTrue(shadowOf(policy.binding.webView).getLastLoadedUrl().startsWith("GooglePlay".equals(
                com.landarix.basiclib.util.AppEnvConfig.getAppEnv()) ? PrivacyPolicyActivity.GOOGLE_PLAY_AGREEMENT_URL
                : PrivacyPolicyActivity.TEST_AGREEMENT_URL));
        ((PrivacyPolicyActivity.JsBridge) shadowOf(policy.binding.webView).getJavascriptInterface("Android"))
                .goPrivacySettings("{\"pageTitle\":\"Privacy\"}");
        // The bridge call starts the switches screen through the application, so the intent is
        // read back there rather than from the policy screen.
        android.content.Intent toSwitches = Waits.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PrivacyPolicyManagerActivity.class.getName(), toSwitches.getComponent().getClassName());
        PrivacyPolicyManagerActivity screen = api.track(Robolectric.buildActivity(PrivacyPolicyManagerActivity.class, toSwitches)).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first switch starts on, so the click below turns it off.
        assertTrue(screen.viewModel.getSwitches().get(0).isOpen());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The server update is asynchronous. Waiting on the stored flag keeps the assertions below
        // from racing it.
        Waits.waitFor(() -> !api.server.store().user("eve@example.com").get("isStartCollecting").getAsBoolean());

        assertFalse(api.server.store().user("eve@example.com").get("isStartCollecting").getAsBoolean());
        assertFalse(screen.viewModel.getSwitches().get(0).isOpen());
    }
}
