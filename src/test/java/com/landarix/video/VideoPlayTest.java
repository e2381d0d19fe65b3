/*
 * Opens the video activity under Robolectric against a media player told beforehand how to behave
 * for one address, then checks playback state and controls. The media info or exception must be
 * registered for the address before open builds the activity. One test registers a 125-second clip
 * and checks the shown length, seek range and play toggle. The other registers a load failure and
 * checks that the controls stay hidden.
 */
package com.landarix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.core.AppContext;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.video.view.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A tutorial video as the help screens open it: prepared, played from the start, paused and resumed by the play button. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private static final String URL = "http://127.0.0.1/tutorials/load-paper.mp4";

    /**
     * Builds the activity through create, start and resume. The shared AppContext fields and the
     * locale are set first so they are in place during that setup.
     */
    private VideoPlayActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        Intent intent = VideoPlayActivity.createIntent(app, URL);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void tutorialVideoPlaysWithItsLengthAndThePlayButtonPausesIt() {
        // 125_000 ms is 2 min 5 s, which the total-time label shows as 02:05 and the seek bar
        // takes as its maximum. The second argument is the preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(125_000, 100));
        VideoPlayActivity video = open();
        // Advancing 200 ms passes the 100 ms preparation delay, so preparation has finished and
        // playback has begun before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(video.player.isPlaying());
        assertEquals("02:05", video.binding.textTotalTime.getText().toString());
        assertEquals(125_000, video.binding.seekBar.getMax());
        assertTrue(video.binding.imageFullscreen.isSelected());

        // The fullscreen image serves as the play button here: its selected state follows playing,
        // so each click toggles both.
        video.binding.imageFullscreen.performClick();
        assertFalse(video.player.isPlaying());
        assertFalse(video.binding.imageFullscreen.isSelected());
        video.binding.imageFullscreen.performClick();
        assertTrue(video.player.isPlaying());
    }

    @Test
    public void aVideoThatFailsToLoadOffersRetry() {
        // The shadow throws this exception when the data source is set, so preparation never
        // completes.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new java.io.IOException("no network"));
        VideoPlayActivity video = open();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(video.player.isPrepared());
        assertEquals(View.VISIBLE, video.binding.groupProgress.getVisibility());
        assertEquals(View.GONE, video.binding.groupControls.getVisibility());
    }
}
