/*
 * Applies text-style edits from a panel to the text element currently selected in the shared
 * NoteEditViewModel. setEditViewModel must run first: it attaches that model and loads the bubble
 * choices, leaving textBubbles null until then. Each change returns early when there is no element
 * or the value is unchanged; otherwise it writes the field and calls updateElement with true. Text
 * size limits and clamping are delegated to the edit model.
 */
package com.landarix.note.vm;

import app.note.data.TextBubbleProvider;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.TextBubble;
import com.landarix.note.model.entity.element.TextElement;

import java.util.List;

public class NoteTextPanelViewModel extends BaseViewModel {

    public NoteEditViewModel editViewModel;
    public List<TextBubble> textBubbles;

    public NoteTextPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setEditViewModel(NoteEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
        textBubbles = new TextBubbleProvider(0).getTextBubbles();
    }

    public float addLineSpacing(float delta) {
        TextElement textElement = getTextElement();
        if (textElement == null) {
            return 0f;
        }
        // The sum is stored as is, with no clamp; the returned value is the new spacing, or 0 when
        // no text element is selected.
        float lineSpacing = textElement.lineSpacing;
        lineSpacing += delta;
        if (textElement.lineSpacing == lineSpacing) {
            return lineSpacing;
        }
        textElement.lineSpacing = lineSpacing;
        editViewModel.updateElement(textElement, true);
        return lineSpacing;
    }

    public float addLetterSpacing(float delta) {
        TextElement textElement = getTextElement();
        if (textElement == null) {
            return 0f;
        }
        float letterSpacing = textElement.letterSpacing;
        letterSpacing += delta;
        // Letter spacing is floored at 0. Example: 0.1 with delta -0.5 becomes 0, and if it was
        // already 0 nothing is updated.
        if (letterSpacing <= 0) {
            letterSpacing = 0;
        }
        if (textElement.letterSpacing == letterSpacing) {
            return letterSpacing;
        }
        textElement.letterSpacing = letterSpacing;
        editViewModel.updateElement(textElement, true);
        return letterSpacing;
    }

    public void setTextSize(int textSizePt) {
        final TextElement textElement = getTextElement();
        if (textElement == null) {
            return;
        }
        // Clamping happens before the comparison, so an out-of-range request that clamps to the
        // current size causes no update.
        textSizePt = clampTextSize(textSizePt);
        if (textElement.textSize == textSizePt) {
            return;
        }
        textElement.textSize = textSizePt;
        editViewModel.updateElement(textElement, true);
    }

    public int clampTextSize(int textSizePt) {
        return editViewModel.clampTextSize(textSizePt);
    }

    public int getMinTextSizePt() {
        return editViewModel.getMinTextSizePt();
    }

    public int getMaxTextSizePt() {
        return editViewModel.getMaxTextSizePt();
    }

    public void setTypeface(String typefaceId) {
        final TextElement textElement = getTextElement();
        if (textElement == null || TextUtils.equals(textElement.typefaceId, typefaceId)) {
            return;
        }
        textElement.typefaceId = typefaceId;
        // typefaceId and resourceId are both set to the same id.
        textElement.resourceId = typefaceId;
        Pair typefacePair = (Pair) editViewModel.getSelectedTypefacePairLive().getValue();
        // tabId is taken from the first value of the currently selected typeface pair only when
        // that is a non-empty string; otherwise the previous tabId stays.
        if (typefacePair != null && !TextUtils.isEmpty((CharSequence) typefacePair.first)) {
            textElement.tabId = (String) typefacePair.first;
        }
        // isVip is read with SpUtils under the "Typeface" name and the key the edit model
        // supplies, defaulting to false.
        Boolean isVip = SpUtils.getBoolean("Typeface", editViewModel.getLastIsVipKey(), false);
        textElement.isVip = isVip;
        editViewModel.updateElement(textElement, true);
    }

    public void setBold(boolean isBold) {
        final TextElement textElement = getTextElement();
        if (textElement == null || textElement.isBold == isBold) {
            return;
        }
        textElement.isBold = isBold;
        editViewModel.updateElement(textElement, true);
    }

    public void setUnderline(boolean isUnderLine) {
        final TextElement textElement = getTextElement();
        if (textElement == null || textElement.isUnderline == isUnderLine) {
            return;
        }
        textElement.isUnderline = isUnderLine;
        editViewModel.updateElement(textElement, true);
    }

    public void setItalic(boolean isItalic) {
        final TextElement textElement = getTextElement();
        if (textElement == null || textElement.isItalic == isItalic) {
            return;
        }
        textElement.isItalic = isItalic;
        editViewModel.updateElement(textElement, true);
    }

    public void setBubble(TextBubble bubble) {
        final TextElement textElement = getTextElement();
        // bubble must not be null, and only its id is compared.
        if (textElement == null || textElement.bubbleId == bubble.id) {
            return;
        }
        textElement.bubbleId = bubble.id;
        // A bubble with id 0 resets bubbleRid to 0; any other id copies its drawableRid.
        if (bubble.id != 0) {
            textElement.bubbleRid = bubble.drawableRid;
        } else {
            textElement.bubbleRid = 0;
        }
        editViewModel.updateElement(textElement, true);
    }

    public void setAlign(TextElement.Align align) {
        final TextElement textElement = getTextElement();
        if (textElement == null || textElement.align == align) {
            return;
        }
        textElement.align = align;
        editViewModel.updateElement(textElement, true);
    }

    public TextElement getTextElement() {
        // Same cast as for the selected table: null passes through, and a non-text element throws
        // ClassCastException.
        return (TextElement) editViewModel.getSelectedElement();
    }

    public List<TextBubble> getTextBubbles() {
        return textBubbles;
    }
}
