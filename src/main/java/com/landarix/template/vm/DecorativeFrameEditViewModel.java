package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.DecorativeFrame;

/**
 * Edit state of the decorative-frame template: the frame the editor shows, reported under its
 * group and id.
 */
public class DecorativeFrameEditViewModel extends TemplateEditViewModel {
    public DecorativeFrame decorativeFrame;

    public DecorativeFrameEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public DecorativeFrame getDecorativeFrame() {
        return decorativeFrame;
    }

    public void setDecorativeFrame(String name, DecorativeFrame frame) {
        setTemplateInfo(name, frame.id);
        this.decorativeFrame = frame;
    }
}
