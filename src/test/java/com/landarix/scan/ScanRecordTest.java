package com.landarix.scan;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;
import com.landarix.scan.view.activity.EnhancementActivity;
import com.landarix.scan.view.activity.ScanCameraActivity;
import com.landarix.scan.view.activity.ScanHomeActivity;
import com.landarix.scan.view.activity.ScanRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppContext;
import com.landarix.compat.database.OldDatabase;
import app.printer3.PrinterManager;
import scan.dao.GroupStore;
import scan.dao.RecordStore;
import com.landarix.scan.database.ScanDatabase;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** The basic scan: the home screen opens the camera, the enhanced page is saved into a group in scan.db, and the records screen lists it; the enhanced page prints. */
@RunWith(RobolectricTestRunner.class)
public class ScanRecordTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = AppContext.context = app;
        // Dropping the singleton makes the next use of ScanDatabase open it anew, so no test sees
        // a database closed or filled by an earlier one.
        ScanDatabase.instance = null;
        // the printer the app last used, as the start restores it (the enhancement screen's print needs it)
        ConnectedStandInPrinter.choose();
    }

    @After
    public void tearDown() {
        PrinterManager.setCurrentPrinter(null);
        app.auth.BuiltActivities.dropFirmwareChecks();
        // Closed only when a test opened it; the field is then cleared, as setUp does.
        if (ScanDatabase.instance != null) ScanDatabase.instance.close();
        ScanDatabase.instance = null;
    }

    /**
     * Runs the work on a fresh single-thread pool and blocks on get(), so an exception thrown
     * inside comes back wrapped in an ExecutionException; the pool is shut down even when the work
     * fails.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            return pool.submit(work).get();
        } finally {
            pool.shutdown();
        }
    }

    @Test
    public void enhancedPageIsSavedInItsGroupAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted before the click, and the test then checks that the
        // camera screen is the next activity started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanHomeActivity home = Robolectric.buildActivity(ScanHomeActivity.class).setup().get();
        home.binding.startScanView.performClick();
        assertEquals(ScanCameraActivity.class.getName(),
                await(() -> shadowOf(home).getNextStartedActivity()).getComponent().getClassName());

        // the camera's cropped page goes to the enhancement screen
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        EnhancementActivity enhance = Robolectric.buildActivity(EnhancementActivity.class,
                EnhancementActivity.createIntent(app, page)).setup().get();
        Group math = new Group("Math");
        // The group is stored before it is picked, and its id is the key the saved records are
        // queried by below.
        off(() -> { new GroupStore().insertGroup(math); return null; });
        // the group picked in the save dialog
        enhance.onGroupSelected(math);
        // await keeps polling while the lambda gives null, so the ternary turns a result code that
        // is not yet OK into null to keep waiting.
        await(() -> shadowOf(enhance).getResultCode() == Activity.RESULT_OK ? true : null);
        assertTrue(shadowOf(enhance).getResultIntent().getBooleanExtra(EnhancementActivity.IS_SAVED_RECORD, false));

        // Exactly one record is expected in the group, and its image must be a real file on disk.
        List<Record> stored = off(() -> new RecordStore().getRecordsByGroup(math.id));
        assertEquals(1, stored.size());
        assertTrue(new File(stored.get(0).imagePath).isFile());

        home.findViewById(res.R.id.scan_history).performClick();
        assertEquals(ScanRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records the started intent, so the records screen is built by hand once
        // the intent is checked.
        ScanRecordActivity records = Robolectric.buildActivity(ScanRecordActivity.class).setup().get();
        List<Record> listed = await(() -> records.viewModel.getRecords());
        assertEquals(stored.get(0).id, listed.get(0).id);
        // the group strip shows the group
        RecyclerView groups = records.binding.rvGroupList;
        // The strip is measured and laid out by hand, 1080 wide and at most 400 high, so the
        // RecyclerView binds children that can be counted.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, 400);
        assertTrue(groups.getChildCount() > 0);
    }

    @Test
    public void theEnhancedPageIsPrinted() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            org.robolectric.android.controller.ActivityController<EnhancementActivity> controller = Robolectric.buildActivity(EnhancementActivity.class,
                    EnhancementActivity.createIntent(RuntimeEnvironment.getApplication(), page)).setup();
            EnhancementActivity enhance = controller.get();
            // the toolbar's print opens the print preview, whose button sends the page to the printer
            ConnectedStandInPrinter.clickPrint(enhance.binding.toolbar);
            // The print button is clicked only after the view model has a preview to send.
            await(() -> enhance.previewFragment.viewModel.getPreview());
            enhance.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().isEmpty() ? null : true);
            controller.close();
        } finally {
            PrinterManager.disconnect();
        }
    }

    @Test
    public void oldWrongBookEntriesMoveIntoScanGroupsWhenTheRecordsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "wrong.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // Clearing the singleton makes getInstance open the old database afresh for seeding.
        OldDatabase.instance = null;
        off(() -> {
            androidx.sqlite.db.SupportSQLiteDatabase db = OldDatabase.getInstance().getOpenHelper().getWritableDatabase();
            // Two subjects and three entries: lens in Physics with a readable date, loose in
            // Other, and undated in Physics with a date that cannot be read.
            db.execSQL("INSERT INTO Subject (id, name) VALUES (?, ?)", new Object[]{7, "Physics"});
            db.execSQL("INSERT INTO Subject (id, name) VALUES (?, ?)", new Object[]{8, "Other"});
            db.execSQL("INSERT INTO WrongBook (name, createDate, imagePath, subjectId) VALUES (?, ?, ?, ?)",
                    new Object[]{"lens", "03-14", picture.getPath(), 7});
            db.execSQL("INSERT INTO WrongBook (name, createDate, imagePath, subjectId) VALUES (?, ?, ?, ?)",
                    new Object[]{"loose", "04-01", picture.getPath(), 8});
            db.execSQL("INSERT INTO WrongBook (name, createDate, imagePath, subjectId) VALUES (?, ?, ?, ?)",
                    new Object[]{"undated", "someday", picture.getPath(), 7});
            return null;
        });

        ScanRecordActivity records = Robolectric.buildActivity(ScanRecordActivity.class).setup().get();
        // Waiting for the groups means the move that runs when the records screen opens has
        // finished.
        await(() -> records.viewModel.getGroups());
        // "Other" becomes no group; an entry whose date can't be read is dropped; the old rows are gone
        Group physics = off(() -> new GroupStore().findGroupByName("Physics"));
        assertEquals(null, off(() -> new GroupStore().findGroupByName("Other")));
        List<Record> all = off(() -> new RecordStore().getAllRecords());
        // Of the three entries, undated is dropped, which leaves lens and loose; only lens keeps a
        // group, Physics, so that group holds one record and loose has none.
        assertEquals(2, all.size());
        assertEquals(1, off(() -> new RecordStore().getRecordsByGroup(physics.id)).size());
        assertTrue(off(() -> OldDatabase.getInstance().wrongBookDao().getAllWrongBooks()).isEmpty());
        // Closed and cleared so a later test opens the old database anew.
        OldDatabase.getInstance().close();
        OldDatabase.instance = null;
    }
}
