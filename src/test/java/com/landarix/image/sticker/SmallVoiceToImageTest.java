package com.landarix.image.sticker;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.auth.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;


import android.view.View;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiTestSupport;

import app.support.ConfigStore;

import com.landarix.basiclib.util.SpUtils;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.sticker.view.activity.SmallVoiceToImageActivity;
import com.landarix.printer.paper.PaperType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;




import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import paper.policy.PaperManager;
import stubs.api.ApiServer;
import stubs.api.Store;

/** Small voice-to-image: a held record button records a clip, the server draws it, the picture is shown, its credits taken and, auto-print being on, printed. */
@RunWith(RobolectricTestRunner.class)
public class SmallVoiceToImageTest {

    @Rule
    public ConnectedStandInPrinter printer = new ConnectedStandInPrinter();

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        VoiceSteps.releaseRecorder();
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        server.stop();
    }

    @Test
    public void aClipSpokenAfterTheResultIsClosedIsDrawnToo() throws Exception {
        // Auto-print off, so the result stays up until its close button is tapped.
        SpUtils.put("Image", "key_small_sticker_print", false);
        SmallVoiceToImageActivity screen = openSignedIn();
        VoiceSteps.holdAndSpeak(screen.binding.voiceRecordButton, () -> screen.voiceViewModel.getStatus());
        waitFor(() -> screen.voiceViewModel.getStatus() == 3);

        screen.binding.layoutState.binding.ivClose.performClick();
        assertEquals(0, screen.voiceViewModel.getStatus().intValue());
        VoiceSteps.holdAndSpeak(screen.binding.voiceRecordButton, () -> screen.voiceViewModel.getStatus());

        waitFor(() -> screen.voiceViewModel.getStatus() == 3);
        assertEquals(2, server.store().requests("/api/imageToImage/v1/audioToImage").size());
    }

    private SmallVoiceToImageActivity openSignedIn() throws Exception {
        ApiTestSupport.signUp(server, "voice@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(60, TimeUnit.SECONDS).blockingGet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // The screen serves small-roll paper: on sheets or special paper it closes as soon as it hears the printer is connected.
        PaperManager.currentType = PaperType.SMALL_ROLL;
        Intent route = routed("/Image/SmallVoiceToImageActivity");
        assertEquals(SmallVoiceToImageActivity.class.getName(), route.getComponent().getClassName());
        SmallVoiceToImageActivity screen = printer.track(Robolectric.buildActivity(SmallVoiceToImageActivity.class, route).setup()).get();
        // The account and the style prices are in, as the record button's credit check reads them.
        waitFor(() -> screen.voiceViewModel.getAccountLiveData().getValue() != null && !screen.voiceViewModel.styleCredits.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void aSpokenClipIsDrawnShownAndCharged() throws Exception {
        SmallVoiceToImageActivity screen = openSignedIn();
        VoiceSteps.holdAndSpeak(screen.binding.voiceRecordButton, () -> screen.voiceViewModel.getStatus());

        // The deduction answered, not only listed.
        waitFor(() -> server.store().answered("/api/credits/v1/deductCredits")
                && screen.voiceViewModel.getImagePath() != null);

        List<Store.Received> sent = server.store().requests("/api/imageToImage/v1/audioToImage");
        assertEquals(1, sent.size());
        assertEquals("5", sent.get(0).params.get("bizType"));
        // The result state (3), or already back to the start once the auto-print below is done.
        assertTrue(screen.voiceViewModel.getStatus() == 3 || !printer.stand.pages().isEmpty());
        assertEquals(View.VISIBLE, screen.binding.layoutState.getVisibility());
        Bitmap picture = BitmapFactory.decodeFile(screen.voiceViewModel.getImagePath());
        boolean inked = false;
        for (int y = 0; y < picture.getHeight() && !inked; y++) {
            for (int x = 0; x < picture.getWidth() && !inked; x++) inked = picture.getPixel(x, y) == Color.BLACK;
        }
        assertTrue("the voiceprint's bars are drawn", inked);
        // Auto-print is on by default and the printer is connected: the picture goes out as one page.
        waitFor(() -> !printer.stand.pages().isEmpty());
        List<Bitmap> pages = printer.stand.awaitPages(2, 1000);
        assertEquals(1, pages.size());
        Bitmap page = pages.get(0);
        assertEquals(screen.printViewModel.getPreviewWidth(), page.getWidth());
        assertEquals(page.getWidth() * picture.getHeight() / picture.getWidth(), page.getHeight());
        assertEquals("the page carries the picture's bars", VoiceSteps.darkShare(picture), VoiceSteps.darkShare(page), 0.03);
        // Voice-to-image costs 2 of the 10 login credits.
        assertEquals(8.0, server.store().user("voice@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);
    }
}
