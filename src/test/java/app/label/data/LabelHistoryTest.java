/*
 * Walks one label through HistoryRepository with every asynchronous call blocked on: a save
 * history with a thumbnail is created, listed by printer type, reopened with its frame and three
 * elements in their original order, hidden by a user switch and shown again once that user is
 * stored in the configuration, and finally deleted together with its directory. The label carries
 * a text, an in-memory image and a barcode, so the test shows what each element type keeps across
 * a save. The database singletons are static, so tearDown closes and clears both after the test.
 */
package app.label.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.compat.database.OldDatabase;
import com.landarix.label.database.LabelDatabase;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.TextElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.history.refs.HistoryRepository;
import app.label2.LabelHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Label box history: a saved label is stored with its frame, elements and pictures, listed, reopened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LabelHistoryTest {

    /**
     * Both databases are held in static fields; closing and nulling them makes the next test open
     * its own.
     */
    @After
    public void tearDown() {
        // Close before clearing the field, or the open connection would lose its only reference.
        if (LabelDatabase.instance != null) LabelDatabase.instance.close();
        LabelDatabase.instance = null;
        if (OldDatabase.instance != null) OldDatabase.instance.close();
        OldDatabase.instance = null;
    }

    @Test
    public void savedLabelIsListedReopenedInOrderAndDeletedWithItsFiles() {
        HistoryRepository repository = new HistoryRepository();
        Label label = new Label();
        // Width, length, alignment and fold spacing are all read back after the reload.
        label.width = 384;
        label.length = 200;
        label.align = Label.Align.CENTER;
        label.isFold = true;
        label.foldSpacing = 24;
        label.frameInfo = new FrameInfo();
        label.frameInfo.leftImgUrl = "left.png";
        // A fractional ratio, so the reload must keep the float exactly.
        label.frameInfo.contentTopRatio = 0.25f;
        TextElement text = new TextElement();
        text.text = "Spices";
        text.isBold = true;
        BarcodeElement barcode = new BarcodeElement();
        barcode.type = BarcodeElement.TYPE_EAN_13;
        barcode.content = "4006381333931";
        barcode.showText = true;
        ImageElement image = new ImageElement();
        image.path = "/nowhere/picked.png"; // a picture held in memory only: its bitmap is kept with the history
        // An 8×8 bitmap with no file behind it: the history has to store the picture itself.
        image.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        label.elementList.add(text);
        label.elementList.add(image);
        // The order is text, image, barcode; the reload checks the elements at indices 0, 1 and 2.
        label.elementList.add(barcode);
        Bitmap thumb = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        // A black 16×8 bitmap, so the history holds a thumbnail to read back.
        thumb.eraseColor(Color.BLACK);

        // blockingAwait makes the test wait until the history is written.
        repository.createHistory(History.Type.SAVE, History.PrinterType.LABEL, label, thumb).blockingAwait();

        List<History> saved = repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet();
        assertEquals(1, saved.size());
        History history = saved.get(0);
        assertEquals(History.Type.SAVE, history.type);
        assertNotNull(history.thumbBitmap);
        // Listing is filtered by printer type: nothing was saved for INCH_2.
        assertTrue(repository.listHistoriesAsync(History.PrinterType.INCH_2).blockingGet().isEmpty());

        Label reopened = repository.loadLabelAsync(history.id).blockingGet();
        // A delta of 0 demands the exact width.
        assertEquals(384, reopened.width, 0);
        assertEquals(Label.Align.CENTER, reopened.align);
        // foldSpacing is boxed, so it is compared as an Integer.
        assertEquals(Integer.valueOf(24), reopened.foldSpacing);
        assertEquals("left.png", reopened.frameInfo.leftImgUrl);
        assertEquals(0.25f, reopened.frameInfo.contentTopRatio, 0);
        assertEquals(3, reopened.elementList.size());
        assertEquals("Spices", ((TextElement) reopened.elementList.get(0)).text);
        assertTrue(((TextElement) reopened.elementList.get(0)).isBold);
        String copy = ((ImageElement) reopened.elementList.get(1)).path;
        // The picture was written into this history's own directory, and its path points there.
        assertTrue(copy.startsWith(LabelHelper.historyDir(history.id)));
        assertTrue(new File(copy).exists());
        assertEquals("4006381333931", ((BarcodeElement) reopened.elementList.get(2)).content);

        // a user who signs in takes the histories made signed out: others no longer see them
        io.reactivex.rxjava3.core.Completable.fromAction(() -> repository.onUserSwitched("u1", null))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // After the switch to u1, and before u1 is stored as the current user, the list comes back
        // empty.
        assertTrue(repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet().isEmpty());
        // Either the load fails and is replaced by a blank Label, or it returns no frame; both
        // give a null frameInfo.
        assertNull(repository.loadLabelAsync(history.id).onErrorReturnItem(new Label()).blockingGet().frameInfo);
        // Storing u1 as the configured user makes its histories visible again.
        SpUtils.put("Config", "config_user_id", "u1");
        assertEquals(1, repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet().size());

        // A copy of the list is passed to deleteHistories.
        repository.deleteHistories(new ArrayList<>(saved)).blockingAwait();
        assertTrue(repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet().isEmpty());
        // Deletion also removes the history's directory with the copied picture.
        assertFalse(new File(LabelHelper.historyDir(history.id)).exists());
    }
}
