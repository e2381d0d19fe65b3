/*
 * Shows the user's collected single materials in a grid whose item spacing assumes three columns,
 * backed by the activity-scoped MaterialCollectViewModel. onViewCreated registers the preview
 * launcher, sets up the recycler and DefaultPager, wires the adapter listener, observes the
 * material list and selected-id LiveData, and then requests the list. The loaded list drives the
 * pager between content, empty and network-loss states. Taps open the preview screen with a
 * shared-element animation on the item icon, and checkbox toggles edit the shared selection list.
 * A preview result reloads the list only when the adapter reports that the collected state
 * changed.
 */
package app.material.fragment;

import material2.AppResources;

import androidx.core.app.ActivityOptionsCompat;

import app.material.adapter.CollectMaterialAdapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.CollectSingleMaterialFragmentBinding;
import com.landarix.material.databinding.CollectSingleMaterialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.vm.MaterialCollectViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.image.TipViews;

import ui.fragment.BaseBindingFragment;

public class CollectSingleMaterialFragment extends BaseBindingFragment<CollectSingleMaterialFragmentBinding> {

    public MaterialCollectViewModel viewModel;
    public CollectMaterialAdapter adapter;
    /**
     * Takes a pair of an integer and the sub-group to preview, and returns the materials as they
     * stand after preview.
     */
    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> previewLauncher;
    public DefaultPager pager;

    public static CollectSingleMaterialFragment newInstance() {
        CollectSingleMaterialFragment fragment = new CollectSingleMaterialFragment();
        // The Bundle is empty, but it makes getArguments non-null for this fragment.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(MaterialCollectViewModel.class);

    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated; the contract gets the editing flag as it is at
        // this moment.
        previewLauncher = registerForActivityResult(new MaterialPreviewActivity.PreviewContract(viewModel.isEditing()), previewResult -> {onPreviewResult(previewResult);});
        super.onViewCreated(rootView, savedInstanceState);
        // The adapter and pager must exist before the listener is set and before the observers can
        // fire.
        setupRecycler();

        setAdapterListener();

        observeViewModel();

        requestData();
    }

    private void setAdapterListener() {
        adapter.setListener(new CollectMaterialAdapter.OnCollectActionListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions index the view model's material list, which is the list
                // onMaterialsLoaded passed to the adapter.
                List<NewMaterial> materialList = viewModel.getNewMaterials().getValue();
                NewMaterial material = materialList.get(position);
                if (material.shelfStatus) {
                    View sharedView = CollectSingleMaterialItemBinding.bind(itemView).icon;
                    // A fresh transition name taken from the current time is given to the tapped
                    // icon. makeSceneTransitionAnimation then maps it to the shared name
                    // transition_item that the preview screen uses.
                    sharedView.setTransitionName(String.valueOf(System.currentTimeMillis()));
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), sharedView, "transition_item");
                    // The options bundle carries the scene transition into the launched activity.
                    previewLauncher.launch(new Pair<>(0, material.packageToSubGroup()), options);
                    String materialName = materialList.get(position).name;
                    viewModel.trackSingle("myfavorite", materialName);
                } else {
                    // Off-shelf materials are not opened; the user only sees a tip.
                    TipViews.showTipRes(AppResources.StringIds.materialOffShelfTip);
                }
            }

            @Override
            public void onItemSelect(View itemView, int position, String materialId, boolean isChecked) {
                // The LiveData's list is edited in place and re-posted so that refreshSelection
                // runs for every observer. A missing list makes the toggle a no-op. Because
                // materialId is a String, remove(Object) is chosen and removes one occurrence.
                List<String> selectedIds = viewModel.getNewSelectedIds().getValue();
                if (selectedIds == null) {
                    return;
                } else if (isChecked) {
                    selectedIds.add(materialId);
                } else {
                    selectedIds.remove(materialId);
                }
                viewModel.getNewSelectedIds().postValue(selectedIds);
            }
        });
    }

    private void observeViewModel() {
        // Both observers follow the view lifecycle and are added again when the view is recreated.
        viewModel.getNewSelectedIds().observe(getViewLifecycleOwner(), selectedIds -> {
            refreshSelection(selectedIds);
        });
        viewModel.getNewMaterials().observe(getViewLifecycleOwner(), collectMaterials -> {
            onMaterialsLoaded(collectMaterials);
        });
    }

    private void setupRecycler() {
        adapter = new CollectMaterialAdapter();
        binding.list.setAdapter(adapter);
        pager = new DefaultPager(binding.list);

        // Spacing for a three-column grid
        binding.list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column comes from the adapter position mod 3. For example, position 5 gives
                // 2, the right column, with a 15dp right margin, and position 3 gives 0 with a
                // 15dp left margin. All items get 15dp on top.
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
     * Used as a network-available callback, which may arrive after the view is destroyed.
     */
    private void retryLoad() {
        if (getView() != null) {
            requestData();
        }
    }

    private void onMaterialsLoaded(List<NewMaterial> materials) {
        // A null list means the load failed and shows the network-loss page. A retry is scheduled
        // only when there is no connection. An empty list shows the empty page.
        if (materials != null) {
            if (!materials.isEmpty()) {
                pager.reset();
                adapter.setMaterials(materials);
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
        viewModel.loadNewMaterials(this);
    }

    /**
     * An empty or null result, or one the adapter says leaves the collect state unchanged, is
     * ignored. Otherwise the result is stored as the selected materials before the list is
     * reloaded.
     */
    private void onPreviewResult(List<NewMaterial> result) {
        if (result != null && !result.isEmpty() && adapter.hasCollectChanged(result)) {
            viewModel.setSelectedNewMaterials(result);
            requestData();
        }
    }
}
