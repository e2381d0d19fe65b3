/*
 * Holds a fixed list of four failure-reason keys from AppResources, filled once in the constructor
 * in first-to-fourth order. getFailMessages returns that same mutable list, so a caller's changes
 * are seen by every later reader.
 */
package com.landarix.image.ai.common.vm;

import androidx.lifecycle.SavedStateHandle;

import app.config4.AppResources;

import com.landarix.basicres.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TattooGenerateFailViewModel extends BaseViewModel {

    public final List<Integer> failMessages = new ArrayList<>();

    public TattooGenerateFailViewModel(SavedStateHandle savedState) {
        super(savedState);
        failMessages.add(AppResources.ModuleKeys.firstFailReason);
        failMessages.add(AppResources.ModuleKeys.secondFailReason);
        failMessages.add(AppResources.ModuleKeys.thirdFailReason);
        failMessages.add(AppResources.ModuleKeys.fourthFailReason);
    }

    public List<Integer> getFailMessages() {
        return failMessages;
    }
}
