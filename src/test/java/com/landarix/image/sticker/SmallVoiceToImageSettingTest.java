/*
 * Signs up a fresh account on the rule's API server and claims the login credit. It then opens the
 * settings screen and waits until the quantity text shows 10, also requiring that the screen
 * called the user-info endpoint. Teardown closes the activity and blanks both stored tokens, so
 * the next test starts signed out.
 */
package com.landarix.image.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static app.auth.Waits.waitFor;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.support.ConfigStore;

import com.landarix.image.sticker.view.activity.SmallVoiceToImageSettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** The small voice-to-image settings page shows the credits the user's account holds on the server. */
@RunWith(RobolectricTestRunner.class)
public class SmallVoiceToImageSettingTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Kept as a field so tearDown can close it. It stays null when the test fails before the
     * screen is built.
     */
    private ActivityController<SmallVoiceToImageSettingActivity> controller;

    @After
    public void tearDown() {
        // The null check lets teardown run after a test that failed before the screen was built.
        if (controller != null) controller.close();
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    @Test
    public void theAccountsRemainingCreditsAreShown() throws Exception {
        ApiTestSupport.signUp(api.server, "voice@example.com", "secret123");
        // Blocks for up to 60 s, so the credits are on the server before the screen asks for them.
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();

        controller = Robolectric.buildActivity(SmallVoiceToImageSettingActivity.class).setup();
        SmallVoiceToImageSettingActivity screen = controller.get();
        // contentEquals compares the shown CharSequence without converting it first.
        waitFor(() -> "10".contentEquals(screen.binding.quantityText.getText()));

        assertEquals("10", screen.binding.quantityText.getText().toString());
        // At least one user-info request must have reached the server, tying the shown number to
        // it.
        assertFalse(api.server.store().requests("/api/credits/v1/user/info").isEmpty());
    }
}
