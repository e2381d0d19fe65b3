/*
 * Walks the print path of the first-run guide with a Bluetooth printer served through
 * ShadowSppDevice and StandInPrinter. The route opens the example picker, tapping the example
 * opens the wide free-edit canvas flagged as a guide entry, and printing from the canvas opens the
 * print result screen, which sends the job. Every hop is taken from the application's next started
 * intent and built by the test itself. tearDown closes the tracked activities, disconnects and
 * clears the current printer, paper type and shadow printer, and closes the printer object, so
 * this static state does not carry into other tests.
 */
package com.landarix.printer.guide;

import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.wide.view.activity.WideFreeEditActivity;
import com.landarix.printer.guide.view.activity.GuidePrintResultActivity;
import com.landarix.printer.guide.view.activity.GuideSelectExampleActivity;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer3.ShadowSppDevice;
import router.AppRouter;
import stubs.printer.StandInPrinter;

/** Job 5, first-run guide: /Printer/SelectImage's example goes on the A4 canvas, whose print opens /Printer/PrintResult, which prints it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class GuidePrintTest {
    /**
     * Tracks every activity the test builds so tearDown can close them.
     */
    @Rule
    public final BuiltActivities built = new BuiltActivities();
    /**
     * Kept in a field so tearDown can close it even when the test fails midway; it stays null if
     * it was never created.
     */
    private StandInPrinter stand;

    @After
    public void tearDown() throws Exception {
        built.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
        ShadowSppDevice.printer = null;
        if (stand != null) stand.close();
    }

    @Test
    public void theExampleIsPrintedFromTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth scan, Bluetooth connect and fine location are granted before the printer is
        // set up and connected.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        stand = new StandInPrinter();
        // Set on the shadow before connecting, so the SPP connection made next talks to this
        // printer object.
        ShadowSppDevice.printer = stand;
        // The S823 is connected over Bluetooth before initPaperType runs, so that paper setup
        // happens with this printer connected.
        ConnectedStandInPrinter.connectOrFail(PrinterManager.createPrinter("S823_01", "AA:BB:CC:DD:EE:23"), ConnectType.BT);
        PaperManager.initPaperType();

        // Navigating by route only records the intent under Robolectric; the activity is built
        // from it in the next steps.
        AppRouter.getInstance().build("/Printer/SelectImage").navigation(app);
        // await polls until the application has recorded a started intent and returns it.
        Intent open = await(() -> shadowOf(app).getNextStartedActivity());
        GuideSelectExampleActivity select = built.track(Robolectric.buildActivity(GuideSelectExampleActivity.class, open).setup()).get();
        // The example loads asynchronously, so the test waits for a non-null examplePath before
        // tapping it.
        await(() -> select.examplePath);
        select.binding.flImage.performClick();
        Intent edit = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(WideFreeEditActivity.class.getName(), edit.getComponent().getClassName());
        // The canvas must be opened as the guide's entry.
        assertTrue(edit.getBooleanExtra("is_guide_entry", false));

        WideFreeEditActivity canvas = built.track(Robolectric.buildActivity(WideFreeEditActivity.class, edit).setup()).get();
        // One item view on the canvas means the example has been placed.
        waitFor(() -> canvas.binding.freeEditView.getAllItemView().size() == 1);
        ConnectedStandInPrinter.clickPrint(canvas.binding.toolbar);
        Intent result = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(GuidePrintResultActivity.class.getName(), result.getComponent().getClassName());

        // Building the result screen is what sends the job to the printer.
        built.track(Robolectric.buildActivity(GuidePrintResultActivity.class, result).setup());
        waitFor(() -> !stand.pages().isEmpty());
        // The wait ends at the first page, and exactly one is required, so a job that was sent
        // twice would fail here.
        assertEquals(1, stand.pages().size());
    }
}
