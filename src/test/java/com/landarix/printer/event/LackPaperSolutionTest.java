/*
 * Opens LackPaperSolutionActivity as the paper-out warning does, with the current printer model
 * set to M02 and a local API server answering. It checks that the screen requests its video by
 * that model and that tapping the cover starts the video player with that model's URL. setUp
 * starts the server, points the API client at it and saves the current model, and tearDown closes
 * the tracked activities, restores the model and stops the server.
 */
package com.landarix.printer.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landarix.printer.event.view.activity.LackPaperSolutionActivity;
import com.landarix.video.view.activity.VideoPlayActivity;

import app.auth.ApiTestSupport;
import app.auth.BuiltActivities;
import app.auth.Waits;
import printer.sdk.PrinterPreferences;
import stubs.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paper out: the solution screen the warning's button opens shows the server's help video of the printer's model. */
@RunWith(RobolectricTestRunner.class)
public class LackPaperSolutionTest {

    /**
     * Tracks the activities it hosts so tearDown can close them.
     */
    @Rule
    public BuiltActivities built = new BuiltActivities();

    private ApiServer server;
    /**
     * The model stored before the test, written back in tearDown so that M02 does not carry into
     * later tests.
     */
    private String model;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        model = PrinterPreferences.getCurrentModel();
        PrinterPreferences.put(PrinterPreferences.keyCurrentModel, "M02");
    }

    @After
    public void tearDown() {
        built.closeActivities();
        PrinterPreferences.put(PrinterPreferences.keyCurrentModel, model);
        server.stop();
    }

    @Test
    public void theSolutionScreenShowsThePaperOutVideoOfTheModel() {
        // The host is the activity from which the screen is started.
        AppCompatActivity host = built.host();
        // as PrinterWarningManager.showLackPaperSolution opens it for a printer without the paper preview
        host.startActivity(LackPaperSolutionActivity.createIntent(host));
        // Under Robolectric, startActivity only records the intent, so the screen is built from
        // that recorded intent and gets exactly what createIntent produced.
        LackPaperSolutionActivity screen = built.track(Robolectric.buildActivity(LackPaperSolutionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup()).get();
        // Waits until the video cover is shown before reading the requests.
        Waits.waitFor(() -> screen.binding.ivVideoCover.getVisibility() == View.VISIBLE);
        // The first request to that path must carry productName M02, the model set in setUp.
        assertEquals("M02", server.store().requests("/product/v2/lackOfLearningPaper").get(0).query.get("productName").get(0));

        screen.binding.ivVideoCover.performClick();
        // Tapping the cover must start VideoPlayActivity.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Its URL extra must be the M02 paper-out video the server returned.
        assertEquals("https://video.example/paper-out/M02.mp4", play.getStringExtra(VideoPlayActivity.KEY_VIDEO_URL));
    }
}
