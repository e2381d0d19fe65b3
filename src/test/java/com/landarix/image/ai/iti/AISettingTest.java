/*
 * Follows the AI filter screen's settings through a signed-up account on a screen fixed at 360 x
 * 720 dp. The filter screen's toolbar tap starts the settings screen, which the test builds from
 * the captured intent. The test waits for the server's count of 1, then picks 2 in the number
 * dialog and checks the request that stored it. It then inserts a type 1 record and taps the
 * records button. Once the routed intent appears, the records screen is built and must show two
 * tabs, with the record on its current page.
 */
package com.landarix.image.ai.iti;

import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import app.support.ConfigStore;

import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.view.activity.AISettingActivity;
import com.landarix.image.ai.common.view.activity.DralaTorActivity;
import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import dralator.DralaTorService;
import stubs.api.Store;

/** The AI filter screen's settings, opened by its toolbar button: the server's count is shown, a picked count is stored there, and its records button lists the stored results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class AISettingTest {

    /**
     * Supplies the API server whose request store and accounts the test uses.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Tracks the activities built here so they are closed after the test.
     */
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        // Blank tokens make the next test start signed out.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    @Test
    public void aCountPickedInTheFilterScreensSettingsIsStored() throws Exception {
        ApiTestSupport.signUp(api.server, "aisetting@example.com", "secret123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AIFilterITIActivity.class);
        AIFilterITIActivity filter = built.track(Robolectric.buildActivity(AIFilterITIActivity.class, open)).setup().get();
        filter.toolbarImage.performClick();
        // Robolectric records the intent without launching it, so the test builds the settings
        // screen from that intent itself.
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(AISettingActivity.class.getName(), next.getComponent().getClassName());
        AISettingActivity screen = built.track(Robolectric.buildActivity(AISettingActivity.class, next)).setup().get();
        // contentEquals compares the shown CharSequence with "1" without converting it to a
        // String.
        waitFor(() -> "1".contentEquals(screen.binding.tvQuantityValue.getText()));

        screen.binding.tvQuantityValue.performClick();
        // The dialog's binding stays null until the dialog is shown, so it is waited for before
        // the picker is used.
        waitFor(() -> screen.numberDialog.binding != null);
        // The picker value is set directly; only the OK tap sends it.
        screen.numberDialog.binding.npNumber.setValue(2);
        screen.numberDialog.binding.ivOk.performClick();
        waitFor(() -> "2".contentEquals(screen.binding.tvQuantityValue.getText()));

        Store.Received sent = api.server.store().requests("/api/imageToImage/v1/modifyGenerateQuantity").get(0);
        assertEquals("2", sent.params.get("generateQuantity"));
        // The filter screen sends bizType "1", the same number as the record type inserted below.
        assertEquals("1", sent.params.get("bizType"));

        // Its records button opens the AI records (/Image/Ai/GenerateRecord), whose first tab lists the filter's results.
        AiITIRecord record = new AiITIRecord();
        record.setPath("/data/filtered.png");
        record.setType(1);
        CompletableFuture.runAsync(() -> new DralaTorService().insertRecords(Collections.singletonList(record))).join();
        screen.binding.tvRecord.performClick();
        // ARouter runs the route's interceptors on its own thread before it starts the screen.
        Intent records = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(DralaTorActivity.class.getName(), records.getComponent().getClassName());
        DralaTorActivity list = built.track(Robolectric.buildActivity(DralaTorActivity.class, records)).setup().get();
        waitFor(() -> list.currentPage() != null && list.currentPage().selection != null && list.currentPage().selection.records.size() == 1);
        // This records screen has two tabs, where the tattoo records screen has three.
        assertEquals(2, list.binding.tabLayout.getTabCount());
        assertEquals("/data/filtered.png", list.currentPage().selection.records.get(0).getPath());
    }
}
