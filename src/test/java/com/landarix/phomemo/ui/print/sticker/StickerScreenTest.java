/*
 * Drives the sticker editor under Robolectric against a real Room database, either from the OCR
 * result page or from a draft seeded through StickerDao and picked back in, then checks the canvas
 * or the stored rows. Setup builds an App by hand on top of the Robolectric application, and
 * teardown clears App.instance and closes and nulls the AppDatabase singleton, so the next test's
 * getInstance opens the database anew. Every DAO call and raw query goes through onIo, which runs
 * it on a throwaway background thread. A picked draft is delivered by answering the record list's
 * started intent with a RESULT_OK carrying record_id and record_type, not by running that list.
 */
package com.landarix.phomemo.ui.print.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.draglayout.DragView;
import com.landarix.draglayout.MoveLayout;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.data.AppDatabase;
import com.landarix.phomemo.data.dao.StickerDao;
import com.landarix.phomemo.data.entity.Record;
import com.landarix.phomemo.data.entity.Sticker;
import com.landarix.phomemo.ui.ocr.DocOcrResultActivity;
import com.landarix.phomemo.utils.PathUtil;
import com.landarix.phomemo.widget.MyGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.auth.BuiltActivities;
import app.auth.Waits;
import stubs.api.ApiServer;

/** The older generation's sticker screen (G1), opened as its OCR result page opens it: the text, a QR sticker, the draft in phomemo.db. */
@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    @Rule public BuiltActivities built = new BuiltActivities();

    /** The G1 screens read their Application (App) for settings; its own start would have created it. */
    @Before
    public void startG1Application() throws Exception {
        // attachBaseContext is protected, hence the reflection; the base context has to be
        // attached before onCreate so the new App reaches resources and files through the
        // Robolectric application it wraps.
        App app = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        app.onCreate();
        // The permission is granted on the Robolectric application itself, the context the
        // hand-built App only wraps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void clearG1Application() throws Exception {
        // App.instance is static and would otherwise still point at this test's App during the
        // next one.
        App.instance = null;
        // INSTANCE is private, so reflection closes the open database and nulls the field; if it
        // were left set, the next test would get this test's database from getInstance.
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        AppDatabase opened = (AppDatabase) database.get(null);
        if (opened != null) opened.close();
        database.set(null, null);
    }

    @Test
    public void ocrTextAddedToStripWithQrCodeIsSavedAsDraft() {
        // The extra carries leading and trailing spaces; the editor is expected to show "Milk,
        // eggs", so the text is trimmed somewhere between this page and the editor.
        Intent ocr = new Intent(RuntimeEnvironment.getApplication(), DocOcrResultActivity.class).putExtra("ocrResult", " Milk, eggs ");
        DocOcrResultActivity result = built.track(Robolectric.buildActivity(DocOcrResultActivity.class, ocr)).setup().get();
        result.findViewById(R.id.tv_add_to_scrip).performClick();
        // Robolectric records the started activity without launching it, so its intent is taken
        // here and the editor is built from exactly that intent.
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), opened.getComponent().getClassName());

        StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class, opened)).setup().visible().get();
        assertEquals("Milk, eggs", ((EditText) screen.findViewById(R.id.edittext)).getText().toString());
        DragView canvas = screen.findViewById(R.id.drag_view);
        screen.findViewById(R.id.btn_qrcode).performClick();
        // The QR sticker reaches the canvas asynchronously, so the count is polled until one
        // MoveLayout is there.
        Waits.waitFor(() -> canvas.getMoveLayoutCount() == 1);

        screen.findViewById(R.id.btn_save_draft).performClick();
        // the draft is written in the background: its record, then the editor's text and the sticker under its id
        StickerDao dao = AppDatabase.Companion.getInstance().stickerDao();
        // The callable returns null, meaning keep waiting, while there is no draft row
        // (moveToFirst is false) or the draft has no QR row yet, and returns the id once both
        // exist; each poll opens a fresh cursor on a background thread.
        long recordId = Waits.await(() -> onIo(() -> {
            try (Cursor records = AppDatabase.Companion.getInstance().query("SELECT id FROM record WHERE type = ?", new Object[] {Record.DRAFT})) {
                return records.moveToFirst() && !dao.getQrcode(records.getLong(0)).isEmpty() ? records.getLong(0) : null;
            }
        }));
        assertEquals("Milk, eggs", onIo(() -> dao.getText(recordId).get(0).getText()));
        // No text was typed for the QR sticker, so it is stored with the app's default QR string.
        assertEquals(screen.getString(R.string.qrcode_default_text), onIo(() -> dao.getQrcode(recordId).get(0).getText()));
    }

    /** A draft picked in the record list comes back: the editor's text, and the QR sticker where it was saved. */
    @Test
    public void pickedDraftIsPutBackOnTheCanvas() {
        StickerDao dao = AppDatabase.Companion.getInstance().stickerDao();
        Sticker.Text text = new Sticker.Text();
        // The text sticker is stored with the resId shown; the editor only has to show its text.
        text.setResId(Integer.MIN_VALUE);
        text.setText("Buy milk");
        Sticker.QrCode qrCode = new Sticker.QrCode();
        qrCode.setText("https://example.org/list");
        qrCode.setLeft(40);
        qrCode.setTop(300);
        qrCode.setWidth(200);
        qrCode.setHeight(200);
        // One background callable writes the record with id 77 first and then the two stickers
        // pointing at it, so both rows reference an existing record.
        onIo(() -> {
            dao.insert(new Record(77L, "2020-01-02 10:00:00", Record.DRAFT, ""));
            text.setRecordId(77L);
            qrCode.setRecordId(77L);
            dao.insert(text);
            return dao.insert(qrCode);
        });

        StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class,
                StickerActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))).setup().visible().get();
        screen.findViewById(R.id.iv_history).performClick();
        // receiveResult answers the history button's started intent as if record 77 had been
        // picked from the list.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("record_id", 77L).putExtra("record_type", Record.DRAFT));

        DragView canvas = screen.findViewById(R.id.drag_view);
        // The draft is restored asynchronously; one MoveLayout means the QR sticker is back, and
        // the text goes to the editor field rather than onto the canvas.
        Waits.waitFor(() -> canvas.getMoveLayoutCount() == 1);
        assertEquals("Buy milk", ((EditText) screen.findViewById(R.id.edittext)).getText().toString());
        MoveLayout restored = canvas.getMoveLayouts().get(0);
        assertEquals("https://example.org/list", ((Sticker.QrCode) restored.getTag()).getText());
        // The saved top of 300 must reappear as the layout's top margin, showing the sticker is
        // put back where it was saved.
        assertEquals(300, ((ViewGroup.MarginLayoutParams) restored.getLayoutParams()).topMargin);
    }

    /** A new QR sticker double-tapped takes the text typed into its dialog. */
    @Test
    public void doubleTappedQrCodeTakesTheTypedText() {
        StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class,
                StickerActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))).setup().visible().get();
        DragView canvas = screen.findViewById(R.id.drag_view);
        screen.findViewById(R.id.btn_qrcode).performClick();
        Waits.waitFor(() -> canvas.getMoveLayoutCount() == 1);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EditViewDialogFragment")).dismissNow();

        MoveLayout qr = canvas.getMoveLayouts().get(0);
        // All event times come from one base t: downs at t and t + 100, each up 50 ms after its
        // down, so the two taps are 100 ms apart and land on the sticker's centre.
        long t = SystemClock.uptimeMillis();
        float x = qr.getWidth() / 2f, y = qr.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            qr.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
            qr.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idling the main looper commits the dialog's fragment transaction, so requireView
        // succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dialog = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag("EditViewDialogFragment").requireView();
        // The dialog's last child is a row holding the input at index 0 and the confirm view at
        // index 1; these indexes must follow any change to the dialog's layout.
        ViewGroup row = (ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1);
        ((EditText) row.getChildAt(0)).setText("https://example.org/list");
        row.getChildAt(1).performClick();
        // The sticker's tag takes the new text after the confirm click, so it is polled rather
        // than checked once.
        Waits.waitFor(() -> "https://example.org/list".equals(((Sticker.QrCode) qr.getTag()).getText()));
    }

    /** A picked draft saved again replaces itself: one draft is left, holding the QR sticker. */
    @Test
    public void pickedDraftSavedAgainStaysOneDraft() {
        StickerDao dao = AppDatabase.Companion.getInstance().stickerDao();
        Sticker.QrCode qrCode = new Sticker.QrCode();
        qrCode.setText("https://example.org/list");
        qrCode.setWidth(200);
        qrCode.setHeight(200);
        onIo(() -> {
            dao.insert(new Record(77L, "2020-01-02 10:00:00", Record.DRAFT, ""));
            qrCode.setRecordId(77L);
            return dao.insert(qrCode);
        });
        StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class,
                StickerActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))).setup().visible().get();
        screen.findViewById(R.id.iv_history).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("record_id", 77L).putExtra("record_type", Record.DRAFT));
        DragView canvas = screen.findViewById(R.id.drag_view);
        Waits.waitFor(() -> canvas.getMoveLayoutCount() == 1);

        // Saving a picked draft clears record 77's QR rows; the wait ends once they are gone.
        screen.findViewById(R.id.btn_save_draft).performClick();
        Waits.waitFor(() -> onIo(() -> dao.getQrcode(77L).isEmpty()));
        assertEquals("https://example.org/list", onIo(() -> {
            try (Cursor drafts = AppDatabase.Companion.getInstance().query("SELECT id FROM record WHERE type = ?", new Object[] {Record.DRAFT})) {
                // With exactly one draft left and 77 holding no QR rows, that draft is a record
                // other than 77, and the QR text must have moved to it.
                assertEquals(1, drafts.getCount());
                drafts.moveToFirst();
                return dao.getQrcode(drafts.getLong(0)).get(0).getText();
            }
        }));
    }

    /** A cell of a drafted table, double-tapped, takes the typed text: the table keeps one text a cell. */
    @Test
    public void doubleTappedTableCellTakesTheTypedText() throws Exception {
        StickerDao dao = AppDatabase.Companion.getInstance().stickerDao();
        Sticker.Table table = new Sticker.Table();
        table.setColCount(2);
        table.setRowCount(1);
        // The strings are comma-joined, one per cell in row order: two columns and one row give
        // "Tea" at cell 0 and "Jam" at cell 1.
        table.setStrings("Tea,Jam");
        table.setWidth(300);
        table.setHeight(100);
        onIo(() -> {
            dao.insert(new Record(77L, "2020-01-02 10:00:00", Record.DRAFT, ""));
            table.setRecordId(77L);
            return dao.insert(table);
        });
        StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class,
                StickerActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))).setup().visible().get();
        screen.findViewById(R.id.iv_history).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("record_id", 77L).putExtra("record_type", Record.DRAFT));
        DragView canvas = screen.findViewById(R.id.drag_view);
        Waits.waitFor(() -> canvas.getMoveLayoutCount() == 1);
        MoveLayout restored = canvas.getMoveLayouts().get(0);
        MyGridView grid = (MyGridView) restored.getContentView();
        // The grid's cells are added asynchronously; two children mean both cells are bound.
        Waits.waitFor(() -> grid.getChildCount() == 2);

        // performItemClick carries no event time, so the two clicks on cell 0 are spaced by a real
        // 100 ms sleep.
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dialog = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag("EditViewDialogFragment").requireView();
        ViewGroup row = (ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1);
        ((EditText) row.getChildAt(0)).setText("Oat");
        row.getChildAt(1).performClick();
        // Only cell 0 changes: "Tea,Jam" becomes "Oat,Jam", keeping one text per cell.
        assertEquals("Oat,Jam", ((Sticker.Table) restored.getTag()).getStrings());
    }

    /** A font downloaded before (saved under its name, with no extension) is picked again in the text panel's font list. */
    @Test
    public void downloadedFontIsPickedAgainForTheText() throws Exception {
        ApiServer api = ApiServer.start();
        // the older generation's API service is built once per class loader, on the host set then: built again here
        Field delegate = ApiClient.class.getDeclaredField("apiService$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field service = lazy.getClass().getDeclaredField("_value");
        service.setAccessible(true);
        Object hadService = service.get(lazy);
        String hadHost = ApiClient.INSTANCE.getBaseUrl();
        try {
            // The stub server's URL is set before buildApiService runs, because the rebuilt
            // service takes the base URL current at that moment.
            ApiClient.INSTANCE.setBaseUrl(api.baseUrl() + "/");
            Method build = ApiClient.class.getDeclaredMethod("buildApiService");
            build.setAccessible(true);
            service.set(lazy, build.invoke(ApiClient.INSTANCE));
            // The font is copied without an extension to match how a downloaded font is stored;
            // Files.copy throws if a file with that name already exists.
            File font = new File(PathUtil.fonts(), "Stub Sans");
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("typeface/Helsinki.TTF")) {
                Files.copy(in, font.toPath());
            }
            StickerActivity screen = built.track(Robolectric.buildActivity(StickerActivity.class,
                    StickerActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))).setup().visible().get();
            screen.findViewById(R.id.cb_text).performClick();
            // Idling lets the text panel finish opening before its typeface tab is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.rb_text_size_typeface).performClick();
            // The font list is looked up inside the view pager, since the panel's pages hold their
            // own recycler views.
            RecyclerView fonts = screen.findViewById(R.id.viewpager).findViewById(R.id.recyclerview);
            // The test expects position 1 to be the copied file once the list holds more than one
            // entry; scrolling then waiting makes sure that row's holder is bound before it is
            // clicked.
            Waits.waitFor(() -> fonts.getAdapter().getItemCount() > 1);
            fonts.scrollToPosition(1);
            Waits.waitFor(() -> fonts.findViewHolderForAdapterPosition(1) != null);

            fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Picking the font stores its absolute path as the current text sticker's typeface.
            assertEquals(font.getAbsolutePath(), ((Sticker.Text) screen.getCurrentView().getTag()).getTypeface());
        } finally {
            // The cached service goes back first and then the host, so later tests use the same
            // client they had before; the server stops last.
            service.set(lazy, hadService);
            ApiClient.INSTANCE.setBaseUrl(hadHost);
            api.stop();
        }
    }

    /** Room answers off the main thread only. */
    private static <T> T onIo(Callable<T> query) {
        // Each call uses a fresh single-thread executor, and get blocks the test thread until the
        // query ends. Any failure, including the ExecutionException wrapping the callable's own
        // exception, becomes an AssertionError, so callers declare nothing, and shutdown in
        // finally lets the thread end.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            io.shutdown();
        }
    }
}
