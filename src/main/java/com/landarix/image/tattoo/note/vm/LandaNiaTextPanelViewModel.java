/*
 * Applies text-panel edits to whichever text element is currently selected in the shared
 * LandaNiaEditViewModel. init must run first: it stores that edit view model and builds the bubble
 * list. Each setter follows the same steps. It fetches the selected element through getElement,
 * returns early when there is no element or the value is unchanged, writes the field, and then
 * calls moveElementToTop(element, true). The two adjust methods add a delta to a spacing value,
 * apply it the same way, and return the resulting spacing.
 */
package com.landarix.image.tattoo.note.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import app.tattoo.typeface.TattooTextBubbleProvider;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.tattoo.note.model.entity.TattooTextBubble;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;

import java.util.List;

public class LandaNiaTextPanelViewModel extends BaseViewModel {
    /**
     * Set only by init. Every method that reads the selection goes through it, so calling any of
     * them before init throws NullPointerException.
     */
    public LandaNiaEditViewModel editViewModel;

    public List<TattooTextBubble> bubbles;

    public LandaNiaTextPanelViewModel(SavedStateHandle handle) {
        super(handle);
    }

    /**
     * Returns null when nothing is selected, which every caller checks for. The cast throws
     * ClassCastException when the selected element is not a TattooTextElement.
     */
    public TattooTextElement getElement() {
        return (TattooTextElement) editViewModel.getSelectedElement();
    }

    public List<TattooTextBubble> getBubbles() {
        return bubbles;
    }

    public void init(LandaNiaEditViewModel noteEditVM) {
        editViewModel = noteEditVM;
        // Each call to init builds a new bubble list from the provider, replacing any list built
        // before.
        bubbles = new TattooTextBubbleProvider(0).createTextBubbles();
    }

    public void setTypeface(String id) {
        TattooTextElement element = getElement();
        if (element == null) { return; }
        // The previous id from the edit view model's element-id LiveData is recorded against this
        // element with putMaterialGroup. This happens before the equality check, so it also runs
        // when the chosen typeface is already applied.
        String preId = editViewModel.getElementIdLiveData().getValue();
        if (!TextUtils.isEmpty(preId)) {
            editViewModel.putMaterialGroup(element.id, preId);
        }
        if (TextUtils.equals(element.typefaceId, id)) { return; }
        element.typefaceId = id;
        // resourceId is kept equal to typefaceId whenever the typeface changes.
        element.resourceId = id;
        // The VIP flag comes from the stored "tattooLastIsVip" boolean in the "Typeface"
        // preferences, defaulting to false. It is not looked up from the id.
        element.isVip = SpUtils.getBoolean("Typeface",
                "tattooLastIsVip", false);
        editViewModel.moveElementToTop(element, true);
    }

    public void setAlign(TattooTextElement.Align align) {
        TattooTextElement element = getElement();
        if (element == null || element.align == align) { return; }
        element.align = align;
        editViewModel.moveElementToTop(element, true);
    }

    public void setBold(boolean isBold) {
        TattooTextElement element = getElement();
        if (element == null || element.isBold == isBold) { return; }
        element.isBold = isBold;
        editViewModel.moveElementToTop(element, true);
    }

    public void setItalic(boolean isItalic) {
        TattooTextElement element = getElement();
        if (element == null || element.isItalic == isItalic) { return; }
        element.isItalic = isItalic;
        editViewModel.moveElementToTop(element, true);
    }

    public void setUnderline(boolean isUnderLine) {
        TattooTextElement element = getElement();
        if (element == null || element.isUnderline == isUnderLine) { return; }
        element.isUnderline = isUnderLine;
        editViewModel.moveElementToTop(element, true);
    }

    public void setBubble(TattooTextBubble bubble) {
        TattooTextElement element = getElement();
        // A bubble whose id is 0 clears bubbleRid to 0 whatever drawable it carries. Any other id
        // copies that bubble's drawableRid.
        if (element == null || element.bubbleId == bubble.id) { return; }
        element.bubbleId = bubble.id;
        if (element.bubbleId == 0) {
            element.bubbleRid = 0;
        } else {
            element.bubbleRid = bubble.drawableRid;
        }
        editViewModel.moveElementToTop(element, true);
    }

    public void setTextSize(int textSize) {
        TattooTextElement element = getElement();
        if (element == null || element.textSize == textSize) { return; }
        element.textSize = textSize;
        editViewModel.moveElementToTop(element, true);
    }

    /**
     * The delta is added with no bounds, so 1.0 plus -1.5 stores -0.5. The method returns 0
     * without changes when no element is selected, and otherwise returns the new spacing.
     */
    public float adjustLineSpacing(float dSpacing) {
        TattooTextElement element = getElement();
        if (element == null) { return 0; }
        final float preSpacing = element.lineSpacing;
        float lineSpacing = element.lineSpacing + dSpacing;
        if (preSpacing != lineSpacing) {
            element.lineSpacing = lineSpacing;
            editViewModel.moveElementToTop(element, true);
        }
        return lineSpacing;
    }

    public float adjustLetterSpacing(float dLetterSpacing) {
        TattooTextElement element = getElement();
        if (element == null) { return 0; }
        final float preLetterSpacing = element.letterSpacing;
        float letterSpacing = element.letterSpacing + dLetterSpacing;
        // Letter spacing is clamped at zero. For example, 0.2 plus -0.5 gives -0.3, which becomes
        // 0, and the clamped value is both stored and returned.
        if (letterSpacing <= 0) { letterSpacing = 0; }
        if (preLetterSpacing != letterSpacing) {
            element.letterSpacing = letterSpacing;
            editViewModel.moveElementToTop(element, true);
        }
        return letterSpacing;
    }
}
