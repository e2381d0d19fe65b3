/*
 * Shows material groups as tabbed pages of a ViewPager2. onPreInflate obtains MaterialViewModel
 * via getViewModelFromActivity. onViewCreated then requests the groups, builds the pager, adapter,
 * tab mediator and DefaultPager, and observes the groups stream. Each emission goes into the
 * adapter and switches DefaultPager between content, empty and network-loss views. Tab titles are
 * read back from the view model's group list by position.
 */
package com.landarix.phomemo.view.fragment;

import app.sensors.PageDataFactory;

import app.material.adapter.MaterialGroupPagerAdapter;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.phomemo.databinding.MaterialFragmentBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaterialFragment extends BaseHomeFragment<MaterialFragmentBinding> implements ScreenTrackAction {

    public MaterialViewModel materialViewModel;
    public MaterialGroupPagerAdapter groupPagerAdapter;
    public DefaultPager defaultPager;

    @Override
    public View getHeaderView() {
        return binding.tabLayout;
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00008", "graphic", "素材");
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadGroups();
        setupPager();
        // Observed only after setupPager, because onGroupsLoaded dereferences groupPagerAdapter
        // and defaultPager, which setupPager creates.
        observeGroups();
    }

    private void observeGroups() {
        materialViewModel.groupsLiveData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    private void setupPager() {
        binding.tabIndicator.bindViewPager2(binding.tabLayout, binding.viewPager);
        // Swiping is off, so pages change only through the tabs; one neighbouring page on each
        // side is kept alive.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);
        groupPagerAdapter = new MaterialGroupPagerAdapter(this, 0);
        binding.viewPager.setAdapter(groupPagerAdapter);
        // autoRefresh is true, so the tabs are rebuilt whenever the adapter reports a data change
        // after setGroups.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, this::bindGroupTabTitle).attach();
        defaultPager = new DefaultPager(binding.viewPager);
    }

    private void onGroupsLoaded(List<MaterialGroup> groups) {
        // Null means the load failed; an empty list still reaches the adapter but shows the
        // empty-data view.
        if (groups != null) {
            groupPagerAdapter.setGroups(groups);
            if (!groups.isEmpty()) {
                defaultPager.reset();
            } else {
                defaultPager.showEmptyData();
            }
        } else {
            defaultPager.showNetworkLoss();
            // A retry is queued only when offline; a null result while connected just leaves the
            // network-loss view up.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadGroups);
            }
        }
    }

    private void bindGroupTabTitle(TabLayout.Tab tab, int position) {
        // Indexes the view model's list directly, so it must hold at least position + 1 groups or
        // get throws.
        tab.setText(materialViewModel.getGroups().get(position).name);
    }

    private void loadGroups() {
        materialViewModel.loadGroups();
    }
}
