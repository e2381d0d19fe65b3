/*
 * Supplies the fixed set of ratio choices for the tattoo ratio picker, each paired with an icon
 * key for its normal look and one for its selected look.
 */
package com.landarix.image.ai.tattoo.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.ai.draw.model.entity.RatioEntity;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppResources;

public class AITattooRatioViewModel extends com.landarix.basicres.vm.BaseViewModel {
    public AITattooRatioViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * Builds a new list on every call, so callers may reorder or change it without affecting later
     * calls. The order is fixed: 2:3, 4:5, 16:9, 1:1, 3:2, 5:4, 9:16, 21:9, and a UI that keeps
     * list order shows them in this sequence. Each entry passes its two numbers first, then the
     * plain icon key, then the key ending in _selected.
     */
    public List<RatioEntity> getRatios() {
        ArrayList<RatioEntity> ratios = new ArrayList<>();
        RatioEntity item = new RatioEntity(2, 3, AppResources.ModuleKeys.ic_ratio_2_3, AppResources.ModuleKeys.ic_ratio_2_3_selected);
        ratios.add(item);
        item = new RatioEntity(4, 5, AppResources.ModuleKeys.ic_ratio_4_5, AppResources.ModuleKeys.ic_ratio_4_5_selected);
        ratios.add(item);
        item = new RatioEntity(16, 9, AppResources.ModuleKeys.ic_ratio_16_9, AppResources.ModuleKeys.ic_ratio_16_9_selected);
        ratios.add(item);
        item = new RatioEntity(1, 1, AppResources.ModuleKeys.ic_ratio_1_1, AppResources.ModuleKeys.ic_ratio_1_1_selected);
        ratios.add(item);
        item = new RatioEntity(3, 2, AppResources.ModuleKeys.ic_ratio_3_2, AppResources.ModuleKeys.ic_ratio_3_2_selected);
        ratios.add(item);
        item = new RatioEntity(5, 4, AppResources.ModuleKeys.ic_ratio_5_4, AppResources.ModuleKeys.ic_ratio_5_4_selected);
        ratios.add(item);

        item = new RatioEntity(9, 16, AppResources.ModuleKeys.ic_ratio_9_16, AppResources.ModuleKeys.ic_ratio_9_16_selected);
        ratios.add(item);
        item = new RatioEntity(21, 9, AppResources.ModuleKeys.ic_ratio_21_9, AppResources.ModuleKeys.ic_ratio_21_9_selected);
        ratios.add(item);

        return ratios;
    }

}
