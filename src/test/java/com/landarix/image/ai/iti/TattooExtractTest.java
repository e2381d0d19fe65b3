/*
 * Runs tattoo extraction on a saved photo of a black square on white, opened through its ARouter
 * route with the photo path. The extract helper signs up, grants the login credits, opens the
 * screen, and waits for two things: a downloaded design path and an answered credit deduction. One
 * test checks the uploaded part, the design's pixels, and a balance of 7 out of 10. Another lists
 * the stored design on the records screen and deletes it. A third, without credits, checks that
 * the config is fetched but no extraction is sent. Tear-down closes both screens and blanks the
 * tokens.
 */
package com.landarix.image.ai.iti;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.support.ConfigStore;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;
import com.landarix.image.ai.iti.view.activity.TattooExtractRecordActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import dralator.DralaTorService;
import stubs.api.Store;

/** Tattoo extraction as the extraction home hands a cropped photo on: the server's design is downloaded and the credits are taken. */
@RunWith(RobolectricTestRunner.class)
public class TattooExtractTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Both controllers are kept in fields so tear-down can close each screen.
     */
    private ActivityController<TattooExtractActivity> controller;
    private ActivityController<TattooExtractRecordActivity> historyController;

    @After
    public void tearDown() {
        // The records screen, if one was built, is closed before the extraction screen.
        if (historyController != null) historyController.close();
        if (controller != null) controller.close();
        // Blank tokens make the next test start signed out.
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
    }

    /** A photo with a black 20 x 20 square drawn on white, as the crop page saves it. */
    private static String photo() {
        // Pixels 20 to 39 on both axes turn black, so (30, 30) lies inside the design and (5, 5)
        // is background.
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) picture.setPixel(x, y, Color.BLACK);
        }
        return ImageFileUtil.saveBitmapWithGeneratedName(picture);
    }

    private TattooExtractActivity open(String path) {
        // As the home page opens it with the cropped photo.
        Intent intent = routed(ARouter.getInstance().build("/Image/Ai/TattooExtract").withString("image_path", path));
        assertEquals(TattooExtractActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(TattooExtractActivity.class, intent).setup();
        return controller.get();
    }

    /** A signed-up user with the login credits extracts the design of a photo. */
    private TattooExtractActivity extract() throws Exception {
        ApiTestSupport.signUp(api.server, "tattoo@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        TattooExtractActivity screen = open(photo());
        // The deduction answered, not only listed.
        waitFor(() -> screen.viewModel.getGeneratePath() != null
                && api.server.store().answered("/api/credits/v1/deductCredits"));
        return screen;
    }

    /** The stored extraction records (read off the main thread, as Room requires). */
    private static List<AiITIRecord> stored() {
        // The records are read by the record screen's own RECORD_TYPE, so they match what that
        // screen lists.
        return CompletableFuture.supplyAsync(() -> new DralaTorService().getRecords(TattooExtractRecordActivity.RECORD_TYPE)).join();
    }

    @Test
    public void theExtractedDesignIsDownloadedAndItsCreditsTaken() throws Exception {
        TattooExtractActivity screen = extract();

        List<Store.Received> sent = api.server.store().requests("/api/imageToImage/v1/tattooExtract");
        assertEquals(1, sent.size());
        // The photo is uploaded as a multipart part named "file".
        assertEquals("file", sent.get(0).files.get(0).name);
        String path = screen.viewModel.getGeneratePath();
        assertNotNull("the design is downloaded", path);
        Bitmap design = BitmapFactory.decodeFile(path);
        // The square's centre stays black in the downloaded design.
        assertEquals(Color.BLACK, design.getPixel(30, 30));
        // Alpha 0 at (5, 5) means the white background came back transparent.
        assertEquals(0, Color.alpha(design.getPixel(5, 5)));
        // The extraction's 3 credits come off the 10 login credits.
        assertEquals(7.0, api.server.store().user("tattoo@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);
    }

    @Test
    public void theHistoryListsTheExtractedDesignAndDeletesIt() throws Exception {
        TattooExtractActivity screen = extract();
        // The record is stored after the extraction finishes, so the test polls until it appears.
        waitFor(() -> !stored().isEmpty());
        // The stored record points at the same file the screen downloaded.
        assertEquals(screen.viewModel.getGeneratePath(), stored().get(0).getPath());

        Intent records = routed("/Image/Ai/TattooExtractRecord");
        assertEquals(TattooExtractRecordActivity.class.getName(), records.getComponent().getClassName());
        historyController = Robolectric.buildActivity(TattooExtractRecordActivity.class, records).setup();
        TattooExtractRecordActivity history = historyController.get();
        // The screen's selection must list exactly the one stored record.
        waitFor(() -> history.selection.records.size() == 1);
        assertEquals(1, history.binding.rvRecordList.getAdapter().getItemCount());

        // The taps go in order: the menu button, then check, then delete.
        history.menuButton.performClick();
        history.binding.tvCheck.performClick();
        history.binding.tvDelete.performClick();
        waitFor(() -> history.selection.records.isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void withoutCreditsNothingIsSentForExtraction() throws Exception {
        // No login credits are granted here, unlike in the extract helper.
        ApiTestSupport.signUp(api.server, "nocredits@example.com", "secret123");

        TattooExtractActivity screen = open(photo());
        // The config must arrive first, because before that no credit decision can have been made.
        waitFor(() -> screen.settingViewModel.getItiConfigLiveData().getValue() != null);
        // Twenty-five rounds of idling the main looper, with 20 ms sleeps in between, give the
        // screen about half a second to send an extraction if it were going to.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // At least one config request shows the screen did reach the server.
        assertTrue(api.server.store().requests("/api/imageToImage/v1/config").size() >= 1);
        assertTrue(api.server.store().requests("/api/imageToImage/v1/tattooExtract").isEmpty());
        // No design path means nothing was downloaded.
        assertNull(screen.viewModel.getGeneratePath());
    }
}
