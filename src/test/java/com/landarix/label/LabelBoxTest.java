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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.label.database.LabelDatabase;
import com.landarix.label.model.entity.History;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.activity.LabelBoxActivity;
import com.landarix.label.view.activity.LabelEditActivity;
import com.landarix.label.view.activity.LabelOcrResultActivity;
import com.landarix.ocr.OcrTest;
import com.landarix.ocr.view.activity.OcrCameraActivity;
import com.landarix.ocr.view.activity.RecognitionActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.auth.ApiServerRule;
import app.auth.BuiltActivities;
import app.callback4.ResultListener;
import app.history.refs.HistoryRepository;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;

/** Job 6, label box: /Label/Home opens the box, "new label" the editor; a text label is saved to history and printed. */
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
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the label box home to the editor, with one text element typed in. */
    private LabelEditActivity newTextLabel(Application app, String text) throws InterruptedException {
        ARouter.getInstance().build("/Label/Home").navigation(app);
        Intent boxIntent = nextStarted(app);
        assertEquals(LabelBoxActivity.class.getName(), boxIntent.getComponent().getClassName());
        LabelBoxActivity box = start(LabelBoxActivity.class, boxIntent);
        assertTrue(box.homeFragment.isVisible());

        box.homeFragment.binding.createLabelButton.performClick();
        LabelEditActivity editor = start(LabelEditActivity.class, nextStarted(box.getApplication()));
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
        ARouter.getInstance().build("/Label/Home").navigation(app);
        LabelBoxActivity box = start(LabelBoxActivity.class, nextStarted(app));
        View root = box.homeFragment.binding.getRoot();
        waitFor(() -> {
            // the pages are laid out on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return findText(root, "Spice jar") != null;
        });

        // the default model M02's groups only (the D30 group stays out), in the server's order
        com.google.android.material.tabs.TabLayout tabs = box.homeFragment.binding.labelGroupTabs;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Kitchen", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Office", String.valueOf(tabs.getTabAt(1).getText()));
        fragment.TemplateListFragment first = (fragment.TemplateListFragment) box.homeFragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(2, first.adapter.getItemCount());
    }

    @Test
    public void newTextLabelIsSavedToHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LabelEditActivity editor = newTextLabel(app, "Spices");
        assertTrue(editor.viewModel.hasUnsavedChanges());

        editor.binding.btnSave.performClick();
        waitFor(() -> !editor.viewModel.hasUnsavedChanges());

        HistoryRepository repository = new HistoryRepository();
        List<History> saved = repository.listHistoriesAsync(History.PrinterType.LABEL).blockingGet();
        assertEquals(1, saved.size());
        assertEquals(History.Type.SAVE, saved.get(0).type);
        Label stored = repository.loadLabelAsync(saved.get(0).id).blockingGet();
        assertEquals(1, stored.elementList.size());
        assertEquals("Spices", ((TextElement) stored.elementList.get(0)).text);
    }

    @Test
    public void textLabelReachesTheStandInPrinterAsTheRenderedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "M02", null);
        try (StandInPrinter stand = new StandInPrinter()) {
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
            assertTrue(connected.await(5, TimeUnit.SECONDS));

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
            for (int y = 0; y < sent.getHeight(); y++) {
                for (int x = 0; x < printed.getWidth(); x++) {
                    boolean dark = x < sent.getWidth() && Color.red(sent.getPixel(x, y)) < 128;
                    assertEquals("dot " + x + "," + y, dark, printed.getPixel(x, y) == Color.BLACK);
                }
            }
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
