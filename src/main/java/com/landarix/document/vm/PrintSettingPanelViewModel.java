/*
 * A view model with no state or behavior beyond passing its saved state to BaseViewModel.
 */
package com.landarix.document.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

public class PrintSettingPanelViewModel extends BaseViewModel {

  public PrintSettingPanelViewModel(SavedStateHandle savedState) {
    super(savedState);
  }
}
