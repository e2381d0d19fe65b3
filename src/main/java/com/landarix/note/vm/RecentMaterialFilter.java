/*
 * Predicate that keeps a NewMaterial only when NoteMaterialRecentlyListViewModel.hasPreviewImage
 * returns true for it. The int constructor ignores its argument.
 */
package com.landarix.note.vm;

import com.landarix.material.model.entity.NewMaterial;

import java.util.function.Predicate;

public final class RecentMaterialFilter implements Predicate {
    public RecentMaterialFilter() {
    }

    @Override
    public final boolean test(Object object) {
        return NoteMaterialRecentlyListViewModel.hasPreviewImage((NewMaterial) object);
    }

    public RecentMaterialFilter(int i) {
    }
}
