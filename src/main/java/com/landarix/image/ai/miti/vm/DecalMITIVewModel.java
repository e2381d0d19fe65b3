/*
 * Reports business type TYPE_021, so the base config fetch, style fetch, tab lookup and credit
 * type all use that code.
 */
package com.landarix.image.ai.miti.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.ai.miti.enums.MutilBzType;

public class DecalMITIVewModel extends BaseMITIVewModel {
    public DecalMITIVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public MutilBzType getBizType() {
        return MutilBzType.TYPE_021;
    }
}
