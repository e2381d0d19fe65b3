/*
 * Lists recently used tattoo materials and opens a tapped one in TattooMaterialViewingActivity
 * with a shared-element transition. onPreInflate fetches view models from the activity, the
 * fragment and its parent. onViewCreated builds the adapter and pager, observes
 * materialViewModel's material LiveData and triggers a load. Loaded TattooMaterial entries become
 * TattooHotMaterial rows; a click converts all rows back, has materialListViewModel export them to
 * a file, then launches the viewer with that path. The parent's tattooViewModel state links the
 * steps: 2 after launch, 1 once shared elements are mapped, and 0 blocks the return transition.
 */
package app.material.fragment;

import app.material.adapter.TattooHotAdapter;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import com.google.android.material.imageview.ShapeableImageView;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.HomeTattooIsItemBinding;
import com.landarix.material.databinding.TattooMaterialListFragmentBinding;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.view.activity.TattooMaterialViewingActivity;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialListViewModel;
import com.landarix.material.vm.TattooMaterialViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.base2.MessageResources;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

import logging.Logger2;

public class TattooMaterialListFragment2 extends BaseBindingFragment<TattooMaterialListFragmentBinding> {

    /**
     * Argument key written by newInstance and read back, defaulting to 0, for the tag info and the
     * click tracking event.
     */
    public static final String TAB_POSITION_KEY = "tabPosition";
    /**
     * Tab id passed to selectTab and to the adapter for the recent panel.
     */
    public static final int RECENT_TAB_ID = Integer.MIN_VALUE;

    /**
     * Switches the RecyclerView between loading, empty and network-loss views; created in
     * setupRecyclerView and dropped in onDestroyView.
     */
    public DefaultPager pager;
    public TattooHotAdapter adapter;
    public MaterialViewModel materialViewModel;
    /**
     * Taken from the parent and possibly null, so every use goes through Optional.
     */
    @Nullable
    public TattooMaterialViewModel tattooViewModel;
    public TattooMaterialListViewModel materialListViewModel;

    /**
     * Set to the tattoo_material_tab string in onViewCreated; dispatchResultToChildren compares it
     * with materialViewModel's tab name to tell whether a returning result belongs to this tab.
     */
    @Nullable
    public String materialCategory = "";

    public static TattooMaterialListFragment2 newInstance(int tabPosition) {
        TattooMaterialListFragment2 fragment = new TattooMaterialListFragment2();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION_KEY, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the viewer as launched; used as a method reference in openMaterialViewer.
     */
    public static void setStateToTwo(TattooMaterialViewModel model) {
        model.setState(2);
    }

    public static void applyStateTwo(TattooMaterialViewModel model) {
        model.setState(2);
    }

    /**
     * Runs before inflation so all view models exist when onViewCreated wires the list; the recent
     * tab is selected on the list view model right away.
     */
    @Override
    public void onPreInflate() {
        // 获取ViewModel
        materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
        materialListViewModel = getViewModelFromSelf(TattooMaterialListViewModel.class);
        materialListViewModel.selectTab("__tattoo_panel_recent__", RECENT_TAB_ID);
        tattooViewModel = getViewModelFromParent(TattooMaterialViewModel.class);
    }

    @Override
    public void dispatchResultToChildren(int requestCode, Intent intent) {
        super.dispatchResultToChildren(requestCode, intent);
        // Continues only when the code equals Activity.RESULT_OK and an intent came back; a
        // missing result_itemPosition yields -1 and stops here.
        if (requestCode == Activity.RESULT_OK && intent != null) {
            int itemPosition = intent.getIntExtra("result_itemPosition", -1);
            if (itemPosition != -1) {
                // The return transition is prepared only while this tab is the selected one and
                // the fragment is added and visible.
                if (materialViewModel.getTabName().equals(materialCategory) && isVisible() && isAdded()) {
                    // Without a parent view model the state counts as 0, so no transition is set
                    // up.
                    Integer state = Optional.ofNullable(tattooViewModel).map(TattooMaterialViewModel::getState).orElse(0);
                    if (state == 0) {
                        return;
                    }
                    startTransitionToItem(itemPosition);
                }
            }
        }
    }

    /**
     * Posts startPostponedEnterTransition to the RecyclerView's queue and installs a one-shot exit
     * callback that maps the shared element to the row shown at itemPosition.
     */
    private void startTransitionToItem(int itemPosition) {
        binding.recyclerView.post(this::startPostponedEnterTransition);
        requireActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (binding == null || binding.recyclerView == null) {
                    return;
                }
                // Only attached children are searched; if the item is scrolled out of view,
                // selectedView stays null and null is put in the map.
                int childCount = binding.recyclerView.getChildCount();
                ShapeableImageView selectedView = null;
                for (int i = 0; i < childCount; i++) {
                    View child = binding.recyclerView.getChildAt(i);
                    int position = binding.recyclerView.getChildAdapterPosition(child);
                    if (position == itemPosition) {
                        HomeTattooIsItemBinding itemBinding = HomeTattooIsItemBinding.bind(child);
                        selectedView = itemBinding.image;
                        break;
                    }
                }
                // 将共享元素名映射为所选视图
                sharedElements.put("transition_item", selectedView);
                // State 1 records that the shared element has been mapped.
                Optional.ofNullable(tattooViewModel).ifPresent(model -> model.setState(1));

                // 取消注册回调
                requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter and pager built for the old view; the next onViewCreated makes new
        // ones.
        adapter = null;
        pager = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        materialCategory = getString(MessageResources.Strings.tattoo_material_tab);
        // Order matters: the adapter and pager must exist before the listener is attached and
        // before loaded data reaches onMaterialsLoaded.
        setupRecyclerView();
        setAdapterClickListener();
        observeMaterialList();
        refreshMaterials();
    }

    private void setupRecyclerView() {
        adapter = new TattooHotAdapter(RECENT_TAB_ID, "纹身素材");
        // 解析tabPosition参数并设置出处标签
        int tabPosition = Optional.ofNullable(getArguments())
                .map(args -> args.getInt(TAB_POSITION_KEY, 0))
                .orElse(0);
        // The tag index is tabPosition plus one, or 1 when negative: tabPosition 0 gives 1, 3
        // gives 4, -2 gives 1. openMaterialViewer sends the same value when tracking.
        adapter.setTagInfo("最近使用", "最近", tabPosition >= 0 ? 1 + tabPosition : 1);
        binding.recyclerView.setAdapter(adapter);
        pager = new DefaultPager(binding.recyclerView);
        // Loading stays visible until onMaterialsLoaded resets the pager or switches it to empty
        // or network-loss.
        pager.showLoading();
    }

    private void setAdapterClickListener() {
        adapter.onItemClickListener = (view, position, hotMaterial) -> {
            onMaterialClicked(view, position, hotMaterial);
        };
    }

    private void observeMaterialList() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        materialViewModel.getMaterialsLiveData()
                .observe(getViewLifecycleOwner(), this::onMaterialsLoaded);
    }

    private void refreshMaterials() {
        materialViewModel.loadMaterials();
    }

    /**
     * Ignores a null view or material; otherwise blocks repeat clicks, prepares the return
     * transition, and exports the whole list rather than only the tapped row.
     */
    public final void onMaterialClicked(View v, int itemPosition, TattooHotMaterial hotMaterial) {
        if (v == null || hotMaterial == null) {
            return;
        }

        ClickUtil.preventRepeatClick(v);
        // 触发共享元素动画
        startTransitionToItem(itemPosition);

        List<TattooHotMaterial> items = adapter.items;
        List<TattooMaterial> materialList = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (TattooHotMaterial item : items) {
                TattooMaterial materialItem = new TattooMaterial();
                materialItem.id = item.id;
                materialItem.url = item.previewImage;
                materialItem.seriesId = materialItem.id;
                materialItem.setVIPMaterial(item.isVip);
                materialList.add(materialItem);
            }
        }

        if (materialList.isEmpty()) {
            return;
        }

        // The callback receives the exported file path and passes it, with the tapped view and
        // position, to openMaterialViewer.
        materialListViewModel.exportMaterialsToFile(
                requireContext(),
                new ArrayList<>(materialList),
                path -> openMaterialViewer(hotMaterial, itemPosition, v, path)
        );

    }

    /**
     * Returns without launching when path is null or empty.
     */
    public final void openMaterialViewer(TattooHotMaterial hotMaterial, int itemPosition, View v, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Logger2.e("path====%s", path);
        int tabPosition = Optional.ofNullable(getArguments())
                .map(args -> args.getInt(TAB_POSITION_KEY, 0))
                .orElse(0);
        // 跳转到预览页面
        Intent intent = TattooMaterialViewingActivity.createIntent(
                requireContext(),
                hotMaterial.id,
                path,
                itemPosition,
                "纹身库",
                "纹身素材"
        );
        // The tapped view is shared under transition_item, the same name the exit callback fills
        // in startTransitionToItem.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), v, "transition_item").toBundle();
        startActivity(intent, options);

        Optional.ofNullable(tattooViewModel).ifPresent(TattooMaterialListFragment2::setStateToTwo);

        // Tracks with the same tag strings and tab index as setupRecyclerView: tabPosition 2 gives
        // 3.
        materialListViewModel.trackHotMaterialClickFull(
                hotMaterial,
                itemPosition,
                materialCategory,
                "最近使用",
                "最近",
                tabPosition >= 0 ? 1 + tabPosition : 1,
                2
        );
    }

    public final void onMaterialsLoaded(@Nullable List<TattooMaterial> materialList) {
        // Null means a failed load: the list is emptied, network loss is shown, and when offline a
        // reload is queued for when the network returns.
        if (materialList == null) {
            adapter.setData(new ArrayList<>(), false, true, true);
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshIfViewAttached);
            }
            return;
        }

        List<TattooHotMaterial> materials = new ArrayList<>();
        for (TattooMaterial materialNetworkBean : materialList) {
            // Null entries and entries with a null or empty id are dropped.
            if (materialNetworkBean != null && !TextUtils.isEmpty(materialNetworkBean.id)) {
                TattooHotMaterial baseHotMaterial = new TattooHotMaterial();
                baseHotMaterial.id = materialNetworkBean.id;
                baseHotMaterial.name = materialNetworkBean.getName();
                baseHotMaterial.previewImage = materialNetworkBean.url;
                baseHotMaterial.isVip = materialNetworkBean.getVIPMaterial();
                baseHotMaterial.author = materialNetworkBean.getAuthor();

                materials.add(baseHotMaterial);
            }
        }
        // Both branches set the same data; only the pager differs, reset when rows exist and
        // empty-data otherwise.
        if (!materials.isEmpty()) {
            adapter.setData(materials, true, true, true);
            pager.reset();
        } else {
            adapter.setData(materials, true, true, true);
            pager.showEmptyData();
        }
    }

    /**
     * The network callback can fire after the view is gone, so a reload happens only while a view
     * exists.
     */
    public final void refreshIfViewAttached() {
        if (getView() != null) {
            refreshMaterials();
        }
    }

    public void scrollToTop() {
        if (binding != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

}
