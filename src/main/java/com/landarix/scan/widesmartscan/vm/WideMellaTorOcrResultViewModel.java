/*
 * Holds recognized text for numbered steps, plus a LiveData of the current step. setInitialText
 * starts at step 1, setStepText stores a step's text and moves to that step, and getCurrentText
 * reads the text of the current step.
 */
package com.landarix.scan.widesmartscan.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class WideMellaTorOcrResultViewModel extends BaseViewModel {

    public final Map<Integer, String> stepTexts = new HashMap<>();
    public final MutableLiveData<Integer> stepLiveData = new MutableLiveData<>();

    public WideMellaTorOcrResultViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public LiveData<Integer> getStepLiveData() {
        return stepLiveData;
    }

    /**
     * Returns an empty string only when no step has been set; a step with no stored text gives
     * null.
     */
    public String getCurrentText() {
        if (stepLiveData.getValue() != null) {
            return stepTexts.get(stepLiveData.getValue());
        }
        return "";
    }

    /**
     * Counts the stored steps, not the highest step number: texts for steps 1 and 3 give 2.
     */
    public int getStepCount() {
        return stepTexts.size();
    }

    public void setInitialText(String text) {
        stepLiveData.setValue(1);
        stepTexts.put(1, text);
    }

    public void setStep(int step) {
        // The step is set even when no text is stored for it.
        stepLiveData.setValue(step);
    }

    public void setStepText(int step, String text) {
        stepTexts.put(step, text);
        setStep(step);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        stepTexts.clear();
    }

}
