/*
 * Shows the user's collected series in a grid whose item spacing assumes three columns, with data
 * held in the activity-scoped MaterialCollectViewModel that sibling fragments can share.
 * onViewCreated registers the detail launcher, builds the recycler and its DefaultPager, wires the
 * adapter listener, starts observing the collected-series and selected-id LiveData, and only then
 * requests data. The loaded list switches the pager between content, empty and network-loss
 * states. Taps on a series open its detail screen, and checkbox toggles edit the shared selection
 * list. A non-null detail result reloads both this list and the single-material list.
 */
package app.material.fragment;

import material2.AppResources;

import app.material.adapter.CollectSerialAdapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.CollectSerialMaterialFragmentBinding;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialSerialDetailActivity;
import com.landarix.material.vm.MaterialCollectViewModel;
import com.landarix.sensors.model.GraphicSeriesClickEvent;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.image.TipViews;

import ui.fragment.BaseBindingFragment;

public class CollectSerialMaterialFragment extends BaseBindingFragment<CollectSerialMaterialFragmentBinding> {

    public MaterialCollectViewModel viewModel;
    public CollectSerialAdapter adapter;
    public DefaultPager pager;

    /**
     * Registered in onViewCreated and used by the item click listener; takes the sub-group built
     * from the tapped series.
     */
    public ActivityResultLauncher<NewMaterialSubGroup> serialDetailLauncher;

    public static CollectSerialMaterialFragment newInstance() {
        return new CollectSerialMaterialFragment();
    }

    @Override
    public void onPreInflate() {
        // Runs before inflation, so the shared view model is ready when onViewCreated reads its
        // editing flag.
        viewModel = getViewModelFromActivity(MaterialCollectViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // Registration happens before super.onViewCreated, which is early enough for the Activity
        // Result API. The editing flag is read once here and handed to the contract.
        serialDetailLauncher = registerForActivityResult(new MaterialSerialDetailActivity.MaterialSerialDetailContract(viewModel.isEditing()), detail -> {onDetailResult(detail);});
        super.onViewCreated(rootView, savedInstanceState);

        // setupRecycler must run first because it creates the adapter and pager that the listener
        // and the observers use.
        setupRecycler();

        setAdapterListener();

        observeViewModel();

        requestData();
    }

    private void setAdapterListener() {
        adapter.setListener(new CollectSerialAdapter.CollectSerialListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the view model's current list, which is the same list that
                // onSerialsLoaded hands to the adapter, so adapter positions line up with it.
                CollectSerialMaterial item = viewModel.getCollectSerials().getValue().get(position);
                // Off-shelf series are not opened; the user only sees a tip.
                if (item.shelfStatus) {
                    serialDetailLauncher.launch(item.packetSubGroup());
                    viewModel.trackSeries("myfavorite", item.name);

                    GraphicSeriesClickEvent params = new GraphicSeriesClickEvent();
                    params.setTabName("收藏系列");
                    params.setTabName("系列");
                    params.setSeriesName(item.name);
                    GraphicSeriesClickEvent.trackEvent(params);
                } else {
                    TipViews.showTipRes(AppResources.StringIds.seriesOffShelfTip);
                }
            }

            @Override
            public void onSelectionChanged(View itemView, int position, String materialId, boolean isChecked) {
                // The LiveData's own list is edited in place and then re-posted so that observers,
                // including refreshSelection, run again on the main thread. If no list has been
                // set yet, the toggle is dropped. Because materialId is a String, remove(Object)
                // is chosen and removes its first occurrence.
                List<String> selectedIds = viewModel.getCollectSelectedIds().getValue();
                if (selectedIds == null) {
                    return;
                } else if (isChecked) {
                    selectedIds.add(materialId);
                } else {
                    selectedIds.remove(materialId);
                }
                viewModel.getCollectSelectedIds().postValue(selectedIds);
            }
        });
    }

    private void observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again if it is recreated.
        viewModel.getCollectSelectedIds().observe(getViewLifecycleOwner(), selectedIds -> {
            refreshSelection(selectedIds);
        });
        viewModel.getCollectSerials().observe(getViewLifecycleOwner(), collectMaterials -> {
            onSerialsLoaded(collectMaterials);
        });
    }

    private void setupRecycler() {
        adapter = new CollectSerialAdapter(0);
        binding.list.setAdapter(adapter);
        // DefaultPager wraps the list so it can swap in loading, empty or network-loss
        // placeholders.
        pager = new DefaultPager(binding.list);

        // Spacing for a three-column grid
        binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column comes from the adapter position mod 3. For example, position 4 gives
                // 1, the middle column, with 8dp on both sides, and position 6 gives 0, the left
                // column, with a 15dp left margin. Every item gets a 15dp top gap.
                int span = parent.getChildAdapterPosition(view) % 3;
                if (span == 0) {
                    outRect.left = SystemBarUtils.dpToPx(15f);
                }
                if (span == 1) {
                    outRect.left = SystemBarUtils.dpToPx(8f);
                    outRect.right = SystemBarUtils.dpToPx(8f);
                }
                if (span == 2) {
                    outRect.right = SystemBarUtils.dpToPx(15f);
                }
                outRect.top = SystemBarUtils.dpToPx(15f);
            }
        });
    }

    private void refreshSelection(List<String> selectedIds) {
        if (adapter != null) {
            adapter.setSelectedIds(selectedIds);
        }
    }

    /**
     * A null list is treated as a failed load and an empty list as no collections. When the device
     * is online but the list is null, the network-loss page is shown with no automatic retry.
     */
    private void onSerialsLoaded(List<CollectSerialMaterial> collectMaterials) {
        if (collectMaterials != null) {
            if (!collectMaterials.isEmpty()) {
                pager.reset();
                adapter.setMaterials(collectMaterials);
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
        }
    }

    private void requestData() {
        viewModel.loadCollectSerials(this);
    }

    /**
     * The retry callback can fire after the view is gone, so a load is only requested while a view
     * exists.
     */
    public final void retryLoad() {
        if (getView() != null) {
            requestData();
        }
    }

    /**
     * A null result means the detail screen returned nothing. Otherwise both the series list and
     * the shared view model's single-material list are reloaded.
     */
    private void onDetailResult(NewMaterialSubGroup detail) {
        if (detail == null) {
            return;
        }
        requestData();
        viewModel.loadNewMaterials(this);
    }
}
