/*
 * Starts the PC driver instructions screen against a local API server named through the api.host
 * system property and waits until its view model holds the instructions. It checks that exactly
 * one request reached the driverInstructions endpoint. It then clicks the third button and reads
 * the link that lands on the clipboard. After each test, OneApiHost.restoreRunHost is called so
 * the property set here does not carry over.
 */
package com.landarix.phomemo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static app.auth.Waits.waitFor;

import android.content.ClipboardManager;
import android.content.Context;

import com.landarix.phomemo.view.activity.PCDriverInstructionsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.auth.ApiServerRule;

/** The PC driver page: its downloads and videos come from the API, and a download button copies its link. */
@RunWith(RobolectricTestRunner.class)
public class PCDriverInstructionsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        app.auth.OneApiHost.restoreRunHost();
    }

    @Test
    public void loadsTheDriverLinksAndCopiesTheWindowsDownload() throws Exception {
        // The property is set before the screen is built, so the screen's request goes to this
        // test's server.
        System.setProperty("api.host", api.server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        PCDriverInstructionsActivity activity = Robolectric
                .buildActivity(PCDriverInstructionsActivity.class, PCDriverInstructionsActivity.createIntent(app))
                .setup().get();
        waitFor(() -> activity.viewModel.getInstructions() != null);
        assertNotNull(activity.viewModel.getInstructions());
        // Exactly one request shows that the screen asked for the instructions once, not again on
        // setup or on the click.
        assertEquals(1, api.server.store().requests("/api/app/v1/driverInstructions").size());

        activity.binding.thirdButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/files/driver-windows.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
