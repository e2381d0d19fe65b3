/*
 * Grid of recently used tattoo materials shown as a panel tab. onPreInflate fetches the
 * activity-scoped MaterialViewModel and a fragment-scoped TattooMaterialListViewModel.
 * onViewCreated builds the adapter and pager, observes the materials LiveData, then asks the view
 * model to load. Each emitted list drives the pager: null is a failed load, empty shows the empty
 * page, and anything else fills the grid. A tap reports analytics and forwards the material, under
 * a fixed recent-use category id, to a host activity that implements TattooPanelListener.
 */
package app.material.fragment;

import app.material.adapter.TattooMaterialAdapter;

import app.ui.grid.GridSpacingDecoration;

import android.os.Bundle;
import android.view.View;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.TattooMaterialPanelListFragmentBinding;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.material.vm.TattooMaterialListViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import app.base2.MessageResources;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class RecentTattooListFragment extends BaseBindingFragment<TattooMaterialPanelListFragmentBinding> {

    public MaterialViewModel materialViewModel;
    public TattooMaterialListViewModel tattooListViewModel;
    public TattooMaterialAdapter adapter;
    public DefaultPager pager;
    @Nullable
    public String filterTag;
    @Nullable
    public String filterSource;
    @Nullable
    public String filterScene;

    public static RecentTattooListFragment newInstance() {
        return new RecentTattooListFragment();
    }

    /**
     * May be called before the view exists. The values are kept for setupRecentList, or sent to
     * the adapter at once if it is already built.
     */
    public void setFilter(@Nullable String tag, @Nullable String from, @Nullable String scene) {
        this.filterTag = tag;
        this.filterSource = from;
        this.filterScene = scene;
        if (this.adapter != null) {
            this.adapter.setPageInfo(tag, from, scene);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecentList();
        setupItemClick();
        observeRecent();
        loadRecent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        pager = null;
    }

    @Override
    public void onPreInflate() {
        this.materialViewModel = getViewModelFromActivity(MaterialViewModel.class);
        tattooListViewModel = this.getViewModelFromSelf(TattooMaterialListViewModel.class);
    }

    private void setupRecentList() {
        this.adapter = new TattooMaterialAdapter();
        // A fixed tag, label and position 1 identify this tab to the adapter, and
        // reportRecentSelected passes the same values.
        this.adapter.setTagWithPosition("\u6700\u8fd1\u4f7f\u7528", "\u6700\u8fd1", 1);
        this.adapter.setPageInfo(filterTag, filterSource, filterScene);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.addItemDecoration(new GridSpacingDecoration());
        this.pager = new DefaultPager(this.binding.recyclerView);
        // Loading stays visible until the first LiveData value reaches onRecentChanged.
        this.pager.showLoading();
    }

    private void setupItemClick() {
        this.adapter.setOnItemClickListener(this::onRecentItemClicked);
    }

    private void observeRecent() {
        this.materialViewModel.getMaterialsLiveData().observe(this.getViewLifecycleOwner(), this::onRecentChanged);
    }

    private void onRecentChanged(List<TattooMaterial> materials) {
        // Null clears the grid and shows network loss. When offline, reloadRecent runs once the
        // network comes back.
        if (materials == null) {
            this.adapter.setMaterials(null);
            this.pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadRecent);
            }
        } else if (!materials.isEmpty()) {
            this.adapter.setMaterials(materials);
            this.pager.reset();
        } else {
            this.adapter.setMaterials(materials);
            this.pager.showEmptyData();
        }
    }

    public final void reloadRecent() {
        // The network callback may fire after onDestroyView, so it reloads only while a view
        // exists.
        if (this.getView() != null) {
            this.loadRecent();
        }
    }

    private void loadRecent() {
        this.materialViewModel.loadMaterials();
    }

    private void onRecentItemClicked(View itemView, int position) {
        // If the adapter returns null for the position, the tap is dropped.
        TattooMaterial material = this.adapter.getMaterial(position);
        if (material == null) {
            return;
        }
        this.reportRecentSelected(material, position);
        if (this.getActivity() instanceof TattooPanelListFragment.TattooPanelListener) {
            ((TattooPanelListFragment.TattooPanelListener) this.getActivity()).onMaterialSelected(material, position,
                    "__tattoo_panel_recent__", this.getString(MessageResources.MessageIds.recent_category_name));
        }
    }

    private void reportRecentSelected(@Nullable TattooMaterial material, int position) {
        if (tattooListViewModel != null && material != null) {
            // Uses the same fixed tag, label and position 1 given to the adapter, plus the current
            // filters.
            tattooListViewModel.trackMaterialClickFull(material, position, "\u6700\u8fd1\u4f7f\u7528",
                    "\u6700\u8fd1", 1, 4, filterTag, filterSource, filterScene);
        }
    }
}
