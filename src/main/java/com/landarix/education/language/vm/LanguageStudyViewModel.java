/*
 * Loads the study type groups for a lifecycle owner and caches them, and sends practice-click
 * tracking for three kinds of practice. loadGroups stores the list before reporting true to the
 * callback, so getStudyTypeGroups only has data after a successful load. On failure the callback
 * gets false and the cached field keeps its previous value.
 */
package com.landarix.education.language.vm;

import language.repository.PracticeTrackRepository;
import language.repository.StudyTypeGroupRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.language.model.entity.StudyTypeGroup;

import java.util.List;

import app.feedback2.IgnoreErrorConsumer;

import app.callbacks2.EmptyTask;

public class LanguageStudyViewModel extends BaseViewModel {

    public final StudyTypeGroupRepository api = new StudyTypeGroupRepository();
    public final PracticeTrackRepository practiceApi = new PracticeTrackRepository();
    public List<StudyTypeGroup> studyTypeGroups;

    public LanguageStudyViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void loadGroups(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        // The single is composed with the owner's lifecycle binding before subscribing. Both
        // outcomes reach the caller only as a Boolean, so the error itself is not passed on.
        api.fetchStudyTypeGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(it -> {
                            studyTypeGroups = it;
                            callback.accept(true);
                        },
                        e -> callback.accept(false));
    }

    public void submitMathPracticeRecord(String moduleName, String sourceName) {
        // The track call is subscribed with the EmptyTask and IgnoreErrorConsumer handlers and is
        // not bound to any lifecycle. The caller gets no result or error back, and the same holds
        // for the two methods below.
        practiceApi.trackMathPracticeClick(moduleName, sourceName)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    public void submitElaPracticeRecord(String moduleName, String sourceName) {
        practiceApi.trackElaPracticeClick(moduleName, sourceName)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    public void submitWordPictureCardsRecord(String moduleName, String sourceName) {
        practiceApi.trackWordPictureCardsClick(moduleName, sourceName)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
    }

    /**
     * This is null until a loadGroups call has succeeded.
     */
    public List<StudyTypeGroup> getStudyTypeGroups() {
        return studyTypeGroups;
    }

}
