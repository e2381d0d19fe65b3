/*
 * Holds the letter list for one study type and the index of the selected letter, mirroring that
 * index into the SavedStateHandle under "position". setStudyType must be called before
 * fetchLetters, which reads studyType.id. On success fetchLetters stores the letters, re-selects
 * the saved position or 0, and only then reports true. The selection is always clamped into the
 * loaded list by selectLetter.
 */
package com.landarix.education.language.vm;

import language.repository.LetterRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.language.model.entity.Letter;
import com.landarix.education.language.model.entity.StudyType;

import app.rx.lifecycle.LifecycleObservables;

import java.util.List;

import app.image.NullFallback;

public class LetterStudyViewModel extends BaseViewModel {

    public static final String POSITION_KEY = "position";

    public final LetterRepository api = new LetterRepository();

    public StudyType studyType;
    public List<Letter> letters;
    /**
     * −1 means no selection, and getSelectedLetter returns null for it.
     */
    public int selectedIndex = -1;

    public LetterStudyViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public Letter getSelectedLetter() {
        // Returns null while nothing is selected or the letters have not loaded.
        if (selectedIndex > -1 && letters != null) {
            return letters.get(selectedIndex);
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<Letter> getLetters() {
        return letters;
    }

    public StudyType getStudyType() {
        return studyType;
    }

    public void setStudyType(StudyType studyType) {
        this.studyType = studyType;
    }

    public void fetchLetters(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        // The saved position is read before the request starts, and selectLetter clamps it once
        // the letters arrive. An out-of-range saved value therefore falls back to the first
        // letter.
        Integer position = (Integer) savedStateHandle.get(POSITION_KEY);
        final int selected = NullFallback.firstNonNull(position, 0);
        api.fetchLetters(studyType.id)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(it -> {
                            letters = it;
                            selectLetter(selected);
                            callback.accept(true);
                        },
                        e -> callback.accept(false));
    }

    // clamps the index to the loaded letters and stores a changed one in the saved state
    public void selectLetter(int n) {
        // For example, with five letters both 7 and −3 become 0, and with no letters any value
        // becomes −1. The saved state is written only when the index changes, so re-selecting the
        // same letter writes nothing.
        if (letters == null) n = -1;
        else if (n < 0 || letters.size() <= n) n = 0;
        if (this.selectedIndex != n) {
            this.selectedIndex = n;
            savedStateHandle.set(POSITION_KEY, n);
        }
    }

}
