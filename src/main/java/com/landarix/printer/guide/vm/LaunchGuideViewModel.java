/*
 * Tracks which launch-guide step is showing and answers printer checks for it. The step is read
 * from the saved-state handle when the view model is built and written back on every change, so it
 * survives recreation; the agreement and legacy checks query the printer manager afresh on each
 * call.
 */
package com.landarix.printer.guide.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import java.util.Optional;

public class LaunchGuideViewModel extends BaseViewModel {
    public static final String SAVE_STEP_KEY = "save_step";
    public Step currentStep;

    public LaunchGuideViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // A missing saved value, as on a first launch, falls back to WELCOME.
        currentStep = Optional.ofNullable((Step) savedStateHandle.get(SAVE_STEP_KEY)).orElse(Step.WELCOME);
    }

    public Step getCurrentStep() {
        return currentStep;
    }

    public boolean isAgreementSigned() {
        return PrinterManager.isAgreementSigned();
    }

    public boolean isLegacyModel() {
        String item = PrinterManager.getProductCode(PrinterManager.getCurrentPrinter().getModel());
        // True for five fixed product codes, or on a special or simulated setup unless the code is
        // TP31 or TA81 or the device counts as legacy.
        return item.equals("M02") || item.equals("T02") || item.equals("M08F") || item.equals("M02D")|| item.equals("M02E") || (
                PrinterUtils.isSpecialOrSimulated() && !TextUtils.equals(item, "TP31") && !TextUtils.equals(item, "TA81") &&
                        !PrinterManager.isLegacyDevice());
    }

    public void setCurrentStep(Step state) {
        currentStep = state;
        // Storing the enum in the handle is what lets the constructor restore this step after
        // recreation.
        savedStateHandle.set(SAVE_STEP_KEY, state);
    }

    public enum Step {
        WELCOME,
        CONNECT,
        PRINT
    }
}
