/*
 * Stores AI drawing messages through the Room DAO and reads them back per user. All DAO work runs
 * on a single-thread executor, and each call blocks for its result. Three rows are inserted out of
 * time order for two users. Reading user u1 must give that user's two rows sorted by time, with
 * the image list joined and the style kept. Deleting u1 must leave u2's row alone. Tear-down
 * closes the database singleton and clears it, so a later test opens a fresh one.
 */
package com.landarix.image.ai.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.aimessage.dao.AIMessageDao;
import app.core.AppContext;

import com.landarix.image.ai.draw.db.database.WelnoTiaDatabase;
import com.landarix.image.ai.draw.db.table.AIMessagePo;
import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The AI drawing chat history as the text-to-image screen stores it: rows per user, in time order. */
@RunWith(RobolectricTestRunner.class)
public class AIMessageHistoryTest {

    /**
     * This one background thread serves every DAO call, so the calls run in the order they are
     * submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // Closing the database and nulling the static instance makes the next getInstance build a
        // new database.
        WelnoTiaDatabase.instance.close();
        WelnoTiaDatabase.instance = null;
        io.shutdown();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        // get() blocks until the work is done and rethrows any failure inside an
        // ExecutionException, so a DAO error fails the test.
        return io.submit(work).get();
    }

    /**
     * Every message is marked SUCCEED with style "style-7"; callers choose the user, the
     * direction, the time, the text and the images.
     */
    private static AIMessage message(String user, AIMessageType type, long time, String text, List<String> images) {
        AIMessage m = new AIMessage();
        m.setUserId(user);
        m.setMessageType(type);
        m.setState(AIMessageState.SUCCEED);
        m.setMessageTime(time);
        m.setSendMessage(text);
        m.setImageList(images);
        m.setStyleId("style-7");
        return m;
    }

    @Test
    public void messagesAreStoredPerUserInTimeOrderAndClearedPerUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All four static context fields point at the Robolectric application before the database
        // is first asked for below.
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        AIMessageDao dao = WelnoTiaDatabase.getInstance().getAIMessageDao();

        onIo(() -> {
            // The RECEIVE row at time 2000 goes in before the SEND row at 1000, so the order read
            // back comes from the time and not from insertion.
            dao.insert(new AIMessagePo(message("u1", AIMessageType.RECEIVE, 2000, "a cat", Arrays.asList("/x/a.jpg", "/x/b.jpg")), null));
            dao.insert(new AIMessagePo(message("u1", AIMessageType.SEND, 1000, "a cat", null), null));
            // The u2 row at 1500 falls between u1's two times and must still be left out of u1's
            // rows.
            dao.insert(new AIMessagePo(message("u2", AIMessageType.SEND, 1500, "a dog", null), null));
            return null;
        });

        List<AIMessagePo> rows = onIo(() -> dao.getByUserId("u1"));
        assertEquals(2, rows.size());
        // The SEND row at 1000 comes before the RECEIVE row at 2000, which is ascending time. The
        // stored type is compared with the enum's getValue().
        assertEquals(AIMessageType.SEND.getValue(), rows.get(0).getMessageType());
        assertEquals(AIMessageType.RECEIVE.getValue(), rows.get(1).getMessageType());
        // The two paths are stored as one string, joined by a comma with no spaces.
        assertEquals("/x/a.jpg,/x/b.jpg", rows.get(1).getImageList());
        assertEquals("style-7", rows.get(1).getStyleId());

        onIo(() -> {
            dao.deleteByUserId("u1");
            return null;
        });
        // Deleting u1 empties only u1; the single u2 row at 1500 remains.
        assertTrue(onIo(() -> dao.getByUserId("u1")).isEmpty());
        assertEquals(1, onIo(() -> dao.getByUserId("u2")).size());
    }
}
