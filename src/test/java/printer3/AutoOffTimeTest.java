/*
 * Drives the auto-off screen against a printer connected over LAN. The printer reports its
 * auto-off as steps, which the app reads through getPrintSpeed in minutes. The list preselects the
 * matching row, and a clicked row is sent to the printer. Once the printer confirms, the activity
 * finishes with RESULT_OK, which its result contract parses as true.
 */
package printer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.printer.connect.view.activity.AutoOffTimeActivity;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** Job 3, auto-off time: the list shows the printer's time; a row picked is set on the printer, which confirms it. */
@RunWith(RobolectricTestRunner.class)
public class AutoOffTimeTest {
    /**
     * Kept in a field so that tearDown can pause, stop and destroy the activity even when an
     * assertion fails.
     */
    private ActivityController<AutoOffTimeActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        // Disconnecting and clearing the current printer keeps PrinterManager's process-wide state
        // out of the next test.
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        app.auth.BuiltActivities.dropFirmwareChecks();
    }

    @Test
    public void pickedTimeIsSetOnThePrinterAndThePageReportsTheChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "S823", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            stand.powerOffSteps = 6;
            SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:05");
            printer.setWifiInfo("home", StandInPrinter.host());
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.LAN);
            // the status queries on connect read the printer's time: 6 steps of 5 minutes
            assertEquals(30, printer.getPrintSpeed());

            screen = Robolectric.buildActivity(AutoOffTimeActivity.class,
                    new AutoOffTimeActivity.AutoOffTimeResultContract().createIntent(app, null)).setup();
            AutoOffTimeActivity page = screen.get();
            RecyclerView list = page.binding.timeList;
            // Runs pending main-thread work, then measures and lays out the list at 1080x1920 so
            // view holders exist for the click below.
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(7, list.getAdapter().getItemCount());
            // The printer's 30 minutes sit at position 1.
            assertEquals(1, page.mAdapter.selectedPosition); // 10, [30], 60, ...

            list.findViewHolderForAdapterPosition(2).itemView.performClick(); // 60 minutes
            // Polls up to 3000 rounds, 10 ms apart, running main-looper tasks each round, so that
            // the printer's confirmation can reach the activity and finish it.
            for (int i = 0; i < 3000 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(page.isFinishing());
            // Picking 60 minutes gives 12 steps, twice the 6 that meant 30.
            assertEquals(12, stand.powerOffSteps);
            assertEquals(60, printer.getPrintSpeed());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            assertTrue(new AutoOffTimeActivity.AutoOffTimeResultContract()
                    .parseResult(shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()));
        }
    }
}
