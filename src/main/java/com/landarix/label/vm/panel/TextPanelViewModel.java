/*
 * Edits one text element through the shared editor. Spacing changes in fixed steps of SPACE_STEP.
 * The can/is checks probe one step by applying it, measuring and reverting it, so the element is
 * unchanged afterwards. Italic, text and typeface changes are applied tentatively and reverted
 * with a false result when the label no longer fits. Bold and underline only publish the element's
 * index, while the other changes trigger a full redraw.
 */
package com.landarix.label.vm.panel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.label.model.entity.element.TextElement;

import label.layout.LabelLayout;

public class TextPanelViewModel extends LabelPanelViewModel {

    /**
     * Amount added or removed for each letter-spacing or line-spacing step.
     */
    public static final int SPACE_STEP = 6;

    public TextElement textElement;

    public TextPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public TextElement getTextElement() {
        return textElement;
    }

    /**
     * Probes one extra step of letter spacing with fitsInLabel and restores the original value
     * before returning the result.
     */
    public boolean canIncreaseLetterSpace(Context context) {
        textElement.letterSpace += SPACE_STEP;
        boolean fitLabel = labelEditViewModel.fitsInLabel(context);
        textElement.letterSpace -= SPACE_STEP;
        return fitLabel;
    }

    public boolean isLineSpaceFit(Context context) {
        if (TextUtils.isEmpty(textElement.text) || !textElement.text.contains("\n")) {
            return false; // no line space check when there is only one line
        }
        // The extra step is undone right after measuring, before the comparison. The comparison
        // checks measuredSize[1] against the label's content width.
        textElement.lineSpace += SPACE_STEP;
        float[] measuredSize = LabelLayout.measureTextAtSize(context, textElement, labelEditViewModel.getPaperDotWidth());
        textElement.lineSpace -= SPACE_STEP;
        return measuredSize[1] <= LabelLayout.getContentWidth(labelEditViewModel.getLabel());
    }

    /**
     * Counts lines by cutting the string after each newline, so "a\nb\nc" has 3 lines. Up to 7
     * lines pass, which allows six newlines; newText must not be null.
     */
    public boolean isWithinMaxLines(String newText) {
        int lines = 1;
        while (newText.contains("\n")) {
            lines += 1;
            newText = newText.substring(newText.indexOf("\n") + 1);
        }
        return lines <= 7;
    }

    public void setBold(boolean bold) {
        if (textElement.isBold == bold) {
            return;
        }
        textElement.isBold = bold;
        // Observers get the element's position in the editor's list, or -1 if it is absent,
        // instead of a full redraw.
        int index = labelEditViewModel.getElements().indexOf(textElement);
        labelEditViewModel.getUpdatedIndex().setValue(index);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void adjustLetterSpace(Context context, boolean increase) {
        int delta = SPACE_STEP * (increase ? 1 : -1);
        // Clamped at zero: with letterSpace 4, a decrease gives max(0, -2) = 0. No fit check is
        // made here; canIncreaseLetterSpace does that probe separately.
        textElement.letterSpace = Math.max(0, textElement.letterSpace + delta);
        labelEditViewModel.refreshLabelView(context);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void adjustLineSpace(Context context, boolean increase) {
        int delta = SPACE_STEP * (increase ? 1 : -1);
        // Uses the same clamping at zero as letter spacing and likewise makes no fit check.
        textElement.lineSpace = Math.max(0, textElement.lineSpace + delta);
        labelEditViewModel.refreshLabelView(context);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void setMaxTextSize(Context context, int maxTextSize) {
        if (textElement.maxTextSize == maxTextSize) {
            return;
        }
        textElement.maxTextSize = maxTextSize;
        labelEditViewModel.refreshLabelView(context);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void setUnderLine(boolean underLine) {
        if (textElement.isUnderLine == underLine) {
            return;
        }
        textElement.isUnderLine = underLine;
        int index = labelEditViewModel.getElements().indexOf(textElement);
        labelEditViewModel.getUpdatedIndex().setValue(index);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void setTextElement(TextElement textElement) {
        this.textElement = textElement;
    }

    public boolean setItalic(Context context, boolean newValue) {
        if (textElement.isItalic == newValue) {
            return true;
        }
        textElement.isItalic = newValue;
        if (labelEditViewModel.fitsInLabel(context)) {
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        // Restores the previous value, which must be !newValue because the equal case already
        // returned.
        textElement.isItalic = !newValue;
        return false;
    }

    public boolean setText(Context context, String newText) {
        // TextUtils.equals makes a null-to-null change a no-op; a new text is kept only if the
        // label still fits.
        if (TextUtils.equals(textElement.text, newText)) {
            return true;
        }
        String oldText = textElement.text;
        textElement.text = newText;
        if (labelEditViewModel.fitsInLabel(context)) {
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        textElement.text = oldText;
        return false;
    }

    public boolean setTypefaceId(Context context, String newTypefaceId) {
        if (TextUtils.equals(textElement.typefaceId, newTypefaceId)) {
            return true;
        }
        // The previous typeface is kept so it can be restored when the new one makes the content
        // overflow.
        String oldTypefaceId = textElement.typefaceId;
        textElement.typefaceId = newTypefaceId;
        if (labelEditViewModel.fitsInLabel(context)) {
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        textElement.typefaceId = oldTypefaceId;
        return false;
    }
}
