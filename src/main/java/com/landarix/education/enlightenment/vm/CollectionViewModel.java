/*
 * Holds a user's collected material groups together with a selection set for a manage mode that
 * supports select-all and batch delete. loadCollection stores the repository's list in groups and
 * reports success through a Boolean callback bound to the owner's lifecycle. toggleSelection,
 * toggleSelectAll and deleteSelected all read groups, so each needs a successful load first. On
 * success, deleteSelected removes the selected groups from the local list, clears the selection
 * and leaves manage mode.
 */
package com.landarix.education.enlightenment.vm;

import enlightenment.MaterialRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import app.rx.lifecycle.LifecycleObservables;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 素材组收藏列表的 ViewModel
 */
public class CollectionViewModel extends BaseViewModel {

    public final MaterialRepository groupRepository = new MaterialRepository();
    /**
     * Membership follows MaterialGroup's equals and hashCode.
     */
    public final Set<MaterialGroup> selectedGroups = new HashSet<>();
    public List<MaterialGroup> groups;
    /**
     * Despite its name, this is the manage-mode flag that isManageMode reports and
     * toggleManageMode flips.
     */
    public boolean isSelectAll;

    // ------------------------------------------------------------------

    public CollectionViewModel(SavedStateHandle state) {
        super(state);
    }

    public List<MaterialGroup> getCollectedGroups() {
        return groups;
    }

    public Set<MaterialGroup> getSelectedGroups() {
        return selectedGroups;
    }

    public boolean isManageMode() {
        return isSelectAll;
    }

    // ------------------------------------------------------------------

    /**
     * 加载列表数据
     */
    public void loadCollection(LifecycleOwner owner, Consumer<Boolean> callback) {
        groupRepository.getMaterialGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(list -> onGroupsLoaded(callback, list),
                        error -> onErrorLoaded(callback));
    }

    /**
     * 列表数据加载回调
     */
    private void onGroupsLoaded(Consumer<Boolean> callback, List<MaterialGroup> groups) {
        this.groups = groups;
        callback.accept(true);
    }

    /**
     * @param index 基于0的显示列表索引
     */
    public void toggleSelection(int index) {
        // index must lie within groups, otherwise get throws.
        MaterialGroup group = groups.get(index);
        if (!selectedGroups.contains(group)) {
            selectedGroups.add(group);
        } else {
            selectedGroups.remove(group);
        }
    }

    /**
     * 切换状态并全部取消选中
     */
    public void toggleManageMode() {
        isSelectAll = !isSelectAll;
        selectedGroups.clear();
    }

    /**
     * 全选 or 全不选
     */
    public void toggleSelectAll() {
        // With 5 groups and 3 selected, all 5 get selected; a second call sees 5 of 5 and clears
        // them.
        if (selectedGroups.size() < groups.size()) {
            // 全选:
            selectedGroups.addAll(groups);
        } else {
            // 全不选:
            selectedGroups.clear();
        }
    }

    /**
     * 批量删除选中
     */
    public void deleteSelected(LifecycleOwner owner, Consumer<Boolean> callback) {
        // Ids follow the HashSet's iteration order, which has no defined order.
        List<String> ids = selectedGroups.stream()
                .map(group -> group.id)
                .collect(Collectors.toList());
        groupRepository.fetchMaterialsByIds(ids)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        () -> onDeleteSuccess(callback),
                        error -> onDeleteError(callback)
                );
    }

    private void onDeleteError(Consumer<Boolean> callback) {
        callback.accept(false);
    }

    private void onDeleteSuccess(Consumer<Boolean> callback) {
        // 刷新列表(移除选中项)
        groups.removeAll(selectedGroups);
        selectedGroups.clear();
        // Clearing the flag drops the screen out of manage mode after a successful delete.
        isSelectAll = false;
        callback.accept(true);
    }

    private void onErrorLoaded(Consumer<Boolean> callback) {
        callback.accept(false);
    }
}
