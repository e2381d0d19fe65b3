package com.landarix.image.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.IntSupplier;

import app.image.VoiceRecorder;

/** The steps the voice-to-image tests share: speaking into the held record button, and reading the picture. */
final class VoiceSteps {
    private VoiceSteps() {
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

    /** Holds the record button for 1.3 s (the screen's status turns to recording, 1) while a second is spoken, then lets go. */
    static void holdAndSpeak(View recordButton, IntSupplier status) throws Exception {
        long t = SystemClock.uptimeMillis();
        recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("recording", 1, status.getAsInt());
        String clip = VoiceRecorder.getInstance().getOutputFile().getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(amrClip());
        }
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    static void releaseRecorder() {
        VoiceRecorder.getInstance().stopAndRelease();
        VoiceRecorder.getInstance().setListener(null);
    }

    /** The share of opaque dark pixels (the picture's background is clear, printed as white). */
    static double darkShare(Bitmap b) {
        int dark = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) if (Color.alpha(b.getPixel(x, y)) > 127 && Color.luminance(b.getPixel(x, y)) < 0.5f) dark++;
        }
        return dark / (double) (b.getWidth() * b.getHeight());
    }
}
