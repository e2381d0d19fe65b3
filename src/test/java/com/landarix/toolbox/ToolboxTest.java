package com.landarix.toolbox;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landarix.toolbox.view.activity.BannerActivity;
import com.landarix.toolbox.view.activity.RulerActivity;
import com.landarix.toolbox.view.activity.ToolBoxActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.SensorsCollector;
import paper.policy.PaperManager;
import printer3.PrinterBase;
import printer3.ShadowSppDevice;


import app.printer3.PrinterManager;
import java.util.List;
import stubs.printer.StandInPrinter;
import router.AppRouter;
import app.auth.BuiltActivities;
import com.landarix.image.ConnectedStandInPrinter;

/** The toolbox: its route opens the tool list, whose banner entry lays the typed text lengthwise for the print preview; banner and ruler print. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Rule
    public final BuiltActivities activities = new BuiltActivities();

    /** The toolbar's print icon: the image in its menu with a click listener, other than the back button. */
    private static boolean clickPrint(ViewGroup group, View back) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != back && child instanceof ImageView && child.hasOnClickListeners()) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && clickPrint((ViewGroup) child, back)) {
                return true;
            }
        }
        return false;
    }

    private BannerActivity banner;
    private Intent ruler;

    private Bitmap bannerPreview(String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Toolbox/Home").navigation(app);
        Intent home = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ToolBoxActivity.class.getName(), home.getComponent().getClassName());
        ToolBoxActivity toolbox = activities.track(Robolectric.buildActivity(ToolBoxActivity.class, home).setup()).get();

        toolbox.binding.llContainer1.performClick();
        ruler = shadowOf(toolbox).getNextStartedActivity();
        assertEquals(RulerActivity.class.getName(), ruler.getComponent().getClassName());
        toolbox.binding.llContainer0.performClick();
        Intent banner = shadowOf(toolbox).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());

        BannerActivity activity = this.banner = activities.track(Robolectric.buildActivity(BannerActivity.class, banner).setup()).get();
        activity.binding.inputText.setText(text);
        assertEquals(text.length() + "/100", activity.binding.tvCount.getText().toString());
        clickPrint(activity.binding.toolbar, activity.binding.toolbar.getBackView());
        return await(activity.viewModel::getPreview);
    }

    @After
    public void noPrinter() {
        activities.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void bannerTextIsLaidLengthwiseOnThePaperWidth() throws Exception {
        // the printer the app last used, as the start restores it
        ConnectedStandInPrinter.choose();
        Bitmap one = bannerPreview("A");
        Bitmap four = bannerPreview("AAAA");
        // the strip is the paper's print width wide and grows by one character's width per character
        assertEquals(one.getWidth(), four.getWidth());
        assertTrue(one.getHeight() > 0);
        assertEquals(4 * one.getHeight(), four.getHeight());
    }

    @Test
    public void bannerAndRulerArePrinted() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            bannerPreview("Happy birthday");
            // the ruler's default length, 3 cm, from the preview to the printer
            RulerActivity rulerPage = activities.track(Robolectric.buildActivity(RulerActivity.class, ruler).setup()).get();
            clickPrint(rulerPage.binding.toolbar, rulerPage.binding.toolbar.getBackView());
            await(rulerPage.printViewModel::getPreview);
            rulerPage.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().isEmpty() ? null : true);
            await(() -> PrinterManager.isPrinting() ? null : true);

            // once that job has ended, the banner's typed text (a user's next tap comes after the tap throttle's interval)
            com.landarix.basiclib.util.ActionThrottle.lastActionTime = 0;
            banner.previewFragment.binding.printButton.performClick();
            List<Bitmap> pages = await(() -> stand.pages().size() < 2 ? null : stand.pages());
            assertEquals(2, pages.size());
            assertTrue(pages.get(1).getHeight() > 0);
        }
    }

    /**
     * The ruler printed on an M834's 80 mm roll: the print's length as reported (its mileage, the PrintResult event's
     * print_length) is the ruler's length in millimetres plus the printer's 17 mm feed.
     */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    public void aRollPrintsLengthTakesInThePrintersFeed() throws Exception {
        SensorsCollector.start();
        try (StandInPrinter stand = ConnectedStandInPrinter.connectOverBluetooth("M834")) {
            PrinterBase printer = PrinterManager.getCurrentPrinter();
            PaperManager.setPaperType(PaperType.SMALL_ROLL);
            PaperManager.savePaper(new Paper(Paper.Type.ROLL, Paper.PaperSize.SIZE_80));

            bannerPreview("A");
            RulerActivity rulerPage = activities.track(Robolectric.buildActivity(RulerActivity.class, ruler).setup()).get();
            clickPrint(rulerPage.binding.toolbar, rulerPage.binding.toolbar.getBackView());
            await(rulerPage.printViewModel::getPreview);
            rulerPage.previewFragment.binding.printButton.performClick();
            await(() -> stand.pages().isEmpty() ? null : true);

            // the ruler's length in millimetres (its rows at the printer's dot size), then the feed
            int length = (int) Math.ceil(rulerPage.printViewModel.getPreview().getHeight() * printer.getDpi()) + 17;
            com.google.gson.JsonObject printed = SensorsCollector.received("PrintResult", "model", "M834");
            assertNotNull("the print is reported", printed);
            assertEquals(length, printed.get("print_length").getAsInt());
        } finally {
            ShadowSppDevice.printer = null;
            PaperManager.currentType = null;
        }
    }
}
