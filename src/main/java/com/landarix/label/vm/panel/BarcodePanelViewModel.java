/*
 * Edits a single barcode element on behalf of the shared label editor. Each setter changes the
 * element in place, then tells the editor to redraw and mark the label unsaved. Content and type
 * changes are tentative: they are applied, checked with fitsInLabel, and rolled back with a false
 * result when the barcode would not fit. Both setBarcodeElement and setLabelEditViewModel must be
 * called before any setter, because every setter dereferences both fields.
 */
package com.landarix.label.vm.panel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.label.model.entity.element.BarcodeElement;

import label.layout.BarcodeUtils;

public class BarcodePanelViewModel extends LabelPanelViewModel {

    /**
     * Element being edited; it stays null until setBarcodeElement is called.
     */
    public BarcodeElement barcodeElement;

    public BarcodePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public BarcodeElement getBarcodeElement() {
        return barcodeElement;
    }

    public void setShowText(boolean showText) {
        if (barcodeElement.showText == showText) {
            return;
        }
        barcodeElement.showText = showText;
        labelEditViewModel.notifyElementChanged(barcodeElement);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    /**
     * The requested size is stored first, then BarcodeUtils.adjustTextSize may change it to suit
     * the label. Listeners are notified only if the final size differs from the old one, so a
     * request that gets adjusted back to the old value changes nothing.
     */
    public void setTextSize(int textSize) {
        int oldTextSize = barcodeElement.textSize;
        barcodeElement.textSize = textSize;
        BarcodeUtils.adjustTextSize(labelEditViewModel.getLabel(), barcodeElement);
        if (oldTextSize != barcodeElement.textSize) {
            labelEditViewModel.notifyElementChanged(barcodeElement);
            labelEditViewModel.setHasUnsavedChanges(true);
        }
    }

    public void setBarcodeElement(BarcodeElement barcodeElement) {
        this.barcodeElement = barcodeElement;
    }

    public boolean updateContent(Context context, String newContent) {
        // Content is formatted for the current type before the comparison, so input that formats
        // to the existing content counts as a successful no-op.
        newContent = BarcodeUtils.formatBarcodeContent(barcodeElement.type, newContent);
        if (barcodeElement.content.equals(newContent)) {
            return true;
        }

        String oldContent = barcodeElement.content;
        barcodeElement.content = newContent;
        if (labelEditViewModel.fitsInLabel(context)) {
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        // rollback when not fits in label
        barcodeElement.content = oldContent;
        return false;
    }

    public boolean updateType(Context context, String newType) {
        if (barcodeElement.type.equals(newType)) {
            return true;
        }

        String oldType = barcodeElement.type;
        String oldContent = barcodeElement.content;
        barcodeElement.type = newType;
        // The old content is reformatted for the new type; if the result does not fit, type and
        // content are restored together.
        barcodeElement.content = BarcodeUtils.formatBarcodeContent(newType, oldContent);
        if (labelEditViewModel.fitsInLabel(context)) {
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        // rollback when not fits in label
        barcodeElement.type = oldType;
        barcodeElement.content = oldContent;
        return false;
    }
}
