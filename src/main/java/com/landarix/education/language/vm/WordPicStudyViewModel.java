/*
 * Tracks the picture groups of a study type, the open group, and the pictures selected for
 * printing. setStudyType must be called before loadGroups. loadGroups fetches the groups, opens
 * the first one and clears the selection. selectGroup, togglePic, selectAll and clearSelection
 * then change the selection, which only ever holds pictures of the open group because every group
 * change clears it. WordPicPrintViewModel reads getCurrentPics and getSelectedPics to decide what
 * to print.
 */
package com.landarix.education.language.vm;

import language.repository.WordPicGroupRepository;

import io.reactivex.rxjava3.core.Single;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.model.entity.WordPic;
import com.landarix.education.language.model.entity.WordPicGroup;

import app.rx.lifecycle.LifecycleObservables;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordPicStudyViewModel extends BaseViewModel {

    public final WordPicGroupRepository api = new WordPicGroupRepository();
    public StudyType studyType;
    public List<WordPicGroup> groups;
    public WordPicGroup currentGroup;
    /**
     * Membership uses WordPic equals and hashCode, so selecting the same picture twice keeps a
     * single entry.
     */
    public final Set<WordPic> selectedPics = new HashSet<>();

    public WordPicStudyViewModel(@NonNull SavedStateHandle savedState) {
        super(savedState);
    }

    public void loadGroups(@NonNull LifecycleOwner lifecycleOwner, @NotNull Consumer<Boolean> callback) {
        Single<List<WordPicGroup>> single =
                api.fetchWordPicGroups(studyType.id).compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner));
        single.subscribe(groups -> {
            this.groups = groups;
            // Each successful load opens the first group and clears the existing
            // selection.
            currentGroup = groups.get(0);
            selectedPics.clear();
            callback.accept(true);
        }, ignored -> callback.accept(false));
    }

    public void clearSelection() {
        selectedPics.clear();
    }

    public void selectAll() {
        // Adds to any existing selection; pictures already present are not duplicated by the set.
        selectedPics.addAll(currentGroup.wordPicList);
    }

    public void selectGroup(int position) {
        WordPicGroup newGroup = groups.get(position);
        // Compares references, so re-selecting the open group keeps its selection and choosing any
        // other group clears it.
        if (currentGroup != newGroup) {
            currentGroup = groups.get(position);
            selectedPics.clear();
        }
    }

    public void togglePic(int position) {
        WordPic pic = currentGroup.wordPicList.get(position);
        // Each call flips the picture between selected and unselected.
        if (!selectedPics.contains(pic)) {
            selectedPics.add(pic);
        } else {
            selectedPics.remove(pic);
        }
    }

    public List<WordPic> getCurrentPics() {
        return currentGroup.wordPicList;
    }

    public Set<WordPic> getSelectedPics() {
        return selectedPics;
    }

    public boolean isGroupComplete() {
        List<WordPic> list = currentGroup.wordPicList;
        // An empty group never counts as complete. Comparing sizes works because the selection
        // only holds pictures of the open group, so 4 selected out of 4 gives true.
        return !list.isEmpty() && selectedPics.size() == list.size();
    }

    @NotNull
    public StudyType getStudyType() {
        return studyType;
    }

    public void setStudyType(@NotNull StudyType studyType) {
        this.studyType = studyType;
    }

    @Nullable
    public List<WordPicGroup> getGroups() {
        return groups;
    }
}
