/*
 * Configures the shared note typeface view model for the wide-note screen. It overrides the two
 * key-name hooks with wide-note strings and builds a new TypefaceRepositoryImpl as the repository.
 */
package com.landarix.wide.note.vm;

import app.note.data.TypefaceRepository;
import app.note.data.TypefaceRepositoryImpl;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.note.vm.NoteTypefaceViewModel;

public class WideNoteTypefaceViewModel extends NoteTypefaceViewModel {

    public WideNoteTypefaceViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getLastIsVipKey() {
        return "wideNoteLastIsVip";
    }

    @Override
    public String getVipSelectedIdKey() {
        return "wideNoteVipSelectedId";
    }

    @Override
    public TypefaceRepository createRepository() {
        return new TypefaceRepositoryImpl();
    }

}
