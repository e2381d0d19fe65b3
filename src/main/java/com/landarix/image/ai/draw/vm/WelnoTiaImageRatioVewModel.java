/*
 * Adds no behaviour of its own beyond BaseViewModel and simply passes the SavedStateHandle up.
 */
package com.landarix.image.ai.draw.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

public class WelnoTiaImageRatioVewModel extends BaseViewModel {
    public WelnoTiaImageRatioVewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
