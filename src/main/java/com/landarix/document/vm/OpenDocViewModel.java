/*
 * Holds the document sources from SourceListProvider, fetched once when the view model is created
 * and returned unchanged by getDocSources.
 */
package com.landarix.document.vm;

import androidx.lifecycle.SavedStateHandle;

import app.document.scan.SourceListProvider;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.document.model.entity.DocSource;

import java.util.List;

public class OpenDocViewModel extends BaseViewModel {

  public final List<DocSource> docSources;

  public OpenDocViewModel(SavedStateHandle savedState) {
    super(savedState);
    docSources = new SourceListProvider().getSources();
  }

  public List<DocSource> getDocSources() {
    return docSources;
  }
}
