/*
 * Keeps recognized text per step number, with currentStep as LiveData naming the text to show.
 * setInitialText starts at step 1, and putStepText adds or replaces a step and then moves to it.
 */
package com.landarix.scan.mellator.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class MellaTorOcrResultViewModel extends BaseViewModel {
    public final Map<Integer, String> ocrTextByStep = new HashMap<>();
    public final MutableLiveData<Integer> currentStep = new MutableLiveData<>();

    public MellaTorOcrResultViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public LiveData<Integer> getCurrentStepLiveData() {
        return currentStep;
    }

    public String getCurrentText() {
        // With no current step this returns "", but a step with no stored text gives null.
        return this.currentStep.getValue() != null ? this.ocrTextByStep.get(currentStep.getValue()) : "";
    }

    public int getStepCount() {
        // Counts stored steps, not the highest step number: steps 1 and 3 give 2.
        return this.ocrTextByStep.size();
    }

    public void setInitialText(String text) {
        this.currentStep.setValue(1);
        this.ocrTextByStep.put(1, text);
    }

    public void setCurrentStep(int step) {
        this.currentStep.setValue(step);
    }

    public void putStepText(int step, String ocrText) {
        // The text is stored before the step changes, so observers of the step read the new text.
        this.ocrTextByStep.put(step, ocrText);
        this.setCurrentStep(step);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.ocrTextByStep.clear();
    }
}
