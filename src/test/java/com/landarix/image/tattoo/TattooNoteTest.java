package com.landarix.image.tattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.tattoo.model.datasource.TattooDatabase;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The tattoo note editor: its route, the album's photos laid out on the paper, printed to the stand-in printer and kept as a tattoo record. */
@RunWith(RobolectricTestRunner.class)
public class TattooNoteTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /** The record store is process-wide: this test's records go to a database of its own. */
    @Before
    public void freshRecords() {
        TattooDatabase.instance = null;
    }

    @After
    public void closeRecords() {
        if (TattooDatabase.instance != null) TattooDatabase.instance.close();
        TattooDatabase.instance = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T offMain(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void theNoteEditorPrintsTheAlbumsPhotosAndKeepsARecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/Tattoo/Note/Home").navigation(app);
        Intent[] routed = new Intent[1];
        await(() -> (routed[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LandaNiaEditActivity.class.getName(), routed[0].getComponent().getClassName());

        // The tattoo home's note entry: the album hands its photos to the editor.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(ConnectedStandInPrinter.photo(80, 120, Color.BLACK)));
        Intent intent = LandaNiaEditActivity.createIntent(app).putExtra("isTattooEdit", true).putStringArrayListExtra("args_pathList", picked);
        LandaNiaEditActivity note = standIn.track(Robolectric.buildActivity(LandaNiaEditActivity.class, intent).setup().visible()).get();
        await(() -> note.binding.vEditArea.getAllItemView().size() == 1 && note.binding.vEditArea.getAllItemView().get(0).getWidth() > 0);
        assertEquals(1, note.editModel.getElementListSize());

        int before = offMain(() -> TattooDatabase.getInstance().getTattooDao().getRecordCount());
        ConnectedStandInPrinter.clickPrint(note.binding.toolbar);
        await(() -> note.printViewModel.previewData.getValue() != null && note.previewFragment.binding != null);
        ((PrintPreviewFragmentBinding) note.previewFragment.binding).printButton.performClick();
        await(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap page = standIn.stand.pages().get(0);
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        int[] after = new int[1];
        await(() -> {
            try {
                return (after[0] = offMain(() -> TattooDatabase.getInstance().getTattooDao().getRecordCount())) > before;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(before + 1, after[0]);
    }
}
