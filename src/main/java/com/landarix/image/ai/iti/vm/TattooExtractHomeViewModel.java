/*
 * Image-to-image screen view model that adds nothing to BaseITIViewModel.
 */
package com.landarix.image.ai.iti.vm;

import androidx.lifecycle.SavedStateHandle;

public class TattooExtractHomeViewModel extends BaseITIViewModel {
    public TattooExtractHomeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
