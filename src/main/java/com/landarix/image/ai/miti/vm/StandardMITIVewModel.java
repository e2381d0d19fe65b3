/*
 * Picks the business type from the printer: SMALL_SIZE for non-A4 printers, otherwise A4,
 * evaluated on each call.
 */
package com.landarix.image.ai.miti.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.ai.miti.enums.MutilBzType;

import app.printer2.PrinterUtils;

public class StandardMITIVewModel extends BaseMITIVewModel {
    public StandardMITIVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public MutilBzType getBizType() {
        if (PrinterUtils.isNonA4Printer()) {
            return MutilBzType.SMALL_SIZE;
        }
        return MutilBzType.A4;
    }
}
