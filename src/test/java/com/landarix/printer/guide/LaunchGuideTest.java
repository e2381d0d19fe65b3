package com.landarix.printer.guide;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.landarix.printer.guide.view.activity.LaunchGuideActivity;
import com.landarix.printer.guide.vm.LaunchGuideViewModel;
import com.landarix.login.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import app.support.ConfigStore;
import com.landarix.image.ConnectedStandInPrinter;
import paper.policy.PaperManager;
import printer3.ShadowSppDevice;
import stubs.printer.StandInPrinter;

/** The first-run guide's print step is only shown once the privacy agreement is signed; before that the guide leaves for login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGuideTest {
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
        ShadowSppDevice.printer = null;
    }

    private LaunchGuideActivity atPrintStep() {
        ActivityController<LaunchGuideActivity> controller = built.track(Robolectric.buildActivity(LaunchGuideActivity.class).setup());
        controller.get().guideViewModel.setCurrentStep(LaunchGuideViewModel.Step.PRINT);
        // The step is kept by the view model across the screen's re-creation, which shows it again.
        return controller.recreate().get();
    }

    @Test
    public void thePrintStepNeedsTheSignedAgreementElseTheGuideLeavesForLogin() {
        ConfigStore.putValue("agreePrivacyAgreement", true);
        LaunchGuideActivity signed = atPrintStep();
        assertTrue(signed.printFragment.isAdded());

        ConfigStore.putValue("agreePrivacyAgreement", false);
        LaunchGuideActivity unsigned = atPrintStep();
        assertTrue(unsigned.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The print step's example, printed on the printer connected in the guide (an S823, after the app's first printer,
     * a 2-inch roll): the page is laid out on the S823's A4 sheet, the paper its job is sent with, not on that roll.
     */
    @Test
    @Config(shadows = ShadowSppDevice.class)
    public void theExampleIsLaidOutOnThePaperOfThePrinterConnectedInTheGuide() throws Exception {
        ConfigStore.putValue("agreePrivacyAgreement", true);
        try (StandInPrinter stand = ConnectedStandInPrinter.connectOverBluetooth("S823")) {
            LaunchGuideActivity guide = atPrintStep();
            // the example preview's print
            guide.printFragment.onPreviewResult(true);
            waitFor(() -> !stand.pages().isEmpty());
            Bitmap page = stand.pages().get(0);
            android.util.Size a4 = PrinterManager.getCurrentPrinter().getPaperSize(PaperManager.getSelectedPaper());
            assertEquals(a4.getWidth(), page.getWidth());
            assertTrue(page.getHeight() > page.getWidth());
        }
    }
}
