/*
 * Sets the record type to 12403 and takes every other generation behavior from
 * BaseMITIGenerateVewModel.
 */
package com.landarix.image.ai.miti.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

public class DecalMITIGenerateVewModel extends BaseMITIGenerateVewModel {

    public DecalMITIGenerateVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public int getRecordType() {
        return 12403;
    }
}
