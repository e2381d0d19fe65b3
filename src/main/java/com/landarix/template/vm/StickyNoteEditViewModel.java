/*
 * Keeps the sticky note being edited and the brush settings that the graffiti screen observes.
 * setup records the group and note id through setTemplateInfo before storing the note, so it needs
 * a non-null note. Brush mode starts at 0 and the size level at 1. The setters use setValue, so
 * they must be called on the main thread.
 */
package com.landarix.template.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.StickyNote;

/**
 * Edit state of the sticky-note template: the note, and the graffiti brush's mode (0 brush,
 * 1 eraser) and size level (1 to 3).
 */
public class StickyNoteEditViewModel extends TemplateEditViewModel {
    public final MutableLiveData<Integer> brushMode = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> brushSize = new MutableLiveData<>(1);
    public StickyNote note;

    public StickyNoteEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void setup(String groupId, StickyNote note) {
        setTemplateInfo(groupId, note.id);
        this.note = note;
    }

    public StickyNote getNote() {
        return note;
    }

    public MutableLiveData<Integer> getBrushModeLive() {
        return brushMode;
    }

    public MutableLiveData<Integer> getBrushSizeLive() {
        return brushSize;
    }

    public void setBrushMode(int mode) {
        brushMode.setValue(mode);
    }

    public void setBrushSize(int level) {
        brushSize.setValue(level);
    }
}
