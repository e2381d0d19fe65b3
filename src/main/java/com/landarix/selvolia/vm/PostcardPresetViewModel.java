/*
 * Keeps the postcard preset's text, text size and typeface id. Each is restored from the
 * SavedStateHandle and written back by its setter, so the values survive recreation of the view
 * model. The chosen postcard is held only in memory and stays null until setPostcard.
 */
package com.landarix.selvolia.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.Postcard;

import typeface.TypefacePrefs;

public class PostcardPresetViewModel extends BaseViewModel {
  public static final String TEXT_KEY = "text";
  public static final String TEXT_SIZE_KEY = "textSize";
  public static final String TYPEFACE_ID_KEY = "typefaceId";

  public String text;
  public int textSize;
  public String typefaceId;
  public Postcard postcard;

  public PostcardPresetViewModel(SavedStateHandle savedState) {
    super(savedState);

    this.text = savedState.get(TEXT_KEY);

    // A missing text size defaults to 10 and a missing typeface id falls back to the selected id
    // in TypefacePrefs. text may stay null.
    Integer tmp = savedState.get(TEXT_SIZE_KEY);
    if (tmp == null) {
      this.textSize = 10;
    } else {
      this.textSize = tmp;
    }

    this.typefaceId = savedState.get(TYPEFACE_ID_KEY);
    if (typefaceId == null) {
      this.typefaceId = (String) TypefacePrefs.readTypeface("selectedId");
    }
  }

  public Postcard getPostcard() {
    return postcard;
  }

  public String getText() {
    return text;
  }

  public int getTextSize() {
    return textSize;
  }

  public String getTypefaceId() {
    return typefaceId;
  }

  public void setPostcard(Postcard postcard) {
    this.postcard = postcard;
  }

  public void setText(String text) {
    this.text = text;
    savedStateHandle.set(TEXT_KEY, text);
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
    savedStateHandle.set(TEXT_SIZE_KEY, textSize);
  }

  public void setTypefaceId(String typefaceId) {
    this.typefaceId = typefaceId;
    savedStateHandle.set(TYPEFACE_ID_KEY, typefaceId);
  }
}
