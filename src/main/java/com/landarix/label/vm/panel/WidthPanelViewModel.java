/*
 * Changes the label's width for the shared editor and records the last width used for each printer
 * model family in LabelPrefs. canSetWidth probes a width by setting it, calling fitsInLabel and
 * restoring the old value. setWidth applies the width, refreshes the functions and the view, posts
 * the label and marks it unsaved. canApplyNarrowWidth checks a content width against the label's
 * frame and barcode elements.
 */
package com.landarix.label.vm.panel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;


import app.label.LabelPrefs;

import app.printer3.PrinterManager;

import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.printsdk.entity.ModelEntity;

public class WidthPanelViewModel extends LabelPanelViewModel {

    public WidthPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public static boolean isBarcode(LabelElement element) {
        return element instanceof BarcodeElement;
    }

    public static boolean isBarcodeType(LabelElement element) {
        return element instanceof BarcodeElement;
    }

    public boolean canSetWidth(Context context, int width) {
        Label label = labelEditViewModel.getLabel();
        float oldWidth = label.width;
        label.width = width;
        boolean overflow = labelEditViewModel.fitsInLabel(context);
        label.width = oldWidth; // roll back
        return !overflow;
    }

    public void setWidth(Context context, int width) {
        Label label = labelEditViewModel.getLabel();
        // An unchanged width returns before any refresh, post or preference write.
        if (label.width == width) {
            return;
        }
        label.width = width;
        labelEditViewModel.refreshFunctions();
        labelEditViewModel.refreshLabelView(context);
        labelEditViewModel.getLabelData().post(label);
        labelEditViewModel.setHasUnsavedChanges(true);

        // For a derived model with a non-empty base model name, the base name decides which
        // preference key is written. Model names outside both case lists store nothing.
        String modelName = PrinterManager.currentModel();
        ModelEntity modelEntity = PrinterManager.getModelEntity(modelName);
        if (modelEntity != null && modelEntity.isDerive() && !TextUtils.isEmpty(modelEntity.getNModel())) {
            modelName = modelEntity.getNModel();
        }
        switch (modelName) {
            case "M02PRE":
            case "M02S":
            case "M02S-H":
            case "sandymaro":
            case "M02 Pro":
                LabelPrefs.putValue("lastWidthM02S", label.width);
                break;
            case "P3100":
            case "P3100D":
            case "P3100DJ":
            case "P3100J":
                LabelPrefs.putValue("lastWidthP3100", label.width);
                break;
        }
    }

    public boolean canApplyNarrowWidth(int contentWidth) {
        Label label = labelEditViewModel.getLabel();
        boolean hasBarcode = label.elementList.stream().anyMatch(WidthPanelViewModel::isBarcode);
        // True only for content widths of 6 or less on a label with a frame or at least one
        // barcode element. For example, 6 with a barcode gives true, and 7 gives false.
        return contentWidth <= 6 && (label.frameInfo != null || hasBarcode);
    }
}
