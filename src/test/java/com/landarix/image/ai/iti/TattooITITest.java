package com.landarix.image.ai.iti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.auth.ApiTestSupport;

import com.landarix.image.ai.iti.view.activity.TattooITIActivity;
import com.landarix.image.widget.LoadDefaultView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.api.ApiServer;

/** The tattoo image-to-image screen, opened by intent as its /Image route would (that route table is still out). */
@RunWith(RobolectricTestRunner.class)
public class TattooITITest {

    private ApiServer server;
    private ActivityController<TattooITIActivity> controller;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
        server.stop();
    }

    /** The screen asks the server for the tattoo styles; with none served it offers a retry. */
    @Test
    public void theScreenAsksForTheStylesAndOffersRetryWithoutThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooITIActivity.class);
        controller = Robolectric.buildActivity(TattooITIActivity.class, intent).setup();
        TattooITIActivity screen = controller.get();
        for (int i = 0; i < 500 && screen.binding.loadingView.getCurrentState() != LoadDefaultView.State.LOAD_ERROR; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(server.store().requests("/api/imageToImage/v1/styles").isEmpty());
        assertEquals(LoadDefaultView.State.LOAD_ERROR, screen.binding.loadingView.getCurrentState());
    }
}
