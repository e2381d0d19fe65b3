/*
 * Checks the note records flow end to end under Robolectric. A draft saved through NoteRepository
 * and a record written straight into the old database's tables both reach the records activity's
 * view model, and clicking the first draft row finishes the activity with that draft's id. Loading
 * either id through the repository returns its text. Two more tests cover splitting an old table's
 * cell string into rows, and deleting every loaded record. setUp drops the static database
 * instances so each test gets its own, and tearDown closes the tracked activities before it closes
 * and clears whatever databases the test opened.
 */
package com.landarix.note;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.compat.database.OldDatabase;
import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.database.NoteDatabase;
import com.landarix.note.model.entity.Note;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.activity.NoteRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.login.LoginUserStore;
import app.note.convert.NoteRepository;
import note.panel.RecordListFragment;
import app.auth.BuiltActivities;

/** Note records: a saved draft and a note of the old sticker store are listed, and a picked one reopens with its elements. */
@RunWith(RobolectricTestRunner.class)
public class NoteRecordsTest {

    /**
     * Activities passed to track are closed by closeActivities at the start of tearDown, ahead of
     * the database closes.
     */
    @Rule
    public final BuiltActivities activities = new BuiltActivities();

    /**
     * Records are listed per user id, so the test starts signed out, on a device with an id, with databases of its
     * own: an earlier test's background work may have left a database open in its files or a user stored, and its
     * requests (whose headers carry the device id) could store a second generated id while this test makes one.
     */
    @Before
    public void setUp() {
        // The current instances are captured first so they can still be closed after the static
        // fields below are cleared.
        NoteDatabase notes = NoteDatabase.instance;
        OldDatabase old = OldDatabase.instance;
        // Cleared before any close, so nothing this test does is handed the previous test's
        // instances.
        NoteDatabase.instance = null;
        OldDatabase.instance = null;
        // closed on a thread of their own: a close from here may wait for that work (see NoteEditorTest)
        if (notes != null || old != null) {
            Thread closing = new Thread(() -> {
                if (notes != null) notes.close();
                if (old != null) old.close();
            });
            // As a daemon the closing thread cannot keep the JVM alive, and setUp never joins it,
            // so a slow close does not hold up this test.
            closing.setDaemon(true);
            closing.start();
        }
        LoginUserStore.clearLoginUser();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "note-records-test");
    }

    @After
    public void tearDown() {
        activities.closeActivities();
        // Closes only what this test opened, then clears the field so the next setUp finds nothing
        // left to close.
        if (NoteDatabase.instance != null) NoteDatabase.instance.close();
        NoteDatabase.instance = null;
        if (OldDatabase.instance != null) OldDatabase.instance.close();
        OldDatabase.instance = null;
    }

    /**
     * Returns the text of the first TextElement in the note's element list, ignoring later ones,
     * or null when the note has none.
     */
    private static String text(Note note) {
        for (NoteElement element : note.elementList) {
            if (element instanceof TextElement) return ((TextElement) element).text;
        }
        return null;
    }

    /**
     * Finds the index-th RecordListFragment in fragment manager order and lays out its list so
     * that rows exist to click. It returns null while that fragment is not yet attached.
     */
    private static RecyclerView rows(NoteRecordActivity activity, int index) {
        int seen = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Because of the short-circuit, seen only counts RecordListFragments, so index 1 means
            // the second list even when other fragments sit between them.
            if (f instanceof RecordListFragment && seen++ == index) {
                RecyclerView rv = ((RecordListFragment) f).binding.rvRecordList;
                // Zero is an unspecified measure spec; the fixed 1080 by 1920 layout that follows
                // is what gives the list room to create child views.
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        return null;
    }

    @Test
    public void savedDraftAndOldNoteAreListedAndReopened() throws Exception {
        NoteRepository repository = new NoteRepository();
        Note note = new Note();
        TextElement text = new TextElement();
        text.text = "Buy paper rolls";
        note.elementList.add(text);
        // blockingAwait waits for the save to finish, so the record exists before the activity
        // queries it; the 40 by 60 bitmap is the preview.
        repository.saveNewNote(NoteRecord.Type.DRAFT, note, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)).blockingAwait();
        // saveNewNote fills in note.record, and its id is the value the activity must return and
        // loadNote must accept.
        String draftId = note.record.id;

        // a note of the old sticker store (history, with one text sticker)
        OldDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Record (id, updateTime, type, previewPath) VALUES (?, ?, ?, ?)",
                new Object[]{1700000000000L, "2023-11-14", 1, ""});
        // The Text row's recordId equals the Record id inserted just above, which is how the
        // sticker is read back as that record's text element.
        OldDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Text (text, size, typeface, align, hasLine, isBold, isItalic, resId, id, `left`, top, width, height, rotation, recordId)"
                        + " VALUES (?, 14, '', 1, 0, 1, 0, 0, 1700000000001, 10, 20, 300, 80, 0, 1700000000000)",
                new Object[]{"Old shopping list"});

        // the editor opens the records for a result
        NoteRecordActivity records = activities.track(Robolectric.buildActivity(NoteRecordActivity.class, new Intent()).setup()).get();
        // The supplier gives null until the drafts have loaded, so the size checks below run on
        // the loaded lists.
        await(() -> records.viewModel.draftRecords.isEmpty() ? null : true);
        assertEquals(1, records.viewModel.draftRecords.size());
        assertEquals(1, records.viewModel.historyRecords.size());
        // The only history entry is the old-store record, which comes back as a CompatNoteRecord.
        assertTrue(records.viewModel.historyRecords.get(0) instanceof CompatNoteRecord);

        // Waits for the first list to be attached and to have at least one row; rows returns null
        // until then.
        RecyclerView drafts = await(() -> {
            RecyclerView rv = rows(records, 0);
            return rv != null && rv.getChildCount() > 0 ? rv : null;
        });
        // Picking a draft finishes the activity with RESULT_OK and the draft's id under the
        // "recordId" extra.
        drafts.getChildAt(0).performClick();
        assertTrue(records.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
        assertEquals(draftId, shadowOf(records).getResultIntent().getStringExtra("recordId"));

        // reopened as the editor loads it
        Note reopened = repository.loadNote(draftId).blockingGet();
        assertEquals("Buy paper rolls", text(reopened));
        // The old record is loaded by the decimal string of the long id it was inserted with.
        Note old = repository.loadNote("1700000000000").blockingGet();
        assertTrue(old.record instanceof CompatNoteRecord);
        // Type 1 in the old Record table comes back as HISTORY.
        assertEquals(NoteRecord.Type.HISTORY, old.record.type);
        assertEquals("Old shopping list", text(old));
    }

    @Test
    public void anOldTableOfTwoRowsByThreeColumnsKeepsItsCells() throws Exception {
        OldDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Record (id, updateTime, type, previewPath) VALUES (?, ?, ?, ?)",
                new Object[]{7L, "2023-11-14", 1, ""});
        // With 2 rows and 3 columns, "a,b,c,d,e,f" splits into [a, b, c] then [d, e, f]: each row
        // takes the next colCount values.
        OldDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Tables (rowCount, colCount, innerLineType, innerLinerColor, outerLinerType, outerLinerColor, strings, id, `left`, top, width, height, rotation, recordId)"
                        + " VALUES (2, 3, 0, -16777216, 0, -16777216, ?, 8, 10, 20, 300, 200, 0, 7)",
                new Object[]{"a,b,c,d,e,f"});
        // Only the Tables row is tied to record 7, so the table is element 0.
        Note old = new NoteRepository().loadNote("7").blockingGet();
        assertEquals(Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("d", "e", "f")),
                ((TableElement) old.elementList.get(0)).cellList);
    }

    @Test
    public void deletingRecordsRemovesTheirRows() throws Exception {
        NoteRepository repository = new NoteRepository();
        Note note = new Note();
        TextElement text = new TextElement();
        text.text = "to delete";
        note.elementList.add(text);
        // A null preview bitmap is accepted when saving as HISTORY.
        repository.saveNewNote(NoteRecord.Type.HISTORY, note, null).blockingAwait();
        // The old record, with type 0 and no element rows, is still listed alongside the new one.
        OldDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Record (id, updateTime, type, previewPath) VALUES (?, ?, ?, ?)",
                new Object[]{42L, "2023-11-14", 0, ""});
        // loadRecords merges both stores, hence exactly 2: one saved note and one old record.
        List<NoteRecord> all = repository.loadRecords().blockingGet();
        assertEquals(2, all.size());

        // One call removes the records of both stores.
        repository.deleteRecordsAsync(all).blockingAwait();
        assertTrue(repository.loadRecords().blockingGet().isEmpty());
        // The loaded record objects still hold their ids after their rows are gone.
        assertNotNull(all.get(0).id);
    }
}
