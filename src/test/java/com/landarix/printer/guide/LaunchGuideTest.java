package com.landarix.printer.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.landarix.printer.guide.view.activity.LaunchGuideActivity;
import com.landarix.printer.guide.vm.LaunchGuideViewModel;
import com.landarix.login.view.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.BuiltActivities;
import app.support.ConfigStore;

/** The first-run guide's print step is only shown once the privacy agreement is signed; before that the guide leaves for login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGuideTest {
    @Rule
    public final BuiltActivities built = new BuiltActivities();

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
}
