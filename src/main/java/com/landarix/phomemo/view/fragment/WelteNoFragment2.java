/*
 * Home tab that lists hot tattoo materials. recyclerView2 holds the items from hotAdapter, and
 * recyclerView1 shows a LoadingErrorAdapter for the loading, error and empty states; only one of
 * the two is visible at a time. Loads go through WelteNoISViewModel with the default tab from
 * WelteNoViewModel, and they rerun when MainViewModel's current model changes. Tapping an item
 * converts all hot items to TattooMaterial, exports them, and opens TattooMaterialViewingActivity
 * with a shared-element transition named transition_item. On return, dispatchResultToChildren maps
 * that element back onto the item at the reported position.
 */
package com.landarix.phomemo.view.fragment;

import app.material.adapter.TattooHotAdapter;

import app.pagecategory.PageCategoryHome;

import androidx.core.app.ActivityOptionsCompat;

import androidx.viewbinding.ViewBinding;

import ui.fragment.BaseBindingFragment;

import logging.Logger2;

import Ui.LoadingErrorAdapter;

import material.result2.MaterialResult;

import androidx.core.app.SharedElementCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.landarix.material.databinding.HomeTattooIsItemBinding;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.view.activity.TattooMaterialViewingActivity;
import com.landarix.phomemo.databinding.IsHomeFragmentBinding;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.phomemo.vm.WelteNoISViewModel;
import com.landarix.phomemo.vm.WelteNoViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class WelteNoFragment2 extends BaseBindingFragment<IsHomeFragmentBinding> implements PageCategoryHome {

    public WelteNoViewModel homeViewModel;
    public WelteNoISViewModel homeIsViewModel;
    public MainViewModel mainViewModel;
    @NotNull
    public final TattooHotAdapter hotAdapter = new TattooHotAdapter(1, "纹身热门");

    public static String materialIdOf(TattooHotMaterial material) {
        return material.id;
    }

    /**
     * getHomeBinding, getListBinding and getContentBinding all return the same binding.
     */
    public static ViewBinding getHomeBinding(WelteNoFragment2 fragment) {
        return fragment.binding;
    }

    public static ViewBinding getListBinding(WelteNoFragment2 fragment) {
        return fragment.binding;
    }

    public static ViewBinding getContentBinding(WelteNoFragment2 fragment) {
        return fragment.binding;
    }

    public static String hotMaterialIdOf(TattooHotMaterial material) {
        return material.id;
    }

    @Override
    public void onPreInflate() {
        homeViewModel = getViewModelFromActivity(WelteNoViewModel.class);
        homeIsViewModel = getViewModelFromSelf(WelteNoISViewModel.class);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
    }

    @Override
    public void dispatchResultToChildren(int requestCode, Intent data) {
        super.dispatchResultToChildren(requestCode, data);
        // Proceeds only when requestCode equals Activity.RESULT_OK, data is present and the
        // fragment is visible; a missing result_itemPosition extra reads as -1 and is ignored.
        if (requestCode != Activity.RESULT_OK || data == null || !isVisible()) {
            return;
        }

        int result_itemPosition = data.getIntExtra("result_itemPosition", -1);
        if (result_itemPosition >= 0) {
            prepareTransition(result_itemPosition);
        }
    }

    private void prepareTransition(int result_itemPosition) {
        // Posted so the postponed enter transition starts after recyclerView2 has been laid out.
        binding.recyclerView2.post(this::startPostponedEnterTransition);
        requireActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                ShapeableImageView targetAvatar = null;
                int childCount = ((IsHomeFragmentBinding) getHomeBinding(WelteNoFragment2.this))
                        .recyclerView2.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = binding.recyclerView2.getChildAt(i);
                    int index = binding.recyclerView2.getChildAdapterPosition(child);
                    if (index == result_itemPosition) {
                        HomeTattooIsItemBinding holderBinding = HomeTattooIsItemBinding.bind(child);
                        targetAvatar = holderBinding.image;
                        break;
                    }
                }
                sharedElements.put("transition_item", targetAvatar);
                requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    private void loadHomeTab() {
        // Offline, the load waits for the network, and refreshHomeTab skips it if the view is gone
        // by then.
        if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshHomeTab);
        } else {
            homeIsViewModel.loadHotMaterialsDelayed(homeViewModel.findDefaultTab());
        }
    }

    public final void refreshHomeTab() {
        if (getView() != null) {
            homeIsViewModel.loadHotMaterialsDelayed(homeViewModel.findDefaultTab());
        }
    }

    private void observeViewModels() {
        homeIsViewModel.getHotLive().observe(getViewLifecycleOwner(), this::renderState);
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onCategoryChanged);
    }

    private void setupAdapter() {
        hotAdapter.onItemClickListener = this::onMaterialClick;
        binding.recyclerView2.setAdapter(hotAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and observers are set up before the load so its first result is rendered.
        setupAdapter();
        observeViewModels();
        loadHomeTab();
    }

    public final void renderState(@Nullable MaterialResult viewState) {
        // Success swaps to the item list and posts updatePadding so it measures recyclerView2
        // after the new data is laid out; null or any unmatched state shows the loading
        // placeholder.
        if (viewState instanceof MaterialResult.Success) {
            MaterialResult.Success success = (MaterialResult.Success) viewState;
            List<TattooHotMaterial> all = success.getMaterials();

            binding.recyclerView2.setVisibility(View.VISIBLE);
            binding.recyclerView1.setVisibility(View.GONE);
            hotAdapter.setData(all, true, true, false);

            if (binding != null) {
                binding.recyclerView2.post(() -> updatePadding());
            }
        } else if (viewState instanceof MaterialResult.Error) {
            showPlaceholder(LoadingErrorAdapter.STATE_ERROR);
        } else if (viewState instanceof MaterialResult.Empty) {
            showPlaceholder(LoadingErrorAdapter.STATE_NO_DATA);
        } else if (viewState instanceof MaterialResult.Loading) {
            showPlaceholder(LoadingErrorAdapter.STATE_LOADING);
        } else {
            showPlaceholder(LoadingErrorAdapter.STATE_LOADING);
        }
    }

    public final void showPlaceholder(int state) {
        binding.recyclerView2.setVisibility(View.GONE);
        binding.recyclerView1.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each call, with onRefreshClick as its retry action.
        LoadingErrorAdapter adapter = new LoadingErrorAdapter(state, this::onRefreshClick);
        binding.recyclerView1.setAdapter(adapter);
    }

    public final void onMaterialClick(View view, int position, TattooHotMaterial material) {
        if (view == null) {
            return;
        }

        ClickUtil.onClick(view);
        // Installs the exit callback for the clicked position before the viewer starts.
        prepareTransition(position);

        // An item missing at that position yields an empty id.
        String materialId = (String) Optional.ofNullable(hotAdapter.getItem(position))
                .map(new HotMaterialFunction(0))
                .orElse("");
        ArrayList<TattooMaterial> allList = new ArrayList<>();
        // Every hot item, not just the clicked one, is converted; a null item list gives an empty
        // list.
        Optional.ofNullable(hotAdapter.items).orElse(new ArrayList<>())
                .forEach(hotMaterial -> addMaterialToList(allList, hotMaterial));

        // The viewer opens from the export callback, and only when the returned path is non-empty.
        homeIsViewModel.exportMaterials(requireContext(), allList, path -> openViewer(materialId, position, view, material, path));
    }

    public final void addMaterialToList(ArrayList<TattooMaterial> allList, TattooHotMaterial hotMaterial) {
        TattooMaterial material = new TattooMaterial();
        material.id = hotMaterial.id;
        material.url = hotMaterial.previewImage;

        WelteNoTab tab = homeViewModel.findDefaultTab();
        // Falls back to a fixed series id when there is no default tab or the tab has no id.
        material.seriesId = tab != null && tab.id != null ? tab.id : "1839183122789675010";
        material.setVIPMaterial(hotMaterial.isVip);
        allList.add(material);
    }

    public final void openViewer(String materialId, int position, View view, TattooHotMaterial material, String path) {
        if (!TextUtils.isEmpty(path)) {
            Logger2.e("path====%s", path);
            Intent intent = TattooMaterialViewingActivity.createIntent(
                    requireContext(),
                    materialId,
                    path,
                    position,
                    "纹身热门",
                    "纹身素材"
            );
            // The clicked view is shared under transition_item, the key the exit callback maps on
            // return.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, "transition_item");
            startActivity(intent, options.toBundle());
            // Tracked after startActivity, so only items whose viewer was opened are counted.
            homeIsViewModel.trackMaterialClick(material, position);
        }
    }

    public final void updatePadding() {
        if (binding == null) {
            return;
        }
        int screenHeight = SystemBarUtils.getScreenHeight();
        int statusBarHeight = SystemBarUtils.dpToPx(64.0f);
        int titleBarHeight = SystemBarUtils.dpToPx(48.0f);
        // Example: a screen height of 2400 and offsets converting to 192 and 144 give 2064. A
        // recyclerView2 height of 1800 then leaves a bottom padding of 264, while 2200 gives -136,
        // clamped to 0.
        int contentHeight = screenHeight - statusBarHeight - titleBarHeight;
        int recyclerViewHeight = binding.recyclerView2.getHeight();
        int padding = contentHeight - recyclerViewHeight;
        binding.recyclerView2.setPadding(
                SystemBarUtils.dpToPx(10.0f),
                SystemBarUtils.dpToPx(6.0f),
                SystemBarUtils.dpToPx(10.0f),
                Math.max(padding, 0)
        );
    }

    private void onCategoryChanged(String modelName) {
        // A null model is ignored; any other value reloads through the network check.
        if (modelName != null) {
            loadHomeTab();
        }
    }

    @SensorsDataInstrumented
    public final void onRefreshClick(View view) {
        // Reloads directly, without the network check that loadHomeTab does.
        homeIsViewModel.loadHotMaterialsDelayed(homeViewModel.findDefaultTab());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void scrollToTop() {
        // Scrolls both lists since either may be the visible one.
        binding.recyclerView2.smoothScrollToPosition(0);
        binding.recyclerView1.smoothScrollToPosition(0);
    }
}
