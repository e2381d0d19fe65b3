/*
 * Keeps a list of materials and the index being viewed, plus the category id sent when reporting
 * actions on the current item. setPosition mirrors the index into saved state, and initialize
 * prefers that saved index over its argument, so after recreation the viewer returns to the last
 * shown item: set to 3 earlier, initialize with 0 still yields 3.
 */
package com.landarix.material.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.Material;

import java.util.List;

import app.tattoo.material.TattooMaterialRepository2;

import printer.sdk.PrinterPreferences;

public class MaterialViewingViewModel extends BaseViewModel {
    public static final String POSITION_KEY = "position";

    public List<Material> materials;

    public int position;

    public String categoryId;

    public final TattooMaterialRepository2 repository = new TattooMaterialRepository2();

    public MaterialViewingViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setPosition(int position) {
        this.position = position;
        savedStateHandle.set(POSITION_KEY, position);
    }

    /**
     * Uses materials and position from initialize; position must index materials. The report is
     * fire-and-forget with both outcomes ignored.
     */
    public void likeMaterial() {
        String materialId = materials.get(position).id;
        repository.reportMarketClick(categoryId, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> { },
                        throwable -> { }
                );
    }

    /**
     * Same precondition as likeMaterial; this sends the download report for the current material.
     */
    public void unlikeMaterial() {
        String materialId = materials.get(position).id;
        repository.reportMarketDownload(categoryId, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> { },
                        throwable -> { }
                );
    }

    public Material getCurrentMaterial() {
        return materials.get(position);
    }

    public int getPosition() {
        return position;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void initialize(String categoryId, List<Material> materials, int position) {
        this.categoryId = categoryId;
        this.materials = materials;

        // No saved index means a first start, so the caller's position is used.
        Integer savedPosition = (Integer) savedStateHandle.get(POSITION_KEY);
        if (savedPosition != null) {
            this.position = savedPosition;
        } else {
            this.position = position;
        }
    }
}
