/*
 * Builds the postcard list once from PostcardListProvider when the view model is created, and
 * returns that same list on every call to getPostcards.
 */
package com.landarix.selvolia.vm;

import androidx.lifecycle.SavedStateHandle;

import app.selvolia.data.PostcardListProvider;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.Postcard;

import java.util.List;

public class PostcardListViewModel extends BaseViewModel {
  public final List<Postcard> postcards;

  public PostcardListViewModel(SavedStateHandle savedState) {
    super(savedState);
    this.postcards = new PostcardListProvider(0).getPostcards();
  }

  public List<Postcard> getPostcards() {
    return postcards;
  }
}
