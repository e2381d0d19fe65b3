/*
 * Opens the micro-text editor through its ARouter path, types text, and follows two outputs. The
 * print path compares every printed dot with the darkened preview. The save path requires a new
 * picture the size of the text field in the public Pictures folder. Started intents are taken from
 * the application's shadow and built into the activity by hand. tearDown disconnects and clears
 * the printer and calls BuiltActivities.dropFirmwareChecks.
 */
package com.landarix.micro;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.micro.view.activity.MicroEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** Job 7 and the print job of job 4: text typed in the micro-text editor is rendered, previewed and printed. */
@RunWith(RobolectricTestRunner.class)
public class MicroTextPrintTest {

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        app.auth.BuiltActivities.dropFirmwareChecks();
    }

    @Test
    public void typedTextReachesTheStandInPrinterAsThePreviewedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            // The route is resolved from the application context, so the started intent is read
            // from the application's shadow, not from an activity.
            ARouter.getInstance().build("/Micro/Editor").navigation(app);
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            MicroEditActivity editor = Robolectric.buildActivity(MicroEditActivity.class, started[0]).setup().get();
            editor.binding.editText.setText("Hi 42");

            // The print icon is a private field of PrintToolbar, reached by reflection. Renaming
            // that field makes getDeclaredField throw NoSuchFieldException.
            Field printImage = PrintToolbar.class.getDeclaredField("printImage");
            printImage.setAccessible(true);
            ((View) printImage.get(editor.binding.toolbar)).performClick();
            waitFor(() -> editor.printViewModel.getPreview() != null);
            // The darkened preview is the reference for the dot comparison. It is read only after
            // the plain preview exists.
            Bitmap preview = editor.printViewModel.getDarkenedPreview();

            editor.previewFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            List<Bitmap> pages = stand.pages();
            Bitmap printed = pages.get(0);
            // one page as wide as the print head, as tall as the rendered text
            assertEquals(1, pages.size());
            // Printed width is the preview width rounded up to whole bytes of eight dots. A 100 px
            // preview gives (100 + 7) / 8 * 8 = 104, while 104 stays 104.
            assertEquals((preview.getWidth() + 7) / 8 * 8, printed.getWidth());
            assertEquals(preview.getHeight(), printed.getHeight());
            assertTrue(printed.getHeight() > 0);
            // Every dot of every row is checked, including the padding columns past the preview
            // width. There sent is false, so those dots must not be black.
            for (int y = 0; y < preview.getHeight(); y++) {
                for (int x = 0; x < printed.getWidth(); x++) {
                    // A preview pixel counts as ink when its red channel is below 128. For
                    // example, red 127 is sent and red 128 is not.
                    boolean sent = x < preview.getWidth() && Color.red(preview.getPixel(x, y)) < 128;
                    boolean got = printed.getPixel(x, y) == Color.BLACK;
                    assertEquals("dot " + x + "," + y, sent, got);
                }
            }
        }
    }

    /** Job 7, save: the editor's save icon writes the typed text, as the field shows it, to the gallery's Pictures folder. */
    @Test
    public void typedTextIsSavedToTheGalleryAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Names present before the save are recorded so only files created afterwards are
        // considered. A missing folder lists as null and is treated as empty.
        List<String> before = pictures.list() == null ? List.of() : List.of(pictures.list());
        ARouter.getInstance().build("/Micro/Editor").navigation(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        org.robolectric.android.controller.ActivityController<MicroEditActivity> controller =
                Robolectric.buildActivity(MicroEditActivity.class, started[0]).setup().visible();
        try {
            MicroEditActivity editor = controller.get();
            editor.binding.editText.setText("Hi 42");
            BuiltActivities.layOut(editor.getWindow().getDecorView());
            // Zeroes the shared lastActionTime so that an action from an earlier test does not
            // count as recent when the icon is tapped.
            com.landarix.basiclib.util.ActionThrottle.lastActionTime = 0;
            editor.printIcon.performClick();
            // the field as shown is among the new pictures (a save an earlier test left running may land in the
            // shared pictures folder too, so the newest picture need not be this one)
            int width = editor.binding.editText.getWidth(), height = editor.binding.editText.getHeight();
            // A file matches only if it decodes and its size equals the field's measured width and
            // height. New files of any other size are skipped.
            waitFor(() -> {
                File[] now = pictures.listFiles();
                if (now != null) for (File f : now) {
                    Bitmap b = null;
                    try {
                        // Only names absent from the earlier listing are decoded, so pictures that
                        // were already there are never opened.
                        if (!before.contains(f.getName())) b = BitmapFactory.decodeFile(f.getPath());
                    } catch (RuntimeException partlyWritten) {
                        // read again on the next round
                    }
                    if (b != null && b.getWidth() == width && b.getHeight() == height) return true;
                }
                return false;
            });
            // A positive height shows the field had been laid out when its size was taken, so the
            // size match above was not against a zero-sized field.
            assertTrue(height > 0);
        } finally {
            // Closing the controller in finally tears the editor down whether or not the picture
            // turned up.
            controller.close();
        }
    }
}
