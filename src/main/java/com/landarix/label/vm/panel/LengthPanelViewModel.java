/*
 * Edits the label's length settings. loadFromLabel takes a snapshot of the label's auto flag,
 * length, alignment and default-length flag. Later calls write a chosen combination back through
 * applyLabelLength, which publishes the label and redraws it. The snapshot fields keep their
 * loaded values, so applyCurrentLength can restore them and isLengthChanged can compare them with
 * the label. roundedLength and selectedAlign follow the user's manual choices.
 */
package com.landarix.label.vm.panel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.label.model.entity.Label;

import label.layout.LabelLayout;

public class LengthPanelViewModel extends LabelPanelViewModel {

    public boolean autoLength;
    public float length;
    public Label.Align align;
    public boolean defaultLength;
    public int roundedLength;
    public int computedLength;
    public Label.Align selectedAlign;

    public LengthPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void applyCurrentLength(Context context) {
        applyLabelLength(context, autoLength, length, align, defaultLength);
    }

    public int getRoundedLength() {
        return roundedLength;
    }

    public int getComputedLength() {
        return computedLength;
    }

    /**
     * Compares the snapshot from loadFromLabel with the label's current values; the default-length
     * flag is not compared.
     */
    public boolean isLengthChanged() {
        Label label = labelEditViewModel.getLabel();
        return autoLength != label.isAuto || length != label.length ||
                align != label.align;
    }

    /**
     * Picking an alignment always switches the label to manual length, using roundedLength.
     */
    public void setAlign(Context context, Label.Align align) {
        selectedAlign = align;
        applyLabelLength(context, false, roundedLength, align, false);
    }

    public void setAutoLength(Context context, boolean autoLength) {
        if (autoLength) {
            // Turning auto on restores the loaded length, alignment and default flag. Turning it
            // off uses the manual length and the selected alignment and clears the default flag.
            applyLabelLength(context, true, length, align, defaultLength);
        } else {
            applyLabelLength(context, false, roundedLength, selectedAlign, false);
        }
    }

    public void setLength(Context context, int length) {
        roundedLength = length;
        applyLabelLength(context, false, length, selectedAlign, false);
    }

    public void applyLabelLength(Context context, boolean isAuto, float length,
                                 Label.Align align, boolean isDefaultLen) {
        Label label = labelEditViewModel.getLabel();
        // Returns early when nothing differs, so repeated calls with the same values neither post
        // nor redraw.
        boolean modified = label.isAuto != isAuto ||
                label.length != length ||
                label.align != align ||
                label.isDefaultLength != isDefaultLen;
        if (!modified) {
            return;
        }
        label.isAuto = isAuto;
        label.length = length;
        label.align = align;
        label.isDefaultLength = isDefaultLen;
        labelEditViewModel.getLabelData().post(label);
        labelEditViewModel.refreshLabelView(context);
    }

    public void updateComputedLength(Context context) {
        Label label = labelEditViewModel.getLabel();
        float measureWidth = LabelLayout.measureTotalWidth(context, label, labelEditViewModel.getPaperDotWidth());
        // Rounded up, so a measured width of 40.2 gives 41.
        computedLength = (int) Math.ceil(measureWidth);
    }

    public void loadFromLabel(Label label) {
        autoLength = label.isAuto;
        length = label.length;
        align = label.align;
        defaultLength = label.isDefaultLength;
        // Rounded up, so a stored length of 30.5 gives 31, and later manual changes start from
        // that whole number.
        roundedLength = (int) Math.ceil(length);
        selectedAlign = align;
    }
}
