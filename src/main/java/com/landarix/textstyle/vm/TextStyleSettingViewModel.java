/*
 * Edits one TextStyle held by reference and sends that same object through styleEvent after each
 * real change, so every observer shares the instance. Each setter does nothing when there is no
 * style or the value is unchanged, so repeated taps send no events. The two spacing methods add a
 * delta and return the result.
 */
package com.landarix.textstyle.vm;

import textstyle.TextStyle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.textstyle.domain.enums.Align;

import livedata.EventLiveData;

public class TextStyleSettingViewModel extends BaseViewModel {
    /**
     * A plain field, not LiveData; changes reach observers only through styleEvent.
     */
    public TextStyle currentStyle;
    public final EventLiveData<TextStyle> styleEvent = new EventLiveData<>();

    public TextStyleSettingViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public TextStyle getCurrentStyle() {
        return currentStyle;
    }

    public void setCurrentStyle(TextStyle textStyle) {
        currentStyle = textStyle;
    }

    public LiveData<TextStyle> getStyleEvent() {
        return styleEvent;
    }

    // ===== 可能更改了 style data =====
    public void setAlign(Align align) {
        // A missing style or an unchanged value returns early with no event; the other boolean and
        // size setters follow the same pattern.
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return;
        if (textStyle.getAlignment() == align) return;
        textStyle.setAlignment(align);
        styleEvent.send(textStyle);
    }

    public void setBold(boolean bold) {
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return;
        if (textStyle.isBold() == bold) return;
        textStyle.setBold(bold);
        styleEvent.send(textStyle);
    }

    public void setItalic(boolean italic) {
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return;
        if (textStyle.isItalic() == italic) return;
        textStyle.setItalic(italic);
        styleEvent.send(textStyle);
    }

    public void setUnderline(boolean underline) {
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return;
        if (textStyle.isUnderline() == underline) return;
        textStyle.setUnderline(underline);
        styleEvent.send(textStyle);
    }

    public void setTextSize(int textSize) {
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return;
        if (textStyle.getSize() == textSize) return;
        textStyle.setSize(textSize);
        styleEvent.send(textStyle);
    }

    public float adjustLetterSpacing(float delta) {
        TextStyle textStyle = getCurrentStyle();
        // Returns 0 when there is no style, which cannot be told apart from a real spacing of 0.
        if (textStyle == null) return 0;
        float letterSpacing = textStyle.getLetterSpacing() + delta;
        // Clamped at zero; for example, a spacing of 2 with a delta of -3 becomes 0, and 0 is
        // returned.
        if (letterSpacing <= 0) letterSpacing = 0;
        if (textStyle.getLetterSpacing() != letterSpacing) {
            textStyle.setLetterSpacing(letterSpacing);
            styleEvent.send(textStyle);
        }
        return letterSpacing;
    }

    public float adjustLineSpacing(float delta) {
        TextStyle textStyle = getCurrentStyle();
        if (textStyle == null) return 0;
        // Not clamped, so line spacing can go below zero.
        float lineSpacing = textStyle.getLineSpacing() + delta;
        if (textStyle.getLineSpacing() != lineSpacing) {
            textStyle.setLineSpacing(lineSpacing);
            styleEvent.send(textStyle);
        }
        return lineSpacing;
    }
}
