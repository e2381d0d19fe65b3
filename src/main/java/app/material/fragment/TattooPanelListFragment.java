/*
 * One category tab of the tattoo material panel, shown as a grid. newInstance stores the category
 * id and name, the tab code and the tab position. onPreInflate reads them back and selects the tab
 * in a fragment-scoped TattooMaterialListViewModel, while the activity-scoped MaterialViewModel
 * supplies the categories LiveData and a cached material id. Loads go through searchMaterials, and
 * results are read from the view model's material cache keyed by category id. A tap, or a restored
 * selection after loading, reports analytics and passes the material to a host activity that
 * implements TattooPanelListener.
 */
package app.material.fragment;

import app.material.adapter.TattooMaterialAdapter;

import app.ui.grid.GridSpacingDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.TattooMaterialPanelListFragmentBinding;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialListViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class TattooPanelListFragment extends BaseBindingFragment<TattooMaterialPanelListFragmentBinding> {

    public static final String ARG_CATEGORY_ID = "categoryId";
    public static final String ARG_CATEGORY_NAME = "categoryName";
    public static final String ARG_TAB_CODE = "tabCode";
    public static final String ARG_TAB_POSITION = "tabPosition";
    public MaterialViewModel materialViewModel;
    public TattooMaterialListViewModel tattooListViewModel;
    public TattooMaterialAdapter adapter;
    public DefaultPager pager;
    public String categoryId;
    @Nullable
    public String filterTag;
    @Nullable
    public String filterSource;
    @Nullable
    public String filterScene;
    @Nullable
    public String categoryName;
    /**
     * Stays -1 when the arguments carry no tab code; tabPositionIndex is set in setupList.
     */
    public int tabCode = -1;
    public int tabPositionIndex = -1;

    /**
     * Linear search that returns the index of the first non-null item whose id equals materialId
     * under TextUtils.equals, or -1 if none matches. For example, ids a, b, c searched for b gives
     * 1.
     */
    public static int indexOfMaterial(List<TattooMaterial> items, String materialId) {
        for(int index = 0; index < items.size(); ++index) {
            TattooMaterial material = items.get(index);
            if (material != null && TextUtils.equals(materialId, material.id)) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList must run first because the click handler and load callbacks use its adapter
        // and pager, and the observer is attached before the first load.
        setupList();
        setupItemClick();
        observeMaterials();
        loadMaterials();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed RecyclerView is not held. onLoadingChanged checks both for null
        // because a search can finish after this.
        adapter = null;
        pager = null;
    }

    /**
     * Implemented by the host activity to receive selections. Each call in these fragments is
     * guarded by an instanceof check, so other hosts receive nothing.
     */
    public interface TattooPanelListener {
        void onTitleChanged(String title);

        void onMaterialSelected(@NonNull TattooMaterial material, int position, @Nullable String categoryId,
                @Nullable String categoryName);
    }

    @Override
    public void onPreInflate() {
        Bundle arguments = this.requireArguments();
        this.categoryId = arguments.getString("categoryId");
        this.categoryName = arguments.getString("categoryName");
        this.tabCode = arguments.getInt("tabCode", -1);
        this.materialViewModel = this.getViewModelFromActivity(MaterialViewModel.class);
        this.tattooListViewModel = this.getViewModelFromSelf(TattooMaterialListViewModel.class);
        // Selects the tab in the view model before onViewCreated starts any load.
        this.tattooListViewModel.selectTab(this.categoryId, this.tabCode);
    }

    public static TattooPanelListFragment newInstance(String categoryId, int tabCode, @Nullable String categoryName, int tabPosition) {
        TattooPanelListFragment fragment = new TattooPanelListFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        args.putInt("tabCode", tabCode);
        args.putInt("tabPosition", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList() {
        this.adapter = new TattooMaterialAdapter();
        Bundle arguments = this.requireArguments();
        // Example: tabPosition 2 becomes index 3.
        int tabPosition = arguments.getInt("tabPosition", -1);

        // Reported positions are one-based; -1 means no tab position was given
        this.tabPositionIndex = tabPosition >= 0 ? tabPosition + 1 : -1;
        this.adapter.setTagWithPosition(this.categoryId, this.categoryName, this.tabPositionIndex);
        // Filters set before the view existed are applied here.
        this.adapter.setPageInfo(this.filterTag, this.filterSource, this.filterScene);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.addItemDecoration(new GridSpacingDecoration());
        this.pager = new DefaultPager(this.binding.recyclerView);
    }

    private void setupItemClick() {
        this.adapter.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * Callable before or after view creation. The values are kept for setupList and reporting, and
     * pushed to the adapter only if it exists.
     */
    public void setFilter(@Nullable String tag, @Nullable String from, @Nullable String scene) {
        this.filterTag = tag;
        this.filterSource = from;
        this.filterScene = scene;
        if (this.adapter != null) {
            this.adapter.setPageInfo(tag, from, scene);
        }
    }

    private void onItemClicked(View itemView, int position) {
        // The material comes from this category's cache rather than the adapter. Out-of-range
        // positions, null entries and entries with an empty url are ignored.
        if (this.getActivity() instanceof TattooPanelListener) {
            List<TattooMaterial> materials = this.tattooListViewModel.getMaterialCache().get(this.categoryId);
            if (materials != null && position >= 0 && position < materials.size()) {
                TattooMaterial material = materials.get(position);
                if (material != null && !TextUtils.isEmpty(material.url)) {
                    this.reportMaterialSelected(material, position);
                    ((TattooPanelListener) this.getActivity()).onMaterialSelected(material, position, this.categoryId,
                            this.categoryName);
                }
            }
        }
    }

    private void observeMaterials() {
        // Each non-empty categories value triggers a fresh search; null or empty lists are
        // ignored.
        this.materialViewModel.categoriesLiveData().observe(this.getViewLifecycleOwner(), this::onMaterialsChanged);
    }

    private void onMaterialsChanged(List<?> categories) {
        if (categories != null && !categories.isEmpty()) {
            this.loadMaterials();
        }
    }

    private void loadMaterials() {
        this.tattooListViewModel.searchMaterials(this.categoryId, this::onLoadingChanged);
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Returns if the view was destroyed before the search finished.
        if (this.adapter == null || this.pager == null) {
            return;
        }
        // A null Boolean is treated as false. On success the cached list fills the grid, or the
        // empty page is shown, and the saved material is scrolled to. On failure network loss is
        // shown and, when offline, onRetryLoad is queued for when the network returns.
        if (isLoading != null && isLoading) {
            List<TattooMaterial> materials = this.tattooListViewModel.getMaterialCache().get(this.categoryId);
            if (materials != null && !materials.isEmpty()) {
                this.adapter.setMaterials(materials);
                this.pager.reset();
                this.scrollToSavedMaterial(materials);
            } else {
                this.pager.showEmptyData();
            }
        } else {
            this.pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::onRetryLoad);
            }
        }
    }

    private void onRetryLoad() {
        // Reloads only while a view exists, since the network callback can outlive it.
        if (this.getView() != null) {
            this.loadMaterials();
        }
    }

    @Override
    public void dispatchResultToChildren(int requestCode, Intent data) {
        super.dispatchResultToChildren(requestCode, data);
        if (requestCode == -1 && data != null) {
            int position = data.getIntExtra("result_itemPosition", -1);
            String categoryId = data.getStringExtra("categoryId");
            if (position != -1 && this.tattooListViewModel.getTabName().equals(categoryId)) {
                if (!this.isVisible()) {
                    return;
                }
                FragmentActivity activity = this.requireActivity();
                // The start is posted after the scroll, so the target row is laid out before the
                // transition maps it.
                activity.postponeEnterTransition();
                this.binding.recyclerView.scrollToPosition(position);
                this.binding.recyclerView.post(activity::startPostponedEnterTransition);
                // Map the returning shared element onto the list item at the result position
                activity.setExitSharedElementCallback(new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        int itemCount = TattooPanelListFragment.this.binding.recyclerView.getChildCount();

                        int index;
                        View child;
                        // Only attached rows are searched; a row scrolled off screen is not found.
                        for(index = 0; index < itemCount; ++index) {
                            child = TattooPanelListFragment.this.binding.recyclerView.getChildAt(index);
                            if (TattooPanelListFragment.this.binding.recyclerView.getChildAdapterPosition(child)
                                    == position) {
                                sharedElements.put("transition_item", child);
                                activity.setExitSharedElementCallback((SharedElementCallback) null);
                                return;
                            }
                        }

                        // No match maps transition_item to null. The callback is removed on both
                        // paths, so it serves a single return.
                        child = null;
                        sharedElements.put("transition_item", child);
                        activity.setExitSharedElementCallback((SharedElementCallback) null);
                    }
                });
            }
        }
    }

    public final void scrollToSavedMaterial(List<TattooMaterial> materials) {
        // Takes a material id cached for this category. If the loaded list contains it, the grid
        // scrolls there and the material is selected as if tapped. For example, a saved id at
        // index 5 scrolls to 5 and reports index 5.
        String savedMaterialId = this.materialViewModel.takeCachedValue(this.categoryId);
        if (!TextUtils.isEmpty(savedMaterialId) && materials != null) {
            int index = indexOfMaterial(materials, savedMaterialId);
            if (index >= 0) {
                this.binding.recyclerView.smoothScrollToPosition(index);
                TattooMaterial material = materials.get(index);
                if (material != null && !TextUtils.isEmpty(material.url) && this.getActivity() instanceof TattooPanelListener) {
                    this.reportMaterialSelected(material, index);
                    ((TattooPanelListener) this.getActivity()).onMaterialSelected(material, index, this.categoryId,
                            this.categoryName);
                }
            }
        }
    }

    public final void reportMaterialSelected(@Nullable TattooMaterial material, int position) {
        // Passes the category id and name, the one-based tabPositionIndex, a constant 4 and the
        // current filters. A null material or view model reports nothing.
        if (this.tattooListViewModel != null && material != null) {
            this.tattooListViewModel.trackMaterialClickFull(material, position, this.categoryId, this.categoryName,
                    this.tabPositionIndex, 4, this.filterTag, this.filterSource, this.filterScene);
        }
    }
}
