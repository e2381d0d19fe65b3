/*
 * Shows the hot tattoo materials of one category tab in a paged RecyclerView with default empty
 * and network-loss pages. Arguments from newInstance are read in onPreInflate, which also gets the
 * list view model, the parent's tattoo view model and the activity's material view model, and
 * selects the tab. Load results arrive as a pair of a list and a last-page flag through
 * onMaterialsLoaded. A tap converts every loaded item to TattooMaterial and exports them to a
 * file. It then opens the viewer with a shared-element transition named "transition_item". When
 * the viewer returns, dispatchResultToChildren maps that name back to the item at the returned
 * position.
 */
package app.material.fragment;

import app.material.adapter.TattooHotAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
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

import app.storage.CategoryNames;

import logging.Logger2;

import ui.fragment.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TattooMaterialListFragment extends BaseBindingFragment<TattooMaterialListFragmentBinding> {
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_TAB_CODE_ID = "tabCodeId";
    public static final String KEY_TAB_NAME = "tabName";
    public static final String KEY_IS_TK_TATTOO_PRINTER = "isTKTattooPrinter";
    public static final String KEY_TAB_POSITION = "tabPosition";
    public String categoryId;
    /**
     * Integer.MIN_VALUE is the same default onPreInflate uses when the argument is absent.
     */
    public int tabCodeId = Integer.MIN_VALUE;
    public @Nullable
    String tabName = "";
    public TattooHotAdapter adapter;
    public TattooMaterialListViewModel listViewModel;
    public @Nullable
    TattooMaterialViewModel tattooViewModel;
    public MaterialViewModel materialViewModel;
    public DefaultPager pager;
    public Boolean isTkTattooPrinter;


    /**
     * @param tabPosition 当前标签在列表中的位置（0-based）；传 -1 表示未知
     */
    public static TattooMaterialListFragment newInstance(String categoryId, int tabCodeId,
                                                         String tabName, boolean isTKTattooPrinter,
                                                         int tabPosition) {
        // Every value goes into the arguments, so onPreInflate can read them again after the
        // fragment is recreated.
        TattooMaterialListFragment fragment = new TattooMaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CATEGORY_ID, categoryId);
        bundle.putInt(KEY_TAB_CODE_ID, tabCodeId);
        bundle.putString(KEY_TAB_NAME, tabName);
        bundle.putBoolean(KEY_IS_TK_TATTOO_PRINTER, isTKTattooPrinter);
        bundle.putInt(KEY_TAB_POSITION, tabPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        Bundle args = requireArguments();
        categoryId = args.getString(KEY_CATEGORY_ID);
        tabCodeId = args.getInt(KEY_TAB_CODE_ID, Integer.MIN_VALUE);
        tabName = args.getString(KEY_TAB_NAME, "");
        isTkTattooPrinter = args.getBoolean(KEY_IS_TK_TATTOO_PRINTER,false);
        // This model is scoped to this fragment, the tattoo model to the parent (and may be null),
        // and the material model to the activity.
        listViewModel = getViewModelFromSelf(TattooMaterialListViewModel.class);
        tattooViewModel = getViewModelFromParent(TattooMaterialViewModel.class);
        // Runs before onViewCreated makes the first load request.
        listViewModel.selectTab(categoryId, tabCodeId);
        materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        bindAdapterCallbacks();
        observeMaterialPairs();
        // Runs after the observer is attached, so the first result reaches onMaterialsLoaded.
        requestMaterials();
    }

    private void setupRecyclerView() {
        adapter = new TattooHotAdapter(tabCodeId, "纹身素材");
        // 标签序号从 1 开始，未知时传 -1
        int tabPos = requireArguments().getInt(KEY_TAB_POSITION, -1);
        // For example, a tabPosition of 2 is passed as 3, and any negative value becomes -1.
        adapter.setTagInfo(categoryId, tabName, tabPos >= 0 ? tabPos + 1 : -1);
        binding.recyclerView.setAdapter(adapter);
        // The pager switches the list between data, empty and network-loss pages in
        // onMaterialsLoaded.
        pager = new DefaultPager(binding.recyclerView);
    }

    private void bindAdapterCallbacks() {
        adapter.onItemClickListener = this::onHotItemClick;
        // Loading more pages or retrying reuses the same request as the first load.
        adapter.loadMoreListener = this::retryLoad;
    }

    private void observeMaterialPairs() {
        // Bound to the view lifecycle, so no result arrives after onDestroyView has nulled the
        // adapter and pager.
        listViewModel.getHotMaterials().observe(getViewLifecycleOwner(), this::onMaterialsLoaded);
    }

    private void retryLoad() {
        requestMaterials();
    }

    private void reloadIfViewReady() {
        // getView() is null once the view is destroyed, so a late network callback then requests
        // nothing.
        if (getView() != null) {
            requestMaterials();
        }
    }

    @Override
    public void dispatchResultToChildren(int requestCode, Intent intent) {
        super.dispatchResultToChildren(requestCode, intent);
        // Continues only when requestCode equals Activity.RESULT_OK and an intent came back. The
        // result_itemPosition extra, -1 when absent, is the position to return the shared element
        // to.
        if (requestCode == Activity.RESULT_OK && intent != null) {
            int startPosition = intent.getIntExtra("result_itemPosition", -1);
            if (startPosition != -1) {
                // Only the fragment that is added, visible and whose tabName matches the activity
                // model's tab name handles the return.
                if (!materialViewModel.getTabName().equals(tabName) || !isVisible() || !isAdded()) {
                    return;
                }
                // Reads getState() from the parent model, or 0 when there is no parent model. A
                // state of 0 stops the transition.
                int materialCountInViewModel = Optional.ofNullable(tattooViewModel)
                        .map(vm -> vm.getState()).orElse(0);
                if (materialCountInViewModel == 0) {
                    return;
                }
                startTransitionAt(startPosition);
            }
        }
    }

    private void startTransitionAt(final int startPosition) {
        // Posting defers the postponed enter transition until the RecyclerView's queued work has
        // run.
        binding.recyclerView.post(this::startPostponedEnterTransition);
        // The callback handles one mapping and then removes itself, so later transitions are not
        // affected by this startPosition.
        requireActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // binding is null after the view is destroyed, and then nothing is mapped.
                if (binding == null ||
                        binding.recyclerView == null) {
                    return;
                }
                ShapeableImageView targetItem = null;
                // Only attached children are checked, so a position scrolled off screen is not
                // found and null is mapped.
                for (int i = 0, size = binding.recyclerView.getChildCount(); i < size; i++) {
                    View childView = binding.recyclerView.getChildAt(i);
                    int childrenPosition = binding.recyclerView.getChildAdapterPosition(childView);
                    if (childrenPosition == startPosition) {
                        targetItem = HomeTattooIsItemBinding.bind(childView).image;
                        break;
                    }
                }
                // The name must match the one given to makeSceneTransitionAnimation in
                // startViewerActivity.
                sharedElements.put("transition_item", targetItem);
                Optional.ofNullable(tattooViewModel)
                        .ifPresent(new TattooRefreshConsumer());
                requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    public final void onMaterialsLoaded(Pair<List<TattooHotMaterial>, Boolean> pair) {
        if (pair == null) {
            return;
        }
        List<TattooHotMaterial> hotMaterials = pair.first;
        // A missing flag counts as false, so the adapter is told more pages remain.
        boolean isLastPage = Optional.ofNullable(pair.second).orElse(false);
        if (hotMaterials != null) {
            if (!hotMaterials.isEmpty()) { // loaded not empty
                // The third argument is true while more pages remain. For example, isLastPage
                // false passes true.
                adapter.appendData(hotMaterials, true, !isLastPage, false);
                pager.reset();
            } else { // loaded empty
                pager.showEmptyData();
            }
        } else { // network error
            pager.showNetworkLoss();
            if (!NetworkUtil.isConnected()) {
                // Waits for connectivity only when offline, within the view lifecycle, and then
                // reloads through reloadIfViewReady.
                NetworkUtil.runOnNetworkCapabilityCallback(requireActivity(), getViewLifecycleOwner(), this::reloadIfViewReady);
            }
        }
    }

    public void scrollToTop() {
        // binding is null after the view is destroyed, so the scroll is skipped then.
        if (binding != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    public final void onHotItemClick(View imageView, final int itemPosition, TattooHotMaterial material) {
        if (imageView == null || material == null) {
            return;
        }
        ClickUtil.handleClick(imageView);
        // The exit callback is installed before the viewer opens, so the return transition can
        // find this position.
        startTransitionAt(itemPosition);
        ArrayList<TattooMaterial> orderedMaterials = new ArrayList<>();
        // Every loaded item is converted in adapter order, so itemPosition indexes the same item
        // in the exported list.
        List<TattooHotMaterial> materialList = Optional.ofNullable(adapter.items).orElse(new ArrayList<>());
        materialList.forEach((TattooHotMaterial hotMaterial) -> addHotMaterial(orderedMaterials, hotMaterial));
        // With nothing to export, no viewer opens. The exit callback set above stays installed.
        if (orderedMaterials.isEmpty()) {
            return;
        }
        listViewModel.exportMaterialsToFile(requireContext(), orderedMaterials,
                (String pathResult) -> openViewer(material, itemPosition, imageView, pathResult));
    }

    public final void addHotMaterial(ArrayList<TattooMaterial> tattooMaterials, TattooHotMaterial material) {
        TattooMaterial tattooMaterial = new TattooMaterial();
        tattooMaterial.id = material.id;
        // The hot item's previewImage becomes the url, and the series is this fragment's
        // categoryId.
        tattooMaterial.url = material.previewImage;
        tattooMaterial.seriesId = categoryId;
        tattooMaterial.setVIPMaterial(material.isVip);
        tattooMaterials.add(tattooMaterial);
    }

    public static void reloadMaterials(TattooMaterialViewModel viewModel) {
        // Sets the parent model's state to 2 once the viewer has been started.
        // TattooRefreshConsumer later sets it to 1.
        viewModel.setState(2);
    }

    @NonNull
    public final String resolveTabName() {
        // An empty or null tabName falls back to the name CategoryNames gives for tabCodeId.
        return !TextUtils.isEmpty(tabName) ? tabName : CategoryNames.getCategoryName(tabCodeId);
    }

    public final void requestMaterials() {
        listViewModel.loadSearchResults(categoryId);
    }

    private void startViewerActivity(TattooHotMaterial material, int position, View imageView, String path) {
        Logger2.e("path====%s", path);
        Intent intent = TattooMaterialViewingActivity.createIntent(
                requireContext(),
                material.id,
                path,
                position,
                "纹身库",
                "纹身素材"
        );
        // The tapped view is the shared element, under the same name the exit callback maps on
        // return.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                imageView,
                "transition_item").toBundle();
        startActivity(intent, options);
        Optional.ofNullable(tattooViewModel)
                .ifPresent(TattooMaterialListFragment::reloadMaterials);
        // Uses the same 1-based tab number, or -1, as the adapter's tag info in setupRecyclerView.
        int tabPos = requireArguments().getInt(KEY_TAB_POSITION, -1);
        listViewModel.trackHotMaterialClickFull(
                material,
                position,
                resolveTabName(),
                categoryId,
                tabName,
                tabPos >= 0 ? tabPos + 1 : -1,
                2);
    }

    public final void openViewer(TattooHotMaterial material, int itemPosition, View imageView, String path) {
        // An empty or null path from the export opens nothing.
        if (!TextUtils.isEmpty(path)) {
            startViewerActivity(material, itemPosition, imageView, path);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are bound to this view and are created again in the next onViewCreated.
        adapter = null;
        pager = null;
    }


}
