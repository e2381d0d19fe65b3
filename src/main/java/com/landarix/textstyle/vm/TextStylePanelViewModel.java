/*
 * Adds text size and letter spacing values, each in its own LiveData, to the typeface view model.
 * The text size is kept in the SavedStateHandle under TEXT_SIZE_KEY, so it survives process
 * recreation; letter spacing starts at 33 in memory only. Both setters emit only when the value
 * actually changes.
 */
package com.landarix.textstyle.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.typeface.vm.TypefaceViewModel;

import java.util.Objects;

public class TextStylePanelViewModel extends TypefaceViewModel {
    public static final String TEXT_SIZE_KEY = "textSize";

    public static final int DEFAULT_TEXT_SIZE = 10;
    public static final int MIN_LETTER_SPACING = 7;
    public static final int DEFAULT_LETTER_SPACING = 33;

    public final MutableLiveData<Integer> textSizeLive;
    public final MutableLiveData<Integer> letterSpacingLive;

    public TextStylePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Starts at DEFAULT_TEXT_SIZE (10) only when no saved entry exists.
        this.textSizeLive = savedStateHandle.getLiveData(TEXT_SIZE_KEY, DEFAULT_TEXT_SIZE);
        this.letterSpacingLive = new MutableLiveData<>(DEFAULT_LETTER_SPACING);
    }

    public void setTextSize(int textSize) {
        if (!Objects.equals(textSizeLive.getValue(), textSize)) {
            textSizeLive.setValue(textSize);
        }
    }

    public void setLetterSpacing(int letterSpacing) {
        if (!Objects.equals(letterSpacingLive.getValue(), letterSpacing)) {
            letterSpacingLive.setValue(letterSpacing);
        }
    }

    public MutableLiveData<Integer> getLetterSpacingLive() {
        return letterSpacingLive;
    }

    public int getTextSize() {
        // Throws NullPointerException if the saved entry holds null.
        return Objects.requireNonNull(textSizeLive.getValue());
    }

    public LiveData<Integer> getTextSizeLive() {
        return textSizeLive;
    }
}
