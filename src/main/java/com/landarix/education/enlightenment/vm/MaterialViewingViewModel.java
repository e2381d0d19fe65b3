/*
 * Keeps a group id, its materials and the index of the material currently shown, and records a
 * click for that material. Only position goes into the SavedStateHandle. initialize prefers a
 * saved position over the one passed in, so a recreated screen resumes where the user was, and
 * setPosition keeps the saved value current.
 */
package com.landarix.education.enlightenment.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.Material;

import enlightenment.MaterialClickRepository;

import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class MaterialViewingViewModel extends BaseViewModel {
  /**
   * Handle key for position, written by setPosition and read back by initialize.
   */
  public static final String KEY_POSITION = "position";

  public final MaterialClickRepository request = new MaterialClickRepository();

  public String groupId;
  public List<Material> materials;
  public int position;

  public MaterialViewingViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
  }

  public int getPosition() {
    return position;
  }

  public String getGroupId() {
    return groupId;
  }

  public List<Material> getMaterials() {
    return materials;
  }

  // ===== 数据模型读写接口 =====

  public void initialize(String groupId, List<Material> materials, int initPosition) {
    this.groupId = groupId;
    this.materials = materials;

    // A saved value exists once setPosition has been called for this handle. Example: initPosition
    // 0 with a saved 3 resumes at 3.
    Integer savedPos = savedStateHandle.get(KEY_POSITION);
    if (savedPos != null) {
      this.position = savedPos;
    } else {
      this.position = initPosition;
    }
  }

  public void setPosition(int position) {
    this.position = position;
    savedStateHandle.set(KEY_POSITION, position);
  }

  // ===== 多线程操作接口 =====

  public void collectCurrent() {
    String model = PrinterPreferences.getCurrentModel();
    // position indexes materials, so initialize must have run and position must be in range for
    // the current list.
    Material material = materials.get(position);
    request.recordMaterialPhotoClick(groupId, Collections.singletonList(material.id), model)
            .subscribe(() -> {}, throwable -> {});
  }
}
