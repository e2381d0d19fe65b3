/*
 * Exercises NoteDatabase's DAOs directly. A record and its text element inserted in one
 * transaction are written to note.db on disk. Lookups match on both record id and user id, and
 * deleting the record takes its elements with it. A second test moves guest and unowned records to
 * a signed-in user and checks the newest-first order. The migration test runs MIGRATION_1_2 alone
 * on a bare in-memory version 1 database. Room calls go through off, which runs them on a worker
 * thread and rethrows their failures.
 */
package com.landarix.note.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.landarix.note.database.tabel.NoteRecordPO;
import com.landarix.note.database.tabel.TextElementPO;
import com.landarix.note.model.entity.NoteRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;

import app.core.AppContext;


/** note.db (schema 8) as the note records store it: rows per user, elements tied to their record, and the 1->2 migration. */
@RunWith(RobolectricTestRunner.class)
public class NoteDatabaseTest {

    @Before
    public void setUp() {
        // Set to the Robolectric application before any test calls getInstance.
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // Cleared so getInstance in each test opens its own database.
        NoteDatabase.instance = null;
    }

    @After
    public void tearDown() {
        if (NoteDatabase.instance != null) NoteDatabase.instance.close();
        NoteDatabase.instance = null;
    }

    /**
     * Every helper record is a DRAFT; the time argument is what the newest-first order is checked
     * against.
     */
    private static NoteRecordPO record(String id, String userId, long time) {
        NoteRecordPO po = new NoteRecordPO();
        po.id = id;
        po.userId = userId;
        po.type = NoteRecord.Type.DRAFT;
        po.updateTime = time;
        return po;
    }

    @Test
    public void savedNoteRowsLandInNoteDbAndDeleteCascades() throws Exception {
        off(() -> {
            NoteDatabase db = NoteDatabase.getInstance();
            // Inside one transaction the record row and the element pointing at it through
            // recordId "n1" are stored together.
            db.runInTransaction(() -> {
                db.noteRecordDao().insert(record("n1", "u1", 1));
                TextElementPO text = new TextElementPO();
                text.elementId = "t1";
                text.recordId = "n1";
                text.text = "hello";
                db.textElementDao().insert(Collections.singletonList(text));
            });
            assertTrue(new File(RuntimeEnvironment.getApplication().getDatabasePath("note.db").getPath()).exists());
            assertEquals("hello", db.textElementDao().getByRecordId("n1").get(0).text);
            assertNotNull(db.noteRecordDao().findByIdAndUserId("n1", "u1"));
            // The same record id under another user yields null, so the user id is part of the
            // match.
            assertNull("another user's record is not found", db.noteRecordDao().findByIdAndUserId("n1", "u2"));

            // A fresh object with the same fields is enough to delete the stored row.
            db.noteRecordDao().delete(record("n1", "u1", 1));
            assertTrue("elements go with their record", db.textElementDao().getByRecordId("n1").isEmpty());
        });
    }

    @Test
    public void guestRecordsAreClaimedOnSignIn() throws Exception {
        off(() -> {
            NoteDatabase db = NoteDatabase.getInstance();
            // An empty userId counts as unowned: for "guest" the query returns "a" and "b" but not
            // "c", hence 2.
            db.noteRecordDao().insert(record("a", "", 1));
            db.noteRecordDao().insert(record("b", "guest", 2));
            db.noteRecordDao().insert(record("c", "other", 3));
            assertEquals(2, db.noteRecordDao().getRecordsForUserOrUnowned("guest").size());

            // After the reassign "b" belongs to "me", and the claim then gives "me" the unowned
            // "a" as well.
            db.noteRecordDao().reassignUserId("guest", "me");
            db.noteRecordDao().claimUnownedRecords("me");
            // "b" (time 2) comes before "a" (time 1); "other" keeps only "c".
            assertEquals("newest first", "b", db.noteRecordDao().getRecordsByUser("me").get(0).id);
            assertEquals(2, db.noteRecordDao().getRecordsByUser("me").size());
            assertEquals(1, db.noteRecordDao().getRecordsByUser("other").size());
        });
    }

    @Test
    public void migrationOneToTwoAddsIsMaterialWithZero() {
        // A null name gives an in-memory database; version 1 with only an id column is the state
        // the migration starts from.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null).callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE ImageElement (id TEXT NOT NULL PRIMARY KEY)");
                                db.execSQL("INSERT INTO ImageElement (id) VALUES ('i1')");
                            }

                            // Left empty because this helper is only ever opened at version 1.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // Called directly, without Room; the existing row must get 0 in the new column.
        NoteDatabase.MIGRATION_1_2.migrate(db);
        try (Cursor c = db.query("SELECT isMaterial FROM ImageElement WHERE id = 'i1'")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        helper.close();
    }

    /** Room refuses the main thread; the app runs these calls on its io scheduler. */
    private static void off(Runnable work) throws Exception {
        // A single worker thread keeps the calls off the test thread; get rethrows an assertion
        // failure as an ExecutionException so the test still fails, and shutdown in finally stops
        // the worker either way.
        var pool = Executors.newSingleThreadExecutor();
        try {
            pool.submit(work).get();
        } finally {
            pool.shutdown();
        }
    }
}
