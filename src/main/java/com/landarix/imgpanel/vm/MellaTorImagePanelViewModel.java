/*
 * Adds nothing to ImagePanelViewModel and only forwards the SavedStateHandle to the parent
 * constructor.
 */
package com.landarix.imgpanel.vm;

import androidx.lifecycle.SavedStateHandle;

public class MellaTorImagePanelViewModel extends ImagePanelViewModel{

    public MellaTorImagePanelViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

}
