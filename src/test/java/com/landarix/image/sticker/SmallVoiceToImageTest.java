package com.landarix.image.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.api.CreditApi;
import app.api4.ApiManager;
import app.auth.ApiTestSupport;
import app.image.VoiceRecorder;
import app.support.ConfigStore;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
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
        VoiceRecorder.getInstance().stopAndRelease();
        VoiceRecorder.getInstance().setListener(null);
        ConfigStore.putValue("token", "");
        ConfigStore.putValue("refresh_token", "");
        server.stop();
    }

    /** What the microphone stand-in yields: a second of AMR-NB (50 frames of 12.2 kbit/s) whose speech bytes swell and fade. */
    private static byte[] amrClip() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("#!AMR\n".getBytes());
        for (int f = 0; f < 50; f++) {
            out.write(0x3C);
            int spread = 10 + 4 * Math.min(f, 50 - f);
            for (int k = 0; k < 31; k++) out.write(k % 2 == 0 ? 0 : spread);
        }
        return out.toByteArray();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The share of opaque dark pixels (the picture's background is clear, printed as white). */
    private static double darkShare(Bitmap b) {
        int dark = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, y)) > 127 && Color.luminance(b.getPixel(x, y)) < 0.5f) dark++;
        }
        return dark / (double) (b.getWidth() * b.getHeight());
    }

    @Test
    public void aSpokenClipIsDrawnShownAndCharged() throws Exception {
        ApiTestSupport.signUp(server, "voice@example.com", "secret123");
        ApiManager.createService(CreditApi.class).giveLoginCredit().timeout(20, TimeUnit.SECONDS).blockingGet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // The screen serves small-roll paper: on sheets or special paper it closes as soon as it hears the printer is connected.
        PaperManager.currentType = PaperType.SMALL_ROLL;
        SmallVoiceToImageActivity screen = printer.track(Robolectric.buildActivity(SmallVoiceToImageActivity.class).setup()).get();
        waitFor(() -> !server.store().requests("/api/credits/v1/user/info").isEmpty()
                && !server.store().requests("/api/imageToImage/v1/styleCredits").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        long t = SystemClock.uptimeMillis();
        screen.binding.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("recording", 1, (int) screen.voiceViewModel.getStatus());
        String clip = VoiceRecorder.getInstance().getOutputFile().getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(amrClip());
        }
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        screen.binding.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 5, 5, 0));

        waitFor(() -> !server.store().requests("/api/credits/v1/deductCredits").isEmpty()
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
        assertEquals("the page carries the picture's bars", darkShare(picture), darkShare(page), 0.03);
        // Voice-to-image costs 2 of the 10 login credits.
        assertEquals(8.0, server.store().user("voice@example.com").getAsJsonObject("creditAccount")
                .get("remainingAvailableCredits").getAsDouble(), 0.001);
    }
}
