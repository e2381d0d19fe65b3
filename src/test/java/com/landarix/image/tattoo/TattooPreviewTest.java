package com.landarix.image.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.tattoo.model.datasource.TattooFreeItemDataSource;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.image.tattoo.view.activity.TattooPreviewActivity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import album.picker.AlbumPicker;
import com.landarix.basiclib.util.SpUtils;

/** The canvas's "preview": a body photo picked and cropped, the tattoo laid over it on the preview screen, and the preview saved. */
@RunWith(RobolectricTestRunner.class)
public class TattooPreviewTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @After
    public void releaseItems() {
        TattooFreeItemDataSource.freeItems = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { // about 30 s, as the shared waits
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture once it is written whole, else null. */
    private static Bitmap decode(File file) {
        try {
            return BitmapFactory.decodeFile(file.getPath());
        } catch (RuntimeException partlyWritten) {
            return null;
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return standIn.track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    @Test
    public void theCanvasPreviewShowsTheTattooOnAPhotoAndSavesIt() throws Exception {
        ArrayList<String> design = new ArrayList<>(Arrays.asList(ConnectedStandInPrinter.photo(60, 60, Color.BLACK)));
        TattooCutCountActivity count = open(TattooCutCountActivity.class, new Intent(RuntimeEnvironment.getApplication(), TattooCutCountActivity.class)
                .putStringArrayListExtra("imagePathList", design).putExtra("is_share_entry", true));
        count.binding.btnConfirm.performClick();
        TattooCutOrEditActivity edit = open(TattooCutOrEditActivity.class, shadowOf(count).getNextStartedActivity());
        await(() -> edit.binding.tattooEdit.getSelectedItemView() != null && edit.binding.tattooEdit.getSelectedItemView().getWidth() > 0);

        // The panel's "preview" (its first-run guide already seen) opens the album, which hands the photo to the crop screen.
        SpUtils.put("TattooSP", "firstTattooPreview", Boolean.FALSE);
        ActionThrottle.lastActionTime = 0;
        edit.imagePanelFragment.binding.textView7.performClick();
        Intent album = shadowOf(edit).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent crop = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertEquals(ImgPanelCropActivity.class.getName(), crop.getComponent().getClassName());
        String body = ConnectedStandInPrinter.photo(300, 200, Color.rgb(230, 190, 160));
        crop.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), new ArrayList<>(Arrays.asList(body)));
        ImgPanelCropActivity cropScreen = open(ImgPanelCropActivity.class, crop);
        await(() -> cropScreen.viewModel.getBitmap() != null);
        ActionThrottle.lastActionTime = 0;
        cropScreen.binding.cropBottomActionBtn.performClick();

        // The crop screen routes to /Image/Tattoo/preview with the photo and the crop.
        Intent[] routed = new Intent[1];
        await(() -> (routed[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent preview = routed[0];
        assertNotNull("the preview opens", preview);
        assertEquals(TattooPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(body, preview.getStringExtra("imagePath"));
        TattooPreviewActivity screen = open(TattooPreviewActivity.class, preview);
        // The canvas's design, laid over the photo, whose ratio the canvas takes (once the photo has loaded); the
        // canvas's other child is its reference grid.
        await(() -> screen.binding.vTattooEdit.itemViews.size() == 1 && screen.originalBitmap != null
                && screen.binding.vTattooEdit.getHeight() > 0
                && Math.abs((float) screen.binding.vTattooEdit.getHeight() / screen.binding.vTattooEdit.getWidth() - 200f / 300f) < 0.02f);
        assertEquals(1, screen.editViewModel.getFreeItems().size());
        assertEquals(200f / 300f, (float) screen.binding.vTattooEdit.getHeight() / screen.binding.vTattooEdit.getWidth(), 0.02f);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Set<String> before = new HashSet<>(Arrays.asList(pictures.list() == null ? new String[0] : pictures.list()));
        ActionThrottle.lastActionTime = 0;
        screen.saveButton.performClick();
        // The canvas as shown, the photo's shape, is among the new pictures (a save an earlier test left running may
        // land in the shared pictures folder too).
        Bitmap[] picture = new Bitmap[1];
        await(() -> {
            String[] now = pictures.list();
            if (now != null) for (String n : now) {
                Bitmap b = before.contains(n) ? null : decode(new File(pictures, n));
                if (b != null && Math.abs((float) b.getHeight() / b.getWidth() - 200f / 300f) < 0.02f) picture[0] = b;
            }
            return picture[0] != null;
        });
        assertNotNull("the preview is saved to the pictures in the photo's shape", picture[0]);
    }
}
