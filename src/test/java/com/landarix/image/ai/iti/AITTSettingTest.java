/*
 * Follows the image-to-image settings screen opened with ai_type "iti" for a signed-up account.
 * The test waits for the server's count of 1 to show, taps the quantity row, and sets the picker
 * to 3 and confirms. It then waits for 3 to show and checks that exactly one request stored it
 * with generateQuantity 3. Tear-down closes the screen and blanks both tokens.
 */
package com.landarix.image.ai.iti;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.support.ConfigStore;

import com.landarix.image.ai.common.view.activity.AITTSettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.api.Store;

/** The image-to-image settings as the tattoo screen opens them: the server's count is shown, a new count is stored there. */
@RunWith(RobolectricTestRunner.class)
public class AITTSettingTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * The controller is held in a field so tear-down can close the screen.
     */
    private ActivityController<AITTSettingActivity> controller;

    @After
    public void tearDown() {
        // The controller stays null if the test failed before the screen was built.
        if (controller != null) controller.close();
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    @Test
    public void aPickedImageCountIsStoredOnTheServer() throws Exception {
        ApiTestSupport.signUp(api.server, "settings@example.com", "secret123");
        // The ai_type extra "iti" is how the tattoo screen opens these settings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AITTSettingActivity.class).putExtra("ai_type", "iti");
        controller = Robolectric.buildActivity(AITTSettingActivity.class, intent).setup();
        AITTSettingActivity screen = controller.get();
        waitFor(() -> "1".contentEquals(screen.binding.tvQuantityValue.getText()));
        assertEquals("1", screen.binding.tvQuantityValue.getText().toString());

        // The tap goes on the whole quantity row, not on the value text as in the filter screen's
        // settings.
        screen.binding.clQuantity.performClick();
        waitFor(() -> screen.imageNumberDialog.binding != null);
        assertNotNull("the count picker opens", screen.imageNumberDialog.binding);
        // The picker value is set directly; only the OK tap sends it to the server.
        screen.imageNumberDialog.binding.npNumber.setValue(3);
        screen.imageNumberDialog.binding.ivOk.performClick();
        waitFor(() -> "3".contentEquals(screen.binding.tvQuantityValue.getText()));

        List<Store.Received> sent = api.server.store().requests("/api/imageToImage/v1/modifyGenerateQuantity");
        // Exactly one modify request means the pick was sent once.
        assertEquals(1, sent.size());
        assertEquals("3", sent.get(0).params.get("generateQuantity"));
        assertEquals("3", screen.binding.tvQuantityValue.getText().toString());
    }
}
