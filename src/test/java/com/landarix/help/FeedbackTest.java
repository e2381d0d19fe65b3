/*
 * Sends feedback through the feedback screen and checks what the rule's server received. A
 * signed-up account and an initialised printer model are set up first, because the sent fields
 * include the current printer model. The test writes a small PNG to the cache directory, fills the
 * two inputs and hands the picture to the view model as the album picker would. It then submits
 * and waits for the result container to appear before reading the server's stored feedback and
 * upload requests.
 */
package com.landarix.help;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.landarix.help.view.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import printer.sdk.PrinterPreferences;

/** Feedback (/Help/Feedback): text, contact and a picture reach the API stand-in; the result page shows. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "dan@example.com", "secret12");
        // The printer SDK's start, with the model the app remembers.
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "P1000", null);
    }

    @Test
    public void feedbackWithAPictureIsReceived() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A 40 by 30 all-red bitmap is enough to produce a non-empty PNG file for the upload check
        // at the end.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // The submit button starts disabled, before any text is entered.
        assertFalse(screen.binding.secondButton.isEnabled());
        screen.binding.firstInput.setText("The paper jams after two labels");
        screen.binding.secondInput.setText("dan@example.com");
        // As the album picker hands back its selection.
        List<String> picked = Collections.singletonList(picture.getPath());
        screen.viewModel.setImages(picked);
        // Refresh makes the adapter pick up the view model's new list; it then shows two items,
        // one more than the single picked picture.
        screen.imageAdapter.refresh();
        assertEquals(2, screen.imageAdapter.getItemCount());
        screen.binding.secondButton.performClick();
        waitFor(() -> screen.binding.linearContainer.getVisibility() == View.VISIBLE);

        // The result page has replaced the form when linearContainer is shown and
        // relativeContainer is gone.
        assertEquals(View.VISIBLE, screen.binding.linearContainer.getVisibility());
        assertEquals(View.GONE, screen.binding.relativeContainer.getVisibility());
        List<JsonObject> received = api.server.store().feedback();
        assertEquals(1, received.size());
        JsonObject fields = received.get(0).getAsJsonObject("fields");
        assertEquals("The paper jams after two labels", fields.get("content").getAsString());
        assertEquals("dan@example.com", fields.get("contact").getAsString());
        // The device model is read back from the printer preferences rather than hard-coded, so it
        // matches whatever initPrinter stored.
        assertEquals(PrinterPreferences.getCurrentModel(), fields.get("deviceModel").getAsString());
        // The picture is uploaded first, and the feedback's urls field carries the upload's
        // address, recognised by its "/upload?id=" part; exactly one non-empty file must have
        // reached the upload path.
        assertTrue(fields.get("urls").getAsString().contains("/upload?id="));
        assertTrue(api.server.store().requests().stream().anyMatch(r -> r.path.equals("/user/v1/uploadIndustryCollection")
                && r.files.size() == 1 && r.files.get(0).bytes.length > 0));
    }
}
