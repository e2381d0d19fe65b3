/*
 * Holds the numbers of one study type and which one is selected, and mirrors the selection into
 * SavedStateHandle under POSITION_KEY so it survives recreation. setStudyType must be called
 * before loadNumbers. loadNumbers fetches the list, reapplies the saved position (or 0 if none is
 * saved) and reports success or failure through the callback. The print view model reads the
 * selection through getCurrentNumber.
 */
package com.landarix.education.language.vm;

import language.repository.NumberRepository;

import io.reactivex.rxjava3.core.Single;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.language.model.entity.Number;
import com.landarix.education.language.model.entity.StudyType;

import app.rx.lifecycle.LifecycleObservables;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.image.NullFallback;

public class NumberStudyViewModel extends BaseViewModel {

    public static final String POSITION_KEY = "position";
    public final NumberRepository api = new NumberRepository();
    public StudyType studyType;
    public List<Number> numbers;
    public int selectedIndex = -1;

    public NumberStudyViewModel(@NonNull SavedStateHandle savedState) {
        super(savedState);
    }

    public void loadNumbers(@NonNull LifecycleOwner lifecycleOwner, @NotNull Consumer<Boolean> callback) {
        // The saved position is read before the fetch starts and applied once the list arrives.
        int position = NullFallback.firstNonNull((Integer) savedStateHandle.get(POSITION_KEY), 0);
        Single<List<Number>> single = api.fetchNumbers(studyType.id).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner));
        single.subscribe(numbers -> {
            this.numbers = numbers;
            // A saved position that no longer fits the new list is clamped to 0 by
            // setSelectedIndex.
            setSelectedIndex(position);
            callback.accept(true);
        }, ignored -> callback.accept(false));
    }

    @NonNull
    public StudyType getStudyType() {
        return studyType;
    }

    public void setStudyType(@NonNull StudyType s) {
        studyType = s;
    }

    /**
     * With no list loaded the index is forced to -1, and an out-of-range position becomes 0 (for
     * example 5 with three numbers gives 0). Saved state is written only when the value actually
     * changes.
     */
    public void setSelectedIndex(int position) {
        if (numbers == null) {
            position = -1;
        } else if (position < 0 || numbers.size() <= position) {
            position = 0;
        }
        if (selectedIndex != position) {
            selectedIndex = position;
            savedStateHandle.set(POSITION_KEY, selectedIndex);
        }
    }

    @Nullable
    public Number getCurrentNumber() {
        // Returns null until numbers have loaded and a valid index is set.
        if (selectedIndex > -1 && numbers != null) {
            return numbers.get(selectedIndex);
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<Number> getNumbers() {
        return numbers;
    }
}
