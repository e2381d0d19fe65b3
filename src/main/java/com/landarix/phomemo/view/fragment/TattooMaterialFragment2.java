/*
 * Tattoo library screen that loads tattoo categories through MaterialViewModel and shows one
 * ViewPager2 page and one tab per category. onViewCreated reads the printer's tattoo switch flag,
 * builds the adapter and tab listener, and observes the categories. It then loads at once or, when
 * offline, once the network returns. showState toggles a network-loss page, an empty layout and
 * the content group, and onCategoriesLoaded picks among them. A per-fragment
 * TattooMaterialViewModel, if present, is handed to consumers on pause and resume.
 */
package com.landarix.phomemo.view.fragment;

import app.printer3.PrinterManager;

import app.sensors.PageDataFactory;

import app.material.adapter.TattooCategoryPagerAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialViewModel;
import com.landarix.phomemo.databinding.NewTattooMaterialFragmentBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooMaterialFragment2 extends BaseHomeFragment<NewTattooMaterialFragmentBinding>
        implements ScreenTrackAction {

    /**
     * These are only compared for equality in showState; any other value hides all three layouts.
     */
    public static final int STATE_LOADING = 8192;
    public static final int STATE_EMPTY = 16384;
    public static final int STATE_CONTENT = 32768;

    public TattooCategoryPagerAdapter adapter;
    public MaterialViewModel materialViewModel;
    @Nullable
    public TattooMaterialViewModel tattooMaterialViewModel;

    /**
     * Overwritten from PrinterManager in onViewCreated, so a value set earlier through
     * setTattooSwitchEnabled does not reach the adapter.
     */
    public boolean tattooSwitchEnabled = false;

    /**
     * Sets the model state to 0; deactivateModel does the same, and activate and activateModel
     * both set 1.
     */
    public static void deactivate(TattooMaterialViewModel model) {
        model.setState(0);
    }

    public static void activate(TattooMaterialViewModel model) {
        model.setState(1);
    }

    public static void deactivateModel(TattooMaterialViewModel model) {
        model.setState(0);
    }

    public static void activateModel(TattooMaterialViewModel model) {
        model.setState(1);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00044", "tattoo_library", "纹身库");
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
        tattooMaterialViewModel = getViewModelFromSelf(TattooMaterialViewModel.class);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupViews because the adapter is constructed with this flag.
        tattooSwitchEnabled = PrinterManager.isTattooSwitchEnabled();
        setupViews();
        observeCategories();
        checkNetworkAndLoad();
    }

    private void setupViews() {
        adapter = new TattooCategoryPagerAdapter(this, tattooSwitchEnabled);
        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Not needed
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Not needed
            }

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text reports an empty name rather than null.
                getMaterialViewModel(TattooMaterialFragment2.this)
                        .setTabName(tab.getText() == null ? "" : tab.getText().toString());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }
        });

        binding.textView.setOnClickListener(this::onRetryClick);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        ClickUtil.onClick(view);
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void observeCategories() {
        materialViewModel.categoriesLiveData()
                .observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
    }

    private void checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkConnected()) {
            // Shows the network-loss page while waiting; the queued callback reloads only if the
            // view still exists.
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryIfViewReady);
            showState(STATE_LOADING);
        } else {
            refreshData();
        }
    }

    private void onCategoriesLoaded(List<TattooMaterialCategory> categories) {
        // Null and empty both show the empty layout, but only a null result while offline queues a
        // reload; an empty list stays until the user retries.
        if (categories == null || categories.isEmpty()) {
            showState(STATE_EMPTY);
            if (categories == null && !NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshData);
            }
            return;
        }

        // Keeps every page alive once built: 5 categories give a limit of 5.
        binding.viewPager.setOffscreenPageLimit(Math.max(categories.size(), 1));
        adapter.setCategories(categories);

        // Tab texts come from bindTabTitle, which reads the view model's category at each
        // position.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                true,
                this::bindTabTitle
        ).attach();

        // Restores the category stored under the view model's cache key without animation; an
        // empty key or a negative index keeps the current page.
        String categoryId = materialViewModel.getCacheKey();
        if (!TextUtils.isEmpty(categoryId)) {
            int position = materialViewModel.indexOfCategory(categoryId);
            if (position >= 0) {
                binding.viewPager.setCurrentItem(position, false);
            }
        }
        showState(STATE_CONTENT);
    }

    public final void bindTabTitle(TabLayout.Tab tab, int position) {
        TattooMaterialCategory category = materialViewModel.getCategoryAt(position);
        // A missing category leaves the tab text unset.
        if (category != null) {
            tab.setText(category.name);
        }
    }

    private void refreshData() {
        materialViewModel.loadCategoriesWithRecent(false);
    }

    public final void onReloadClick(View view) {
        refreshData();
    }

    /**
     * The network callback can fire after the view is gone, so loading is skipped when getView is
     * null.
     */
    public final void retryIfViewReady() {
        Optional.ofNullable(getView())
                .ifPresent(view -> refreshData());
    }

    public void setTattooSwitchEnabled(boolean enabled) {
        this.tattooSwitchEnabled = enabled;
    }

    public final void showState(int state) {
        // With one of the three constants exactly one layout is visible; STATE_LOADING shows the
        // network-loss page.
        binding.networkLossPage.rootView.setVisibility(
                state == STATE_LOADING ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(
                state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        binding.group.setVisibility(
                state == STATE_CONTENT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The consumer runs only when the per-fragment view model was obtained.
        Optional.ofNullable(tattooMaterialViewModel)
                .ifPresent(new MaterialViewModelConsumer(0));
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(tattooMaterialViewModel)
                .ifPresent(new TattooMaterialConsumer(0));
    }

    /**
     * Gives the anonymous tab listener access to materialViewModel.
     */
    public static MaterialViewModel getMaterialViewModel(TattooMaterialFragment2 fragment) {
        return fragment.materialViewModel;
    }
}
