/*
 * Stores one tattoo image-to-image record through the service off the main thread, then opens the
 * tattoo records screen on it. The test waits until the current page's selection lists that
 * record. It checks the tab count and the path, then enters selection, checks all and deletes.
 * Both the page list and the stored records for type 2 must end up empty.
 */
package com.landarix.image.ai.iti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;

import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.common.view.activity.AITTRecordActivity;
import com.landarix.image.ai.common.view.fragment.DralaTorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import dralator.DralaTorService;

/** The tattoo generation records (/Image/Ai/TattooGenerateRecord): the image-to-image results stored, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AIRecordTest {

    /**
     * The controller is kept in a field so tear-down can close the screen, even when the test
     * fails after building it.
     */
    private ActivityController<AITTRecordActivity> controller;

    @After
    public void tearDown() {
        // The controller stays null if the test failed before the screen was built.
        if (controller != null) controller.close();
    }

    private static List<AiITIRecord> stored(int type) {
        // The read runs on the common pool and join blocks for it, with any failure rethrown as a
        // CompletionException.
        return CompletableFuture.supplyAsync(() -> new DralaTorService().getRecords(type)).join();
    }

    @Test
    public void theFirstTabListsTheTattooResultsAndDeletesThem() throws Exception {
        // What the tattoo image-to-image screen stores for an unlocked result (bizType 2).
        AiITIRecord record = new AiITIRecord();
        record.setPath("/data/result.png");
        record.setType(2);
        // The insert is joined, so the record is stored before the screen first loads its list.
        CompletableFuture.runAsync(() -> new DralaTorService().insertRecords(Collections.singletonList(record))).join();

        controller = Robolectric.buildActivity(AITTRecordActivity.class).setup();
        AITTRecordActivity screen = controller.get();
        // The current page and its selection may still be null while the screen loads, so each is
        // checked before the size.
        waitFor(() -> screen.currentPage() != null && screen.currentPage().selection != null && screen.currentPage().selection.records.size() == 1);
        DralaTorFragment page = screen.currentPage();
        // The tattoo records screen shows three tabs, one more than the filter's records screen in
        // the settings test.
        assertEquals(3, screen.binding.tabLayout.getTabCount());
        assertEquals("/data/result.png", page.selection.records.get(0).getPath());

        // The three taps go in order: the menu button, then check, then delete. Each acts on the
        // state the tap before it left.
        screen.menuButton.performClick();
        page.binding.checkText.performClick();
        page.binding.deleteText.performClick();
        waitFor(() -> page.selection.records.isEmpty());
        // The stored records for type 2 are gone as well as the listed ones.
        assertTrue(stored(2).isEmpty());
    }
}
