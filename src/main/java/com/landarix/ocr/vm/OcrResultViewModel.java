/*
 * Holds the OCR result shared between screens: the source image path, plus the recognized text in
 * LiveData so observers see each change.
 */
package com.landarix.ocr.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

public class OcrResultViewModel extends BaseViewModel {

    public final MutableLiveData<String> textLiveData = new MutableLiveData<>();
    public String imagePath;

    public OcrResultViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void updateText(String text) {
        // TextUtils.equals treats two nulls as equal, so setting the same text, or null over null,
        // does not notify observers.
        if (!TextUtils.equals(textLiveData.getValue(), text)) {
            textLiveData.setValue(text);
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getText() {
        return textLiveData.getValue();
    }

    public MutableLiveData<String> getTextLiveData() {
        return textLiveData;
    }

    /**
     * Unlike updateText, this sets the text even when it is unchanged, so observers are notified
     * every time. LiveData.setValue must be called on the main thread.
     */
    public void setImagePathAndText(String path, String text) {
        this.imagePath = path;
        this.textLiveData.setValue(text);
    }
}
