/*
 * Tracks which materials of one group the user has picked, capped at MAX_SELECTED_MATERIALS, and
 * records material clicks. setGroupAndMaterials must run before selectMaterial or addMaterial,
 * since both read the fields it sets. The selection is an ordered list, so the same material may
 * appear more than once and removal is by position in that list.
 */
package com.landarix.education.enlightenment.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.Material;

import enlightenment.MaterialClickRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class MaterialSelectViewModel extends BaseViewModel {
  public static final int MAX_SELECTED_MATERIALS = 10;

  public final MaterialClickRepository request = new MaterialClickRepository();

  public String groupId;
  public List<Material> materials;
  public final ArrayList<Material> selectedMaterials = new ArrayList<>();

  public MaterialSelectViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
  }

  // ===== 数据模型读写接口 =====

  public String getGroupId() {
    return groupId;
  }

  public List<Material> getMaterials() {
    return materials;
  }

  public ArrayList<Material> getSelectedMaterials() {
    return selectedMaterials;
  }

  public void setGroupAndMaterials(String groupId, List<Material> materials) {
    this.groupId = groupId;
    this.materials = materials;
  }

  public void removeSelected(int position) {
    // position indexes selectedMaterials, not materials; an out-of-range index throws.
    this.selectedMaterials.remove(position);
  }

  /**
   * @return true - 素材添加成功；false - 素材添加失败（达到上限）
   */
  public boolean selectMaterial(int position) {
    // The cap counts entries, not distinct materials. With 9 selected, one more is accepted; with
    // 10, the call returns false and nothing changes.
    if (selectedMaterials.size() < MAX_SELECTED_MATERIALS) {
      selectedMaterials.add(materials.get(position));
      return true;
    } else {
      return false;
    }
  }

  // ===== 多线程操作接口 =====

  public void addMaterial(String materialId) {
    String model = PrinterPreferences.getCurrentModel();
    // Completion and errors are both ignored, and the selection list is not touched.
    request.recordMaterialPhotoClick(groupId, Collections.singletonList(materialId), model)
            .subscribe(() -> {}, throwable -> {});
  }
}
