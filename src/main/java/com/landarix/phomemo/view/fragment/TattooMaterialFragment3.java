/*
 * Shows tattoo material categories as tabs over a pager and switches among a network-loss page, an
 * empty page and the content. onViewCreated builds the adapter and tab listener, observes
 * categories from the activity-scoped MaterialViewModel, then either loads or waits for the
 * network. Each non-empty category list is pushed into the adapter and tab titles are attached,
 * while null or empty lists show the empty page. On resume and pause the fragment-scoped
 * TattooMaterialViewModel is handed to consumer objects, and the static helpers set that model's
 * state to 1 or 0.
 */
package com.landarix.phomemo.view.fragment;

import app.material.adapter.TattooCategoryPagerAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.widget.tablayout.TattooMaterialTabLayout;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialViewModel;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.phomemo.databinding.TattooMaterialFragmentBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;
import java.util.Optional;

import log.Logger2;

import app.printer2.PrinterUtils;
import ui.fragment.BaseBindingFragment;

import app.sensors.PageDataFactory;

public class TattooMaterialFragment3 extends BaseBindingFragment<TattooMaterialFragmentBinding>
        implements ScreenTrackAction {

    /**
     * showState makes only the panel whose constant matches visible; any other value hides all
     * three.
     */
    public static final int STATE_NETWORK_LOSS = 0x2000;

    public static final int STATE_EMPTY = 0x4000;

    public static final int STATE_CONTENT = 0x8000;

    public MaterialViewModel materialViewModel;

    /**
     * Nullable, so the resume and pause hooks wrap it in Optional and skip their consumer when it
     * is absent.
     */
    @Nullable
    public TattooMaterialViewModel tattooViewModel;

    public TattooCategoryPagerAdapter categoryAdapter;

    public MainViewModel mainViewModel;

    @Override
    public void onPreInflate() {
        super.onPreInflate();

        materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
        tattooViewModel = getViewModelFromSelf(TattooMaterialViewModel.class);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
    }

    @Override
    public View getHeaderView() {
        return binding.imageView;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00044",
                "tattoo_library",
                "纹身库"
        );
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupViews();
        observeData();
        checkNetworkAndLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs TattooMaterialFilterConsumer against the view model on each resume, while onPause
        // runs TattooMaterialSelectConsumer, which sets the state to 0.
        Optional.ofNullable(tattooViewModel).ifPresent(new TattooMaterialFilterConsumer());
    }

    @Override
    public void onPause() {
        super.onPause();
        Optional.ofNullable(tattooViewModel).ifPresent(new TattooMaterialSelectConsumer());
    }

    private void setupViews() {
        categoryAdapter = new TattooCategoryPagerAdapter(this);
        binding.viewPager.setAdapter(categoryAdapter);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // noinspection DataFlowIssue
                materialViewModel
                        .setTabName(tab.getText() == null ? "" : tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.textView.setOnClickListener(this::onRefreshClick);

        // Posted so the header is sized after the root view is attached and queued.
        binding.rootView.post(this::adjustHeaderHeight);
    }

    private void observeData() {
        materialViewModel.categoriesLiveData().observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
        mainViewModel.upgradeShown.observe(getViewLifecycleOwner(), this::onBackToHome);

    }

    private void checkNetworkAndLoad() {
        if (!NetworkUtil.isNetworkConnected()) {
            // The callback re-checks getView before loading, because the network may return after
            // the view is gone.
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryWhenNetworkAvailable);

            showState(STATE_NETWORK_LOSS);
        } else {
            loadCategories();
        }
    }

    private void retryWhenNetworkAvailable() {
        Optional.ofNullable(getView()).ifPresent(v -> {
            loadCategories();
        });
    }

    private void loadCategories() {
        materialViewModel.loadCategoriesWithRecent(false);
    }

    private void onCategoriesLoaded(List<TattooMaterialCategory> categories) {
        // Null and empty both show the empty page, but only null with no connection schedules a
        // reload when the network returns.
        if (categories == null || categories.isEmpty()) {
            showState(STATE_EMPTY);
            if (categories == null && !NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, () -> {
                    loadCategories();
                });
            }
            return;
        }

        // Keeps every category page alive, for example five categories give a limit of five.
        binding.viewPager.setOffscreenPageLimit(Math.max(categories.size(), 1));

        categoryAdapter.setCategories(categories);

        final TattooMaterialTabLayout tabLayout = binding.tabLayout;
        // Titles come from materialViewModel.getCategoryAt, not from this list, so the view model
        // must hold the same categories in the same order.
        new TabLayoutMediator(tabLayout, binding.viewPager, true, true,
                this::bindTabTitle).attach();

        showState(STATE_CONTENT);
    }

    public final void bindTabTitle(final TabLayout.Tab tab, final int position) {
        TattooMaterialCategory category = materialViewModel.getCategoryAt(position);
        if (category != null) {
            tab.setText(category.name);
        }
    }

    private void showState(final int state) {
        binding.networkLossPage.rootView.setVisibility(state == STATE_NETWORK_LOSS ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        binding.group.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
    }

    private void onRefreshClick(View v) {
        ClickUtil.recordClick(v);
        loadCategories();
    }

    private void onRetryClicked(View v) {
        loadCategories();
    }

    private void adjustHeaderHeight() {
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
        // Header height is 36.2% of screen width, for example 1080 px gives 390 px.
        params.height = (int) (SystemBarUtils.getScreenWidth() * 0.362);
        binding.imageView.setLayoutParams(params);
    }



    private void onBackToHome(Boolean upgradeShown) {
        Logger2.log("isBackToHome==" + upgradeShown);
        // The Boolean is unboxed, so null must not be emitted; the view and binding checks guard
        // against updates arriving after the view is torn down.
        if (upgradeShown&&getView()!=null && isAdded() && binding != null) {
            if (app.printer3.PrinterManager.isPremiumPrinter()) {
                // Only premium printers jump back to the first category and have the adapter
                // rebuild its pages.
                binding.viewPager.setCurrentItem(0);
                if (categoryAdapter != null) {
                    categoryAdapter.refreshFragments();
                }

            }
        }
    }

    /**
     * activateState and selectState both set 1, while deactivateState and clearState both set 0.
     */
    public static void activateState(final TattooMaterialViewModel vm) {
        vm.setState(1);
    }

    public static void deactivateState(final TattooMaterialViewModel vm) {
        vm.setState(0);
    }

    public static void selectState(final TattooMaterialViewModel vm) {
        vm.setState(1);
    }

    public static void clearState(final TattooMaterialViewModel vm) {
        vm.setState(0);
    }
}
