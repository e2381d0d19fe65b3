/*
 * Seeds two tattoo records through TattooRecordManager and waits until the database counts both,
 * then opens the record screen. It checks that the list shows them, that a tapped row opens the
 * cut print with that record's image, and that the manage bar's select-all and delete empty the
 * store. Database counts run on a worker thread through offMain. The before and after hooks reset
 * the shared static database, paper type and printer, so each test starts without state left by
 * another.
 */
package com.landarix.image.tattoo;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.tattoo.model.datasource.TattooDatabase;
import com.landarix.image.tattoo.view.activity.TattooRecordManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.auth.BuiltActivities;
import app.dialog4.MessageDialog;
import tattoo.record.TattooRecordManager;

/** The Mine tab's print records: the stored tattoo records are listed, a tapped one opens its cut print, and the manage bar deletes them all. */
@RunWith(RobolectricTestRunner.class)
public class TattooRecordManageTest {

    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Before
    public void freshRecords() {
        ConnectedStandInPrinter.choose();
        // Cleared before the test so a database instance left by an earlier test is not reused.
        TattooDatabase.instance = null;
    }

    @After
    public void closeRecords() {
        // The null check covers a test that failed before any database was opened; closing comes
        // before dropping the reference so the open handle is not just abandoned.
        if (TattooDatabase.instance != null) TattooDatabase.instance.close();
        TattooDatabase.instance = null;
        // Static paper and printer choices are shared across tests, so they are cleared here.
        paper.policy.PaperManager.currentType = null;
        app.printer3.PrinterManager.setCurrentPrinter(null);
    }

    private static <T> T offMain(Callable<T> query) throws Exception {
        // Each call makes its own single-thread executor and blocks on get, so the caller waits
        // for the query's result; a failing query surfaces as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static int stored() {
        try {
            return offMain(() -> TattooDatabase.getInstance().getTattooDao().getRecordCount());
        } catch (Exception e) {
            // Wrapping as unchecked lets stored() be called inside the waitFor lambda, which
            // cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theStoredRecordsAreListedPrintedAndDeleted() throws Exception {
        // Two records as a tattoo print stores them: the row, and its thumbnail and print image on disk.
        TattooRecordManager records = new TattooRecordManager();
        for (int color : new int[]{Color.BLACK, Color.GRAY}) {
            Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            image.eraseColor(color);
            // Each record uses the same 40 by 60 bitmap for both images; blockingAwait holds the
            // loop until that record's creation finishes.
            records.createRecord(UUID.randomUUID().toString(), "", false, image, image, new Pair<>(2, 2), 60, false, null).blockingAwait();
        }
        // The new rows may be counted only later, so the count is polled until it reaches two.
        waitFor(() -> stored() == 2);

        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), TattooRecordManageActivity.class.getName());
        TattooRecordManageActivity screen = built.track(Robolectric.buildActivity(TattooRecordManageActivity.class, open)).setup().get();
        waitFor(() -> screen.viewModel.getCurrentRecords().size() == 2);
        RecyclerView list = screen.recordFragment.binding.rvRecordList;
        // Laying out the list creates the view holders that findViewHolderForAdapterPosition
        // needs.
        BuiltActivities.layOut(list);
        // The two records and the list's footer.
        assertEquals(3, list.getAdapter().getItemCount());

        // A tapped record opens the cut print with the record's print image.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] print = new Intent[1];
        // A lambda cannot assign a local variable, so the started intent is captured in a
        // one-element array.
        waitFor(() -> (print[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(TattooCutPrintActivity.class.getName(), print[0].getComponent().getClassName());
        String key = print[0].getStringExtra("tattooCutPrintBitmapKey");
        // A width of 40 matches the bitmap made above, showing that the record's own print image
        // was cached under the passed key.
        assertEquals(40, com.landarix.basiclib.manager.BitmapManager.getBitmap(key).getWidth());
        // Removed so the bitmap does not stay in the static cache after the test.
        com.landarix.basiclib.manager.BitmapManager.bitmapCache.remove(key);

        // Manage: select all, delete, confirm.
        screen.cancelButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.manageBar.getRoot().getVisibility());
        screen.binding.manageBar.cbSelectAll.performClick();
        assertEquals(2, screen.viewModel.getHistorySelected().size());
        screen.binding.manageBar.btnDelete.performClick();
        // Idling lets the dialog's fragment transaction commit, so the lookup by tag can find it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageDialog confirm = (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("DeleteConfirm");
        assertNotNull(confirm);
        confirm.binding.thirdText.performClick();
        // Deletion finishes off the main thread, so both the stored count and the list are polled
        // until they are empty.
        waitFor(() -> stored() == 0 && screen.viewModel.getCurrentRecords().isEmpty());
        assertEquals(0, stored());
        assertTrue(screen.viewModel.getCurrentRecords().isEmpty());
    }
}
