package com.landarix.label;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.label.database.LabelDatabase;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.activity.LabelBoxActivity;
import com.landarix.label.view.activity.LabelEditActivity;
import com.landarix.label.view.activity.LabelHistoryActivity;
import com.landarix.label.view.fragment.LabelHistoryFragment;
import com.landarix.label.view.activity.LabelOcrResultActivity;
import com.landarix.label.view.widget.LabelTextView;
import com.landarix.ocr.OcrTest;
import com.landarix.ocr.view.activity.OcrCameraActivity;
import com.landarix.ocr.view.activity.RecognitionActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.yxslib.util.SystemBarUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.auth.ApiServerRule;
import app.label.panel.BarcodeEncodeFragment;
import app.label2.LabelHelper;
import label.layout.LabelLayout;
import app.label.panel.FrameListFragment;
import app.label.panel.StickerListFragment;
import app.auth.BuiltActivities;
import app.callback4.ResultListener;
import app.history.refs.HistoryRepository;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;

/** Job 6, label box: /Label/Home opens the box, "new label" the editor; a text label is saved to history and printed; stickers and frames come from the editor's panels. */
@RunWith(RobolectricTestRunner.class)
public class LabelBoxTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        api.closeActivities();
        TaskScheduler.cancelAll();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        // A background save may still hold the database (a close from here deadlocked with it once):
        // it is closed on a thread of its own, which the next test doesn't wait for.
        LabelDatabase db = LabelDatabase.instance;
        LabelDatabase.instance = null;
        if (db != null) {
            Thread closing = new Thread(db::close);
            closing.setDaemon(true);
            closing.start();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        api.track(controller);
        return controller.get();
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        return nextStarted(app, 30);
    }

    private static Intent nextStarted(Application app, int seconds) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    private static View findText(View view, String text) {
        return findView(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The view, or the first view inside it, that is the one wanted. */
    private static View findView(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The label box home, opened by its route, once its template list shows the server's first template. */
    private LabelBoxActivity openHomeWithTemplates(Application app) throws InterruptedException {
        ARouter.getInstance().build("/Label/Home").navigation(app);
        LabelBoxActivity box = start(LabelBoxActivity.class, nextStarted(app));
        View root = box.homeFragment.binding.getRoot();
        waitFor(() -> {
            // the pages are laid out on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return findText(root, "Spice jar") != null;
        });
        return box;
    }

    /** From the label box home to the editor of a new label. */
    private LabelEditActivity newLabel(Application app) throws InterruptedException {
        ARouter.getInstance().build("/Label/Home").navigation(app);
        Intent boxIntent = nextStarted(app);
        assertEquals(LabelBoxActivity.class.getName(), boxIntent.getComponent().getClassName());
        LabelBoxActivity box = start(LabelBoxActivity.class, boxIntent);
        assertTrue(box.homeFragment.isVisible());

        box.homeFragment.binding.createLabelButton.performClick();
        return start(LabelEditActivity.class, nextStarted(box.getApplication()));
    }

    /** From the label box home to the editor, with one text element typed in. */
    private LabelEditActivity newTextLabel(Application app, String text) throws InterruptedException {
        LabelEditActivity editor = newLabel(app);
        waitFor(() -> findText(editor.binding.vpFunctionPager, app.getString(res.R.string.Key_Text)) != null);
        findText(editor.binding.vpFunctionPager, app.getString(res.R.string.Key_Text)).performClick();
        waitFor(() -> editor.currentPanel == editor.textPanel && editor.textPanel.textPanel.binding != null);
        editor.textPanel.textPanel.binding.etInput.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void homeListsTheServersTemplatesForThePrinterModel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LabelBoxActivity box = openHomeWithTemplates(app);

        // the default model M02's groups only (the D30 group stays out), in the server's order
        com.google.android.material.tabs.TabLayout tabs = box.homeFragment.binding.labelGroupTabs;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Kitchen", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Office", String.valueOf(tabs.getTabAt(1).getText()));
        fragment.TemplateListFragment first = (fragment.TemplateListFragment) box.homeFragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(2, first.adapter.getItemCount());
    }

    /** The groups come again with one group fewer while the second group's page is alive: the home page stays up, its tabs follow. */
    @Test
    public void homeTakesAReloadWithFewerGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LabelBoxActivity box = openHomeWithTemplates(app);
        box.homeFragment.binding.groupPager.setCurrentItem(1, false);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (Fragment f : box.homeFragment.getChildFragmentManager().getFragments()) {
                if (((fragment.TemplateListFragment) f).groupPosition == 1 && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        box.homeFragment.viewModel.templateGroups.setValue(new java.util.ArrayList<>(box.homeFragment.viewModel.getTemplateGroups().subList(0, 1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, box.homeFragment.binding.labelGroupTabs.getTabCount());
    }

    /** Job 6, templates: a template of the home page's list opens in the editor with its size and elements, and prints at that size. */
    @Test
    public void templateFromTheHomeListOpensInTheEditorAndPrints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = connectM02();
            LabelBoxActivity box = openHomeWithTemplates(app);
            fragment.TemplateListFragment first = (fragment.TemplateListFragment) box.homeFragment.getChildFragmentManager().getFragments().get(0);
            RecyclerView list = first.binding.rvTemplateList;
            com.landarix.label.databinding.LabelTemplateItemBinding.bind(list.findViewHolderForAdapterPosition(0).itemView).btnUse.performClick();

            Intent opened = nextStarted(app);
            assertEquals(LabelEditActivity.class.getName(), opened.getComponent().getClassName());
            LabelEditActivity editor = start(LabelEditActivity.class, opened);
            Label label = editor.viewModel.getLabel();
            assertEquals(40f, label.length, 0.01f);
            assertEquals(1, label.elementList.size());
            assertEquals("Salt", ((TextElement) label.elementList.get(0)).text);

            editor.binding.btnPrint.performClick();
            waitFor(() -> editor.currentPanel == editor.elementPanel && editor.elementPanel.binding != null);
            editor.elementPanel.binding.btnPrint.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            Bitmap printed = stand.pages().get(0);
            assertEquals(Math.round(label.length / printer.getPixelRatio()), printed.getHeight());
            assertEquals((Math.round(label.width / printer.getPixelRatio()) + 7) / 8 * 8, printed.getWidth());
        }
    }

    /** On the app's default M02, a 2-inch printer on 53 mm paper: the label is filed as 2-inch, apart from the label printers' labels. */
    @Test
    public void newTextLabelIsSavedToHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        LabelEditActivity editor = newTextLabel(app, "Spices");
        assertTrue(editor.viewModel.hasUnsavedChanges());

        editor.binding.btnSave.performClick();
        waitFor(() -> !editor.viewModel.hasUnsavedChanges());

        HistoryRepository repository = new HistoryRepository();
        assertTrue(repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet().isEmpty());
        List<History> saved = repository.listHistoriesAsync(History.PrinterType.INCH_2).blockingGet();
        assertEquals(1, saved.size());
        assertEquals(History.Type.SAVE, saved.get(0).type);
        Label stored = repository.loadLabelAsync(saved.get(0).id).blockingGet();
        assertEquals(1, stored.elementList.size());
        assertEquals("Spices", ((TextElement) stored.elementList.get(0)).text);

        // The editor's history button opens the history picker, which shows the history page with the saved label.
        editor.binding.btnHistory.performClick();
        LabelHistoryActivity history = start(LabelHistoryActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent);
        LabelHistoryFragment page = findFragment(history.getSupportFragmentManager(), LabelHistoryFragment.class);
        assertNotNull("the picker hosts the history page", page);
        waitFor(() -> page.viewModel.getHistoriesOf(History.Type.SAVE).stream().anyMatch(h -> h.id.equals(saved.get(0).id)));
    }

    /** Drawn as a phone draws (text measured at its size): the typed text is printed in black. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textLabelReachesTheStandInPrinterAsTheRenderedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = connectM02();

            LabelEditActivity editor = newTextLabel(app, "Hi 42");
            // print: the preview panel, then its print button
            editor.binding.btnPrint.performClick();
            waitFor(() -> editor.currentPanel == editor.elementPanel && editor.elementPanel.binding != null);
            editor.elementPanel.binding.btnPrint.performClick();
            waitFor(() -> !stand.pages().isEmpty());

            Bitmap sent = editor.printViewModel.getPreviewBitmap();
            assertNotNull(sent);
            Bitmap printed = stand.pages().get(0);
            assertEquals(1, stand.pages().size());
            assertEquals(sent.getHeight(), printed.getHeight());
            // the label turned upright: as wide as the 12 mm tape, as long as the label, in printer dots
            Label label = editor.viewModel.getLabel();
            assertEquals(Math.round(label.width / printer.getPixelRatio()), sent.getWidth());
            assertEquals(Math.round(label.length / printer.getPixelRatio()), sent.getHeight());
            assertEquals("Hi 42", ((TextElement) label.elementList.get(0)).text);
            int darkDots = 0;
            for (int y = 0; y < sent.getHeight(); y++) {
                for (int x = 0; x < printed.getWidth(); x++) {
                    boolean dark = x < sent.getWidth() && Color.red(sent.getPixel(x, y)) < 128;
                    assertEquals("dot " + x + "," + y, dark, printed.getPixel(x, y) == Color.BLACK);
                    if (dark) darkDots++;
                }
            }
            assertTrue("the text is printed", darkDots > 100);
        }
    }

    /** The typed text fitted to the tape's height: the width given back is the one at the size finally set. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fittedTextIsMeasuredAtTheSizeSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LabelEditActivity editor = newTextLabel(app, "Spices");
        Label label = editor.viewModel.getLabel();
        TextElement text = (TextElement) label.elementList.get(0);
        int[] padding = LabelLayout.getFramePadding(label);
        LabelTextView view = LabelLayout.styleView(new LabelTextView(editor));
        int width = LabelLayout.fitTextWidth(view, text, 0,
                SystemBarUtils.mmToPx(label.width) - padding[1] - padding[3], editor.viewModel.getPaperDotWidth());
        view.bindElement(text);
        view.measure(0, 0);
        assertEquals(view.getMeasuredWidth(), width);
    }

    /** An M02 connected over LAN to the stand-in printer the caller opened. */
    private static SinglePrinter216 connectM02() throws InterruptedException {
        SinglePrinter216 printer = new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01");
        printer.setWifiInfo("home", StandInPrinter.host());
        CountDownLatch connected = new CountDownLatch(1);
        PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
            @Override
            public void onSuccess() {
                connected.countDown();
            }

            @Override
            public void onStatus(int status) {
            }
        });
        assertTrue(connected.await(30, TimeUnit.SECONDS));
        return printer;
    }

    private static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inside = f.isAdded() ? findFragment(f.getChildFragmentManager(), type) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    /** The first list page of a panel, once its item at the position is laid out. */
    private static RecyclerView.ViewHolder itemOf(LabelEditActivity editor, Class<? extends Fragment> page,
                                                  java.util.function.Function<Fragment, RecyclerView> list, int position) throws InterruptedException {
        RecyclerView.ViewHolder[] item = new RecyclerView.ViewHolder[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Fragment f = findFragment(editor.getSupportFragmentManager(), page);
            if (f == null || f.getView() == null || list.apply(f).getAdapter().getItemCount() <= position) return false;
            list.apply(f).scrollToPosition(position);
            return (item[0] = list.apply(f).findViewHolderForAdapterPosition(position)) != null;
        });
        return item[0];
    }

    /** Job 6, stickers and frames: each is picked from its panel of the server's groups, put on the label and printed at the label's size. */
    @Test
    public void stickerAndFrameFromTheEditorsPanelsArePrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            connectM02();
            LabelEditActivity editor = newLabel(app);
            Label label = editor.viewModel.getLabel();

            // the menu's frame tool; its panel's first group: "no frame", then the server's frame
            editor.onMenuFunctionClick(new TextView(editor), editor.viewModel.getFunctions().get(1));
            itemOf(editor, FrameListFragment.class, f -> ((FrameListFragment) f).binding.rvFrameList, 1).itemView.performClick();
            waitFor(() -> label.frameInfo != null);
            editor.functionPanel.binding.closeButton.performClick();

            // the menu's sticker tool puts a sticker on the label, its picture from the sticker panel's first group
            editor.onMenuFunctionClick(new TextView(editor), editor.viewModel.getFunctions().get(2));
            itemOf(editor, StickerListFragment.class, f -> ((StickerListFragment) f).binding.rvStickerList, 0).itemView.performClick();
            waitFor(() -> label.elementList.size() == 1 && ((StickerElement) label.elementList.get(0)).stickerBitmap != null);
            StickerElement sticker = (StickerElement) label.elementList.get(0);
            assertTrue(sticker.stickerImgUrl.endsWith("/files/label-sticker.png"));
            assertTrue(LabelHelper.isFrameDownloaded(label.frameInfo));

            printAndWait(editor, stand);

            assertPrintedAtLabelSize(editor, stand);
        }
    }

    /** One page: the label rendered as wide as its tape and as long as the label in the printer's dots (0.125 mm each on the M02). */
    private static void assertPrintedAtLabelSize(LabelEditActivity editor, StandInPrinter stand) {
        Label label = editor.viewModel.getLabel();
        Bitmap sent = editor.printViewModel.getPreviewBitmap();
        assertEquals(Math.round(label.width / 0.125f), sent.getWidth());
        assertEquals(Math.round(label.length / 0.125f), sent.getHeight());
        assertEquals(1, stand.pages().size());
        assertEquals(sent.getHeight(), stand.pages().get(0).getHeight());
    }

    /** The editor's print: its preview panel, then the panel's print button; returns once the stand-in printer has a page. */
    private static void printAndWait(LabelEditActivity editor, StandInPrinter stand) throws InterruptedException {
        editor.binding.btnPrint.performClick();
        waitFor(() -> editor.currentPanel == editor.elementPanel && editor.elementPanel.binding != null);
        editor.elementPanel.binding.btnPrint.performClick();
        waitFor(() -> !stand.pages().isEmpty());
    }

    /** Job 6, barcodes: the menu's barcode tool, EAN-13 chosen and a number typed; the label is printed at its size, with the bars where the barcode lies. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barcodeTypedInTheEditorIsPrintedReadable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            connectM02();
            LabelEditActivity editor = newLabel(app);
            editor.onMenuFunctionClick(new TextView(editor), editor.viewModel.getFunctions().get(4));
            BarcodeEncodeFragment[] encode = new BarcodeEncodeFragment[1];
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                encode[0] = findFragment(editor.getSupportFragmentManager(), BarcodeEncodeFragment.class);
                return encode[0] != null && encode[0].binding != null;
            });
            // the type dialog's choice, then the number typed
            encode[0].onTypeSelected(BarcodeElement.TYPE_EAN_13);
            encode[0].binding.etContent.setText("400638133393");
            BarcodeElement barcode = (BarcodeElement) editor.viewModel.getLabel().elementList.get(0);
            assertEquals(BarcodeElement.TYPE_EAN_13, barcode.type);

            assertTrue(barcode.content.startsWith("400638133393"));
            printAndWait(editor, stand);
            assertPrintedAtLabelSize(editor, stand);

            // across the bars, a third of the way down the barcode's view: the label view is printed turned a quarter clockwise
            View labelView = editor.binding.labelView;
            View bars = findView(labelView, v -> v instanceof com.landarix.label.view.widget.LabelBarcodeView);
            Rect area = new Rect(0, 0, bars.getWidth(), bars.getHeight());
            ((ViewGroup) labelView).offsetDescendantRectToMyCoords(bars, area);
            Bitmap printed = stand.pages().get(0);
            int tapeDots = editor.printViewModel.getPreviewBitmap().getWidth();
            float scale = (float) tapeDots / labelView.getHeight();
            int column = Math.round(tapeDots - 1 - (area.top + area.height() / 3f) * scale);
            int changes = 0;
            for (int row = Math.round(area.left * scale) + 1; row < Math.round(area.right * scale); row++) {
                if ((printed.getPixel(column, row) == Color.BLACK) != (printed.getPixel(column, row - 1) == Color.BLACK)) changes++;
            }
            // EAN-13's 30 bars, each one dark run
            assertTrue("bars printed: " + changes, changes >= 59);
        }
    }

    @Test
    public void printWithNoPrinterConnectedOpensThePrinterList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LabelEditActivity editor = newTextLabel(app, "Tea");
        editor.binding.btnPrint.performClick();
        waitFor(() -> editor.currentPanel == editor.elementPanel && editor.elementPanel.binding != null);
        editor.elementPanel.binding.btnPrint.performClick();

        assertEquals(SelectPrinterActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertNull(editor.printViewModel.getPreviewBitmap());
    }
    /** Job 6, OCR text: the editor's OCR tool photographs a text; the words the service reads, proofread, go on the label. */
    @Test
    public void recognisedTextGoesOnTheLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("ocr.host", api.server.baseUrl());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        try {
            ARouter.getInstance().build("/Label/Home").navigation(app);
            LabelBoxActivity box = start(LabelBoxActivity.class, nextStarted(app));
            box.homeFragment.binding.createLabelButton.performClick();
            ActivityController<LabelEditActivity> editorScreen = Robolectric.buildActivity(LabelEditActivity.class, nextStarted(app)).setup().visible();
            api.track(editorScreen);
            LabelEditActivity editor = editorScreen.get();
            // the menu's OCR tool (on its second page)
            editor.onMenuFunctionClick(new TextView(editor), editor.viewModel.getFunctions().get(5));

            OcrCameraActivity camera = start(OcrCameraActivity.class, nextStarted(app));
            String photo = OcrTest.photo("SPICE JAR").getPath();
            camera.openRecognition(photo);
            RecognitionActivity recognition = start(RecognitionActivity.class, nextStarted(app));
            recognition.recognizeText(photo);
            // the stand-in service runs tesseract, which takes long on a loaded machine
            LabelOcrResultActivity result = start(LabelOcrResultActivity.class, nextStarted(app, 180));
            assertEquals("SPICE JAR", result.binding.etResult.getText().toString());

            result.confirmButton.performClick();
            Intent back = nextStarted(app);
            assertEquals(LabelEditActivity.class.getName(), back.getComponent().getClassName());
            editorScreen.newIntent(back);
            waitFor(() -> editor.viewModel.getLabel().elementList.stream()
                    .anyMatch(e -> e instanceof TextElement && "SPICE JAR".equals(((TextElement) e).text)));
        } finally {
            System.clearProperty("ocr.host");
        }
    }
}
