/*
 * Checks the AI cutout view model against the API server that the rule provides. Setup builds a
 * bare activity, a view model over empty saved state, and a saved 60 x 60 white photo with a red
 * square in the middle. The cutout helper hands that photo and a type to loadAiCutout and blocks
 * until the callback has answered. The first test checks the decoded result pixel by pixel and the
 * single multipart request sent. The second runs "person" cutouts until one fails.
 */
package com.landarix.image.ai.cutout;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;
import com.landarix.image.ai.cutout.vm.AICutoutViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.api.Store;
import app.auth.ApiServerRule;

/** The AI cutout as its screen asks for it: the photo goes to the server, its subject comes back on a clear background. */
@RunWith(RobolectricTestRunner.class)
public class AICutoutTest {

    /**
     * Each test reads the requests it caused from this server's store.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private AppCompatActivity screen;
    private AICutoutViewModel viewModel;
    private String photo;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can be handed to
        // loadAiCutout as a live screen.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        viewModel = new AICutoutViewModel(new SavedStateHandle());
        // Pixels 20 to 39 on both axes turn red. So (30, 30) lies inside the square and (2, 2)
        // stays white background, which are the two points the first test checks.
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int y = 20; y < 40; y++) {
            for (int x = 20; x < 40; x++) picture.setPixel(x, y, Color.RED);
        }
        // Only the saved file's path is kept, and it is what loadAiCutout receives.
        photo = ImageFileUtil.saveBitmapWithGeneratedName(picture);
    }

    private AiCutoutResult cutout(String type) {
        // The callback lambda cannot assign locals, so the result goes through an AtomicReference
        // and the answered flag through a one-element array.
        AtomicReference<AiCutoutResult> result = new AtomicReference<>();
        boolean[] answered = {false};
        viewModel.loadAiCutout(photo, type, screen, r -> {
            result.set(r);
            answered[0] = true;
        });
        // The result is read only after the flag flips, so a null return means the callback was
        // called with null.
        waitFor(() -> answered[0]);
        return result.get();
    }

    @Test
    public void objectCutoutKeepsTheSubjectAndClearsTheBackground() throws Exception {
        AiCutoutResult result = cutout("object");

        assertNotNull(result);
        assertTrue(result.isSuccess());
        assertEquals("object", result.aiCutoutType);
        Bitmap cut = ImageLoader.decodeBase64(result.getBase64Img());
        // A width of 60 shows the cutout keeps the input photo's size.
        assertEquals(60, cut.getWidth());
        // Alpha 0 at (2, 2) means the white background came back fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.RED, cut.getPixel(30, 30));

        List<Store.Received> sent = api.server.store().requests("/api/ai/matting/handle");
        // One cutout call gives exactly one request to the matting endpoint.
        assertEquals(1, sent.size());
        assertEquals("object", sent.get(0).params.get("type"));
        // The photo travels as a multipart part named "file".
        assertEquals("file", sent.get(0).files.get(0).name);
    }

    @Test
    public void withoutMembershipTheFreeCutoutsRunOut() throws Exception {
        // No account is signed up here. Three runs succeed, and the fourth must fail with the
        // result code 6005 that the test expects.
        for (int i = 0; i < 3; i++) assertTrue(cutout("person").isSuccess());

        AiCutoutResult fourth = cutout("person");
        assertFalse(fourth.isSuccess());
        assertEquals(6005, fourth.getResultCode());
    }
}
