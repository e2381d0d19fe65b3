/*
 * Loads one material group and its recommended groups by id, and sends collect and click-record
 * requests for that group and its materials. groupId is read from the SavedStateHandle at
 * construction and written back by setGroupId, so it survives recreation. group and recommendList
 * live only in memory and are filled by loadGroupDetail. toggleCollect and collectMaterial
 * dereference group, so they need a completed load first.
 */
package com.landarix.education.enlightenment.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.api.dto.MaterialGroupDetailDto;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import enlightenment.MaterialClickRepository;
import enlightenment.MaterialRepository;

import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class GroupDetailViewModel extends BaseViewModel {
  /**
   * Handle key for groupId, shared by the constructor and setGroupId.
   */
  public static final String KEY_GROUP_ID = "groupId";

  public final MaterialRepository request = new MaterialRepository();

  @Nullable public String groupId;
  @Nullable public MaterialGroup group;
  @Nullable public List<MaterialGroup> recommendList;
  public final MaterialClickRepository favoriteRequest = new MaterialClickRepository();

  public GroupDetailViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
    // Stays null until setGroupId runs if nothing was saved under the key.
    groupId = saved.get(KEY_GROUP_ID);
  }

  // ===== 数据模型读写接口 =====

  @Nullable
  public MaterialGroup getGroup() {
    return group;
  }

  @Nullable
  public String getGroupId() {
    return groupId;
  }

  @Nullable
  public List<MaterialGroup> getRecommendList() {
    return recommendList;
  }

  // ===== 多线程操作接口 =====

  public void loadGroupDetail(LifecycleOwner activity, Consumer<Boolean> callback) {
    // Success replaces group with the DTO's detail and recommendList with its list. Failure leaves
    // both unchanged and reports false.
    request.getMaterialGroupDetail(groupId)
            .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
            .subscribe(
                    it -> {
                      group = it.getDetail();
                      recommendList = it.recommendList;
                      callback.accept(true);
                    },
                    it -> callback.accept(false));
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
    // Writing to the handle lets the constructor recover the id when the ViewModel is recreated.
    savedStateHandle.set(KEY_GROUP_ID, groupId);
  }

  /**
   * Requires group to be loaded. A collected group is uncollected, any other is collected.
   * isCollected is flipped locally only after the request completes, and nothing is changed on
   * failure.
   */
  public void toggleCollect(LifecycleOwner activity, Consumer<Boolean> callback) {
    (group.isCollected ? request.fetchMaterialsByIds(Collections.singletonList(groupId))
            : request.fetchMaterialsByGroup(groupId))
            .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
            .subscribe(
                    () -> {
                      // The flipped flag is read at the next toggle to pick which request to send,
                      // so successive successful toggles alternate between the two.
                      group.isCollected = !group.isCollected;
                      callback.accept(true);
                    },
                    it -> callback.accept(false));
  }

  /**
   * Fire-and-forget: records a click for the whole group, tagged with the current printer model.
   * Completion and errors are both ignored, and nothing reports back to the caller.
   */
  public void collectGroup() {
    String model = PrinterPreferences.getCurrentModel();
    favoriteRequest.recordMaterialClick(groupId, model)
            .subscribe(() -> {}, throwable -> {});
  }

  public void collectMaterial(int position) {
    // position indexes group.materialList, so group must be loaded and position must be in range.
    Material material = group.materialList.get(position);
    String model = PrinterPreferences.getCurrentModel();
    // Same fire-and-forget record as collectGroup, but for a single material id within the group.
    favoriteRequest.recordMaterialPhotoClick(groupId, Collections.singletonList(material.id), model)
            .subscribe(() -> {}, throwable -> {});
  }
}
