/*
 * Shows a component-driven home page. WelteNoViewModel loads a list of components,
 * UIKitPageAdapter renders them in a RecyclerView, and DefaultPager switches between loading,
 * failed, empty and content states. Scrolling the nested scroll view becomes a 0–1 progress and a
 * subscribed flag on the activity-scoped MainViewModel. initRecycler must run before observeData
 * and loadInitialData, because both use pager and adapter. An AppSession listener added in
 * observeData reloads items on home page events and is removed in onDestroyView.
 */
package com.landarix.phomemo.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.component.row.QYFlexRowLayout;
import com.talmevia.bizuikit.page.UIKitPageAdapter;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.component.enums.PageType;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.WelteNoFragmentBinding;
import com.landarix.phomemo.vm.WelteNoViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;

import analytics.SensorsTracker;
import app.component3.ComponentClickListener;
import app.printer2.PrinterUtils;
import app.ui.layout.ExposureTracker;
import app.component.info.ComponentInfo;
import app.navigation.AdBannerNavigator;
import app.dialog.PageConfig;
import app.pagecategory.PageCategoryHome;
import placeholder.EmptyImageProvider;
import app.component2.VisibleRowRefresher;
import app.session.AppSession;
import componentapi.ComponentInfoListener;

import java.util.List;

import kotlin.Unit;

/**
 * 首页  WelteNoFragment
 */

public class WelteNoFragment extends BaseHomeFragment<WelteNoFragmentBinding>
        implements ScreenTrackAction, PageCategoryHome {
    public WelteNoViewModel welteNoViewModel;

    public DefaultPager pager;

    public UIKitPageAdapter adapter;
    /**
     * Held as a single final reference so the same instance can be added to AppSession and removed
     * later.
     */
    public final ComponentInfoListener pageListener = this::onPageEvent;


    /**
     * Sends component display and click events to the view model for tracking and opens jump URLs
     * through AdBannerNavigator.
     */
    public final ComponentClickListener componentListener = new ComponentClickListener() {

        @Override
        public void onItemSelected(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item,
                                   int componentPosition, int position) {
            welteNoViewModel.trackComponentDisplay(component, item, componentPosition, position);
        }

        @Override
        public void onItemClicked(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item,
                                  int componentPosition, int position) {
            welteNoViewModel.trackComponentClick(component, item, componentPosition, position, getPageData());
        }

        @Override
        public void onComponentClick(@NonNull String componentName, @NonNull String componentType,
                                     @Nullable ComponentBean<?> data) {
            welteNoViewModel.trackBeanClick(data, getPageData());
        }

        @Override
        public void openJumpUrl(String jumpUrl, String jumpTitle) {
            AdBannerNavigator.loadUrlDelayed(requireActivity(), jumpUrl, jumpTitle);
        }


    };

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        welteNoViewModel = getViewModelFromSelf(WelteNoViewModel.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph01100");
        pageData.setPageName("tattoo_homepage");
        pageData.setTitle("纹身机主页");
        pageData.setPageTitle("纹身机主页");
        return pageData;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    public void setToolbarShown(boolean subscribed) {
        // The subscribed flag is written only when PrinterUtils reports a special or simulated
        // printer; otherwise the call does nothing.
        if (PrinterUtils.isSpecialOrSimulated()) {
            mainViewModel.setSubscribed(subscribed);
        }
    }

    public final void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Clamps the offset to [0, paperWidthMin] and divides by that range. With a range of 200,
        // scrollY 50 gives progress 0.25 and scrollY 300 gives 1.0. The subscribed flag changes
        // only when "scrolled at all" differs from its current value, so further scrolling does
        // not repeat the call.
        int scrollRange = mainViewModel.getPaperWidthMin();
        int offset = v.getScrollY();
        offset = Math.max(offset, 0);
        offset = Math.min(offset, scrollRange);

        float progress = offset / (float) scrollRange;

        if ((offset > 0) != mainViewModel.getSubscribedValue()) {
            setToolbarShown(offset > 0);
        }

        mainViewModel.setProgressValue(progress);
    }

    private void setupScrollListener() {
        binding.nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrolled);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeData() {
        mainViewModel.getFinishLive().observe(this.getViewLifecycleOwner(), this::onRefreshData);
        mainViewModel.getCurrentModelLive().observe(this.getViewLifecycleOwner(), this::onRefreshTrigger);
        AppSession.getInstance().addListener(pageListener);
        welteNoViewModel.getItems().observe(this.getViewLifecycleOwner(), this::onDataLoaded);
    }

    public final void onRefreshData(Unit value) {
        // The guards drop events that arrive while the view is not attached; a finish event
        // scrolls back to the top and clears the toolbar state.
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        binding.nestedScrollView.smoothScrollTo(0, 0);
        setToolbarShown(false);
    }

    public final void onRefreshTrigger(String value) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        // A model change clears the toolbar state, scrolls up only when needed and rebinds the
        // draft source.
        setToolbarShown(false);
        if (binding.nestedScrollView.getScrollY() > 0) {
            binding.nestedScrollView.smoothScrollTo(0, 0);
        }
        welteNoViewModel.rebindDraftSource();
    }


    public final void onPageEvent(ComponentInfo componentInfo) {
        // AppSession is app-wide, so events can arrive after this view is gone; only HOME page
        // events reload items.
        if (getView() == null || !isAdded()) {
            return;
        }
        if (componentInfo.getPageType() == PageType.HOME) {
            welteNoViewModel.refreshItems();
        }
    }


    public final void applyRecyclerEffect() {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        VisibleRowRefresher.refreshVisibleRows(binding.recyclerView);
    }


    public final void onDataLoaded(List<Object> components) {
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }
        rt.b_2.e("data===%s", components);
        // A null result while the network is connected shows the failed state; null without
        // network, or an empty list, shows the empty state. Only a non-empty list resets the
        // pager, replaces the adapter data and posts a refresh of the visible rows after layout.
        if (components == null && NetworkUtil.isNetworkConnected()) {
            pager.showLoadFailed();
            return;
        }
        if (components == null || components.isEmpty()) {
            pager.showEmptyData();
            return;
        }
        pager.reset();
        adapter.setData(components);
        adapter.notifyDataSetChanged();
        binding.rootView.post(this::applyRecyclerEffect);

    }

    private void initRecycler() {
        pager = new DefaultPager(binding.recyclerView);
        // The adapter gets a supplier that reads the page tracker from the view model each time it
        // is asked.
        adapter = new UIKitPageAdapter(() -> welteNoViewModel.getPageTracker(), componentListener);
        adapter.setProvider(new EmptyImageProvider(R.drawable.ic_component_divider, -1));
        binding.recyclerView.setAdapter(adapter);
        ExposureTracker exposureTracker = new ExposureTracker(0.7f, 0L);
        // Rows reported by the exposure tracker go to resetRowLayout, which acts only on
        // QYFlexRowLayout rows.
        exposureTracker.setListener(WelteNoFragment::resetRowLayout);
        binding.recyclerView.addOnScrollListener(exposureTracker);
    }

    private PageConfig getDataSource() {
        return welteNoViewModel.getPageTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsTracker.trackScreen(this);
        // The draft source is rebound on every resume as well as on every model change.
        welteNoViewModel.rebindDraftSource();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        setupScrollListener();
        observeData();
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppSession.getInstance().removeListener(pageListener);
    }

    private void loadInitialData() {
        // The loading state shows first and is replaced when onDataLoaded receives the items.
        pager.showLoading();
        welteNoViewModel.refreshItems();
    }

    static void resetRowLayout(int position, View row) {
        if (row instanceof QYFlexRowLayout) {
            QYFlexRowLayout flexRowLayout = ((QYFlexRowLayout) row);
            flexRowLayout.refreshExposure();
        }
    }
}
