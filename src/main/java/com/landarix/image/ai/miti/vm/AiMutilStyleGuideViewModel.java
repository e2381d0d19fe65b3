/*
 * Holds three pieces of screen state as LiveData: the guide entity, the selected style and the
 * scene type. Each is written by its setter and can be observed through its LiveData getter. The
 * setters use setValue, so they must be called on the main thread.
 */
package com.landarix.image.ai.miti.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.miti.enums.SceneType;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;

public class AiMutilStyleGuideViewModel extends BaseViewModel {
    public final MutableLiveData<SelectImageGuideEntity> selectImageGuide = new MutableLiveData<>();

    public final MutableLiveData<MutilITIStyle> selectedStyle = new MutableLiveData<>();

    public final MutableLiveData<SceneType> sceneType = new MutableLiveData<>();

    public AiMutilStyleGuideViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public MutableLiveData<SelectImageGuideEntity> getSelectImageGuideLiveData() {
        return selectImageGuide;
    }

    public void setSelectImageGuide(SelectImageGuideEntity selectImageGuide) {
        this.selectImageGuide.setValue(selectImageGuide);
    }

    public void setSelectedStyle(MutilITIStyle selectStyle) {
        selectedStyle.setValue(selectStyle);
    }

    public MutilITIStyle getSelectedStyle() {
        return selectedStyle.getValue();
    }

    /**
     * Returns null while no style has been selected, and otherwise the selected style's id.
     */
    public String getSelectedStyleId() {
        MutilITIStyle selectedStyle = getSelectedStyle();
        if (selectedStyle != null) {
            return selectedStyle.getId();
        }
        return null;
    }

    public MutableLiveData<MutilITIStyle> getSelectedStyleLiveData() {
        return selectedStyle;
    }

    public void setSceneType(SceneType start) {
        sceneType.setValue(start);
    }
    /**
     * Returns null until setSceneType has been called.
     */
    public SceneType getSceneType() {
        return sceneType.getValue();
    }
    public MutableLiveData<SceneType> getSceneTypeLiveData() {
        return sceneType;
    }
}
