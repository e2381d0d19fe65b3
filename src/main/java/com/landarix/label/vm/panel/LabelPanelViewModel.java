/*
 * Base for the editor's panel view models. It holds the shared LabelEditViewModel that subclasses
 * read the label from and notify, so setLabelEditViewModel must run before any subclass method
 * uses it.
 */
package com.landarix.label.vm.panel;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.label.vm.LabelEditViewModel;

public abstract class LabelPanelViewModel extends BaseViewModel {
    public LabelEditViewModel labelEditViewModel;

    public LabelPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setLabelEditViewModel(LabelEditViewModel labelEditViewModel) {
        this.labelEditViewModel = labelEditViewModel;
    }
}
