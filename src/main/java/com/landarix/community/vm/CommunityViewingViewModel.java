/*
 * Tracks which material of a community post is being viewed and records view clicks. The position
 * survives recreation through the SavedStateHandle. The constructor restores it, initialize takes
 * the caller's position only when nothing was restored, and setPosition writes both the field and
 * the saved state.
 */
package com.landarix.community.vm;

import content2.MaterialClickRepository;

import androidx.lifecycle.SavedStateHandle;

import app.image.NullFallback;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.ContentMaterial;

import java.util.Collections;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class CommunityViewingViewModel extends BaseViewModel {

    public static final String POSITION_KEY = "position";

    public final MaterialClickRepository api = new MaterialClickRepository();

    public String communityId;
    public List<ContentMaterial> materials;
    public int position;

    public CommunityViewingViewModel(SavedStateHandle state) {
        super(state);
        // -1 means no saved position, which lets initialize apply its argument.
        position = NullFallback.firstNonNull((Integer) state.get(POSITION_KEY), -1);
    }

    public void initialize(String communityId, List<ContentMaterial> materials, int position) {
        this.communityId = communityId;
        this.materials = materials;
        if (this.position == -1) {
            this.position = position;
        }
    }

    public String getCommunityId() {
        return communityId;
    }

    public List<ContentMaterial> getMaterials() {
        return materials;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        this.savedStateHandle.set(POSITION_KEY, position);
    }

    public void loadMaterials() {
        // Records a click for the material at the current position only; the result and any error
        // are ignored.
        String materialId = materials.get(position).id;
        String model = PrinterPreferences.getCurrentModel();
        api.recordPhotoClick(communityId, Collections.singletonList(materialId), model)
                .subscribe(() -> {}, e -> {});
    }

}
