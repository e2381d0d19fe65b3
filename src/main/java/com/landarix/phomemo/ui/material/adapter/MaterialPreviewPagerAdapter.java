/*
 * Keeps its own copy of the material list and builds a fresh preview fragment whenever the pager
 * asks for a page, so the page count and the page content both come from that one list.
 */
package com.landarix.phomemo.ui.material.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.api.responder.Material;
import com.landarix.phomemo.ui.material.preview.MaterialPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/** The material preview's pages: one MaterialPreviewFragment per material of the list. Written from its callers. */
public class MaterialPreviewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Material> materials = new ArrayList<>();

    public MaterialPreviewPagerAdapter(FragmentManager fm, List<Material> materials) {
        super(fm);
        // A null list leaves the adapter empty, with a count of 0.
        if (materials != null) {
            this.materials.addAll(materials);
        }
    }

    public void addAll(List<Material> list) {
        // Appends after the existing pages; unlike the constructor, a null list throws here.
        materials.addAll(list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MaterialPreviewFragment.newInstance(materials.get(position));
    }

    @Override
    public int getCount() {
        return materials.size();
    }
}
