/*
 * Tests the scan database through GroupStore and RecordStore under Robolectric. The first test
 * stores a group, one record in it and one record without a group, then reads them back by name
 * and by group. The second test moves a record to another group, deletes that group, then deletes
 * every record. Each test starts with the app context set and no open database instance, and every
 * store call runs inside off().
 */
package scan.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landarix.scan.database.ScanDatabase;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;

import app.core.AppContext;


/** scan.db as the scan records keep it: groups, records per group, moving records, deleting a group. */
@RunWith(RobolectricTestRunner.class)
public class ScanRecordStoreTest {

    @Before
    public void setUp() {
        // Both context fields are set to the Robolectric application before any store is built.
        // The database file is later looked up through that same application.
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
        // Clearing the shared instance keeps a database opened by an earlier test out of this one.
        ScanDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // The instance is closed before it is cleared, so no connection stays open into the next
        // test.
        if (ScanDatabase.instance != null) ScanDatabase.instance.close();
        ScanDatabase.instance = null;
    }

    @Test
    public void recordsAreStoredPerGroupInScanDb() throws Exception {
        off(() -> {
            GroupStore groups = new GroupStore();
            RecordStore records = new RecordStore();
            Group work = new Group("work");
            groups.insertGroup(work);
            Record r1 = new Record(work.id);
            r1.imagePath = "/files/scan/record/1/image.png";
            records.insertRecord(r1);
            // The cast picks the String overload of the constructor, which gives a record with no
            // group.
            Record loose = new Record((String) null);
            loose.imagePath = "/files/scan/record/2/image.png";
            records.insertRecord(loose);

            assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("scan.db").exists());
            assertEquals(work.id, groups.findGroupByName("work").id);
            assertNull(groups.findGroupByName("home"));
            // The count is two because getAllRecords returns both the grouped record and the loose
            // one.
            assertEquals(2, records.getAllRecords().size());
            Record stored = records.getRecordsByGroup(work.id).get(0);
            assertEquals(r1.id, stored.id);
            assertEquals(r1.imagePath, stored.imagePath);
        });
    }

    @Test
    public void movingRecordsAndDeletingTheirGroup() throws Exception {
        off(() -> {
            GroupStore groups = new GroupStore();
            RecordStore records = new RecordStore();
            Group a = new Group("a");
            Group b = new Group("b");
            groups.insertGroup(a);
            groups.insertGroup(b);
            Record r = new Record(a.id);
            r.imagePath = "p";
            records.insertRecord(r);

            // Inserting the existing record again for group b is expected to move it: afterwards a
            // has no records and b has one.
            records.insertRecordsForGroup(Collections.singletonList(r), b.id);
            assertTrue(records.getRecordsByGroup(a.id).isEmpty());
            assertEquals(1, records.getRecordsByGroup(b.id).size());

            groups.dao.deleteAll(Arrays.asList(GroupStore.groupToPo(b)));
            assertEquals("group b is gone", 1, groups.getAllGroups().size());
            // Only r remains, so index 0 is r. The test expects its groupId to be cleared, not the
            // record to be removed.
            assertNull("its record stays, without a group", records.getAllRecords().get(0).groupId);

            records.deleteRecords(records.getAllRecords());
            assertTrue(records.getAllRecords().isEmpty());
        });
    }

    /** Room refuses the main thread; the app runs these calls on its io scheduler. */
    private static void off(Runnable work) throws Exception {
        var pool = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the work finishes and rethrows a failed assertion wrapped in an
            // ExecutionException, so the test still fails.
            pool.submit(work).get();
        } finally {
            pool.shutdown();
        }
    }
}
