package com.landarix.imgpanel.vm;

import androidx.lifecycle.X_2;

/**
 * Adds nothing to ImagePanelViewModel and only passes savedState through.
 */
public class MellaTorImagePanelViewModel extends ImagePanelViewModel{

    public MellaTorImagePanelViewModel(X_2 savedState) {
        super(savedState);
    }

}
