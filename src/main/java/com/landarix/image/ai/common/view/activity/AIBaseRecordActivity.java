package com.landarix.image.ai.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.model.entity.DralaTorTheme;
import com.landarix.image.ai.common.view.fragment.DralaTorFragment;
import com.landarix.image.databinding.DralaTorActivityBinding;

import java.util.List;

import res.R;

/**
 * The AI generation records: one tab a kind of generation (getTabTitles), each a DralaTorFragment
 * listing the saved results of its record types (getTabRecordTypes, the AiITIRecord types the
 * generating screens store). The toolbar's menu opens the delete mode of the tab shown. Screens
 * differ in their theme, titles and record types; the types here are the tattoo screens':
 * image-to-image tattoos (bizType 2, 4 with a printer), the tattoo extraction (12400) and the
 * tattoo and decal fusion (12402, 12403).
 */
public abstract class AIBaseRecordActivity extends BaseActivity<DralaTorActivityBinding> {
    public View menuButton;

    public abstract DralaTorTheme getRecordTheme();

    public abstract List<String> getTabTitles();

    public int[][] getTabRecordTypes() {
        return new int[][]{{2, 4}, {12400}, {12402, 12403}};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DralaTorTheme theme = getRecordTheme();
        List<String> titles = getTabTitles();
        int[][] types = getTabRecordTypes();
        binding.listPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createPage(types[position], theme.getCheckedIconDrawable());
            }

            @Override
            public int getItemCount() {
                return Math.min(titles.size(), types.length);
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.listPager, (tab, position) -> tab.setText(titles.get(position))).attach();
        if (theme.getIndicatorColor() != 0) {
            binding.tabIndicator.tintColor = getColor(theme.getIndicatorColor());
        }
        binding.tabIndicator.bindViewPager2(binding.tabLayout, binding.listPager);
        menuButton = binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_extract_record);
        menuButton.setOnClickListener(v -> {
            DralaTorFragment page = currentPage();
            if (page != null) page.setDeleting(!page.deleting);
        });
    }

    /** A tab's page: the stored results of its record types. */
    public DralaTorFragment createPage(int[] recordTypes, int checkedIcon) {
        return DralaTorFragment.newInstance(recordTypes, checkedIcon);
    }

    /** Back from a screen a page opened (a record's preview): each page hears its result. */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DralaTorFragment) ((DralaTorFragment) f).onActivityResult(resultCode, data);
        }
    }

    /** The page of the tab shown (FragmentStateAdapter tags its fragments "f" + item id). */
    @Nullable
    public DralaTorFragment currentPage() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + binding.listPager.getCurrentItem());
        return f instanceof DralaTorFragment ? (DralaTorFragment) f : null;
    }
}
