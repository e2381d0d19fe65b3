/*
 * 中台纹身库: shows component-driven material rows in a RecyclerView, loads them through the view
 * model, and switches a DefaultPager among loading, network-loss, empty and content states.
 * onViewCreated builds the pager and adapter, then starts loading, then observes the material
 * LiveData, an AppSession page listener and the main view model's refresh flag; the listener is
 * removed in onDestroyView. Each loaded list goes to onDataLoaded, which fills the adapter and
 * posts a visible-row refresh, falling back to detaching and reattaching the adapter on
 * ArrayIndexOutOfBoundsException. The adapter reads page state through getDataSource, and a true
 * refresh flag animates the list back to offset zero.
 */
package com.landarix.phomemo.view.fragment;

import app.navigation.AdBannerNavigator;

import app.home.HomePageRepository;

import app.component2.VisibleRowRefresher;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.component.row.QYFlexRowLayout;
import com.talmevia.bizuikit.page.UIKitPageAdapter;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.component.enums.PageType;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.TattooMaterialDynamicFragmentBinding;
import com.landarix.phomemo.vm.TattooDynamicMaterialViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;

import app.ui.layout.ExposureTracker;

import app.component3.ComponentClickListener;


import app.session.AppSession;
import componentapi.ComponentInfoListener;

import app.component.info.ComponentInfo;

import app.dialog.PageConfig;

import placeholder.EmptyImageProvider;

import java.util.List;

import logging.Logger2;

/**
 * 中台纹身库
 */
public class TattooMaterialFragment extends BaseHomeFragment<TattooMaterialDynamicFragmentBinding> implements ScreenTrackAction {

    /**
     * Both are created in setupRecyclerView and stay null until onViewCreated runs.
     */
    public UIKitPageAdapter adapter;
    public DefaultPager pager;

    /**
     * Display and click events go to the view model for tracking; requireActivity throws if a jump
     * link is opened while the fragment is detached.
     */
    public final ComponentClickListener adapterListener = new ComponentClickListener() {
        @Override
        public void onItemSelected(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item,
                                   int parentIndex, int childIndex) {
            viewModel.trackComponentDisplay(component, item, parentIndex, childIndex);
        }

        @Override
        public void onItemClicked(ComponentBean<? extends ComponentItemDetail> component, ComponentItemDetail item,
                                  int parentIndex, int childIndex) {
            viewModel.trackComponentClick(component, item, parentIndex, childIndex);
        }

        @Override
        public void openJumpUrl(String urlHash, String title) {
            AdBannerNavigator.loadUrlDelayed(requireActivity(), urlHash, title);
        }
    };

    public TattooDynamicMaterialViewModel viewModel;
    /**
     * Kept in one field so addPageListener and removeListener receive the same object; a new
     * method reference each time need not be that object.
     */
    public final ComponentInfoListener materialListener = this::onMaterialEvent;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Set before inflation so viewModel is ready when onViewCreated starts loading and
        // observing.
        viewModel = getViewModelFromSelf(TattooDynamicMaterialViewModel.class);
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pDate = new PageData();
        pDate.setPageCode("ph00137");
        pDate.setPageName("comp_tatoo_graphic");
        String name = "中台纹身库";
        pDate.setTitle(name);
        pDate.setPageTitle(name);
        pDate.setTattooGraphicPageId(AppSession.getInstance().getTattooGraphicPageId());
        return pDate;
    }

    private void loadInitialData() {
        // The loading state stays until onDataLoaded switches the pager to content, empty or
        // network loss.
        pager.showLoading();
        viewModel.loadMaterials();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeData() {
        // Both LiveData observers are bound to the view lifecycle and stop on their own; only the
        // AppSession listener needs explicit removal.
        viewModel.getMaterialsLive().observe(getViewLifecycleOwner(), this::onDataLoaded);
        AppSession.getInstance().addPageListener(materialListener);

        mainViewModel.tattooRefreshLive.observe(getViewLifecycleOwner(), this::onAutoScrollChanged);
    }

    private void setupRecyclerView() {
        // Must run before loadInitialData, which calls showLoading on this pager.
        pager = new DefaultPager(binding.recyclerView);
        // A method reference rather than a value, so each call reads the view model's current
        // material state.
        adapter = new UIKitPageAdapter(this::getDataSource, adapterListener);
        adapter.setProvider(new EmptyImageProvider(R.drawable.shape_bg_white_rect_4v, -1));
        binding.recyclerView.setAdapter(adapter);

        ExposureTracker exposureTracker = new ExposureTracker(0.7f, 0L);
        // Every row the tracker reports goes to refreshRowLayout.
        exposureTracker.setListener(TattooMaterialFragment::onRowItemClick);
        binding.recyclerView.addOnScrollListener(exposureTracker);
    }

    private void reloadData() {
        viewModel.loadMaterials();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the pager and adapter must exist before loading starts or data arrives.
        setupRecyclerView();
        loadInitialData();
        observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppSession.getInstance().removeListener(materialListener);
    }

    public static void onRowItemClick(int i, View view) {
        refreshRowLayout(i, view);
    }

    public static void refreshRowLayout(int i, View itemView) {
        // Only QYFlexRowLayout rows refresh their exposure; any other view is ignored, and the
        // position is unused.
        if (itemView instanceof QYFlexRowLayout) {
            ((QYFlexRowLayout) itemView).refreshExposure();
        }
    }

    /**
     * Refreshes the visible rows while the view is still attached.
     */
    public final void refreshLayout() {
        // Runs from a posted Runnable, so the view may already be destroyed; the guard skips that
        // case.
        if (binding == null || getView() == null || !isAdded()) {
            return;
        }

        VisibleRowRefresher.refreshVisibleRows(binding.recyclerView);
    }

    public final void retryLoad() {
        viewModel.loadMaterials();
    }

    public final void onDataLoaded(List<Object> data) {
        // Connectivity is checked once per delivered list.
        boolean isConnected = NetworkUtil.isNetworkConnected();
        // Null and empty lists are treated alike: offline shows network loss and reloads once the
        // network returns, online shows the empty page.
        if (data == null || data.isEmpty()) {
            if (!isConnected) {
                pager.showNetworkLoss();
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadData);
            } else {
                pager.showEmptyData();
            }
        } else {
            // Content is still shown offline, and a reload is also queued for when the network
            // returns.
            if (!isConnected) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
            Logger2.debug("data===%s", data);
            pager.reset();
            if (binding != null) {
                // Halts any scroll or fling before the data set changes; an exception here is
                // swallowed so the update still runs.
                try {
                    binding.recyclerView.stopScroll();
                    // Also stop nested fling if any
                    binding.recyclerView.dispatchNestedFling(0f, 0f, false);
                } catch (Exception ignored) {
                    // ignored
                }
            }
            // The row refresh is posted, so it runs on a later main-thread message, after this
            // change has been handled.
            try {
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                // Refresh the visible rows after the data change
                binding.rootView.post(this::refreshLayout);
            } catch (ArrayIndexOutOfBoundsException ex) {
                Logger2.error(ex, "Adapter notify failed due to AIOOB; performing safe adapter reset");
                // Retry with a full adapter reset
                if (binding != null) {
                    // Posted to a later message and only while the binding exists; the lambda
                    // keeps the same list for the reset.
                    binding.recyclerView.post(() -> safeResetAdapter(data));
                }
            }
        }
    }

    /**
     * With the adapter detached, the data is replaced and reattaching lays the list out again; if
     * setData throws, the error is logged and the RecyclerView is left without an adapter.
     */
    public final void safeResetAdapter(List<Object> data) {
        try {
            // Temporarily detach adapter
            binding.recyclerView.setAdapter(null);
            // Then reattach
            adapter.setData(data);
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Logger2.error(e, "Safe adapter reset also failed");
        }
    }

    public final void onMaterialEvent(ComponentInfo componentPageInfo) {
        // The listener is removed in onDestroyView, but a notification already running over the
        // listener list can still arrive without a view.
        // Only material pages of the tattoo main page trigger a reload.
        if (getView() == null || !isAdded()) {
            return;
        }

        // Both the main page and the page type must match; any other page event is ignored.
        if (componentPageInfo.getMainPage() == HomePageRepository.TATTOO && componentPageInfo.getPageType() == PageType.MATERIAL) {
            viewModel.loadMaterials();
        }
    }

    public final void onAutoScrollChanged(Boolean canAutoScroll) {
        // Scrolls only for a true flag on a non-empty list.
        if (canAutoScroll && adapter.getItemCount() > 0) {
            smoothScrollToTop();
        }
    }

    public final void onScrollAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        if (getView() == null || !isAdded()) {
            return;
        }

        // Each frame scrolls by the gap between the animated target and the current offset; for
        // example, target 400 with offset 500 scrolls by -100.
        int currentY = binding.recyclerView.computeVerticalScrollOffset();
        int dy = animatedValue - currentY;
        binding.recyclerView.scrollBy(0, dy);
    }

    public final void smoothScrollToTop() {
        if (getView() == null || !isAdded()) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int currentOffsetY = binding.recyclerView.computeVerticalScrollOffset();

        // An offset of zero means the list is already at the top.
        if (currentOffsetY == 0) {
            return;
        }

        // With a height of 1000, an offset of 400 is at most 500 and takes 50 ms; an offset of 800
        // takes 300 ms.
        int durationMs = (currentOffsetY <= binding.recyclerView.getHeight() / 2) ? 50 : 300;

        // Stops any running scroll or fling so it does not compete with the animator's scrollBy
        // calls.
        binding.recyclerView.stopScroll();
        binding.recyclerView.dispatchNestedFling(0f, 0f, false);

        // Animates from the current offset down to zero, slowing toward the end.
        ValueAnimator animator = ValueAnimator.ofInt(currentOffsetY, 0);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(this::onScrollAnimationUpdate);

        animator.start();
    }

    public final PageConfig getDataSource() {
        // Gives the adapter the view model's current material page state.
        return viewModel.getMaterialState();
    }
}
