/*
 * Holds two document layout settings, orientation and effect type, each in a MutableLiveData that
 * starts at VERTICAL and ORIGINAL. Screens observe them through the LiveData getters and change
 * them through the setters, which notify observers.
 */
package com.landarix.document.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

public class LayoutSettingViewModel extends BaseViewModel {

  public final MutableLiveData<LayoutOrientation> orientationData = new MutableLiveData<>(LayoutOrientation.VERTICAL);

  public final MutableLiveData<DocEffectType> effectTypeData = new MutableLiveData<>(DocEffectType.ORIGINAL);

  public LayoutSettingViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  public final LiveData<LayoutOrientation> getLayoutOrientation() {
    return orientationData;
  }

  public final LiveData<DocEffectType> getDocEffectType() {
    return effectTypeData;
  }

  /**
   * setValue works only on the main thread, so both setters must be called there.
   */
  public void setLayoutOrientation(LayoutOrientation orientation) {
    orientationData.setValue(orientation);
  }

  public void setDocEffectType(DocEffectType effectType) {
    effectTypeData.setValue(effectType);
  }

  public enum LayoutOrientation {VERTICAL, HORIZONTAL}
}
