/*
 * Uses the base behavior unchanged, including the default business type TYPE_011.
 */
package com.landarix.image.ai.miti.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

public class TattooMITIVewModel extends BaseMITIVewModel {
    public TattooMITIVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
