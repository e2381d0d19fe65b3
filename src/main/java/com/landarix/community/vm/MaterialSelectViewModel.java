/*
 * Holds one group's materials, set by setGroup, and an ordered selection of up to MAX_MATERIALS
 * entries picked from them by index; selectMaterial does not check for repeats, so one material
 * can be selected twice. setGroup must come first, since materials starts null. Clicks are
 * reported with the group id and the current printer model.
 */
package com.landarix.community.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.ContentMaterial;

import content2.MaterialClickRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class MaterialSelectViewModel extends BaseViewModel {

    /**
     * With 10 already selected, selectMaterial returns false and leaves the selection unchanged.
     */
    public static final int MAX_MATERIALS = 10;

    public final MaterialClickRepository materialApi = new MaterialClickRepository();
    public final ArrayList<ContentMaterial> selectedMaterials = new ArrayList<>();

    public String groupId;
    public List<ContentMaterial> materials;

    public MaterialSelectViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void submitMaterial(String id) {
        String currentModel = PrinterPreferences.getCurrentModel();
        // Fire-and-forget: completion and errors are ignored.
        materialApi.recordPhotoClick(groupId, Collections.singletonList(id), currentModel)
                .subscribe(() -> {}, e -> {});
    }

    public String getGroupId() {
        return groupId;
    }

    public List<ContentMaterial> getMaterials() {
        return materials;
    }

    public void setGroup(String groupId, List<ContentMaterial> materials) {
        this.groupId = groupId;
        this.materials = materials;
    }

    public ArrayList<ContentMaterial> getSelectedMaterials() {
        return selectedMaterials;
    }

    public void removeSelected(int position) {
        // Removes by position, not by object.
        selectedMaterials.remove(position);
    }

    public boolean selectMaterial(int index) {
        if (selectedMaterials.size() < MAX_MATERIALS) {
            // index refers to materials, not to selectedMaterials.
            selectedMaterials.add(materials.get(index));
            return true;
        } else {
            return false;
        }
    }
}
