/*
 * Shows one material group as a vertical list of sub-groups, each holding its own
 * MaterialRecyclerView of materials. It pairs the activity-wide NewMaterialViewModel, which owns
 * groups, the search keyword, the selected material and tracking, with a fragment-scoped
 * NewMaterialListViewModel initialized for this group id, which handles paging. loadGroup asks the
 * list view model for a page, and handleLoadResult reads the sub-groups back from the shared view
 * model into the adapter and updates the pager and pull-to-refresh. loadMore appends later pages.
 * Taps launch the preview or series-detail screens, and their results update collect flags.
 * dispatchResultToChildren scrolls back to the previewed item and remaps the shared element for
 * the return animation.
 */
package app.material.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import material2.AppResources;

import app.material.adapter.SubGroupAdapter;

import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.NewMaterialGroupFragmentBinding;
import com.landarix.material.databinding.NewMaterialItemBinding;
import com.landarix.material.databinding.NewSubGroupItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.view.activity.MaterialSerialDetailActivity;
import com.landarix.material.view.recycler.MaterialRecyclerView;
import com.landarix.material.vm.NewMaterialListViewModel;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.sensors.model.GraphicSeriesClickEvent;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class NewMaterialGroupFragment extends BaseBindingFragment<NewMaterialGroupFragmentBinding> {

    /**
     * onPreInflate reads the argument back with the literal "groupId", which equals this key.
     */
    public static final String ARG_GROUP_ID = "groupId";

    public NewMaterialViewModel viewModel;
    public NewMaterialListViewModel listViewModel;
    public SubGroupAdapter adapter;
    public DefaultPager pager;

    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> previewLauncher;
    public ActivityResultLauncher<NewMaterialSubGroup> serialDetailLauncher;

    public String groupId;
    /**
     * Set when a preview result is restored in dispatchResultToChildren and cleared in onResume.
     * While it is true, "more" clicks are ignored.
     */
    public boolean returningFromPreview;

    public static NewMaterialGroupFragment newInstance(String groupId) {
        NewMaterialGroupFragment fragment = new NewMaterialGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(NewMaterialViewModel.class);
        // Scoped to this fragment, so each group page keeps its own paging state. initialize must
        // receive the group id before any load is requested.
        listViewModel = getViewModelFromSelf(NewMaterialListViewModel.class);
        groupId = requireArguments().getString("groupId");
        listViewModel.initialize(viewModel, groupId);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // Both launchers are registered before super.onViewCreated and read viewModel.isVipOnly()
        // once, at registration.
        serialDetailLauncher = registerForActivityResult(new MaterialSerialDetailActivity.MaterialSerialDetailContract(viewModel.isVipOnly()), arg -> {onSerialDetailResult(arg);});
        previewLauncher = registerForActivityResult(new MaterialPreviewActivity.PreviewContract(viewModel.isVipOnly()), arg -> {onPreviewResult(arg);});
        super.onViewCreated(rootView, savedInstanceState);

        // setupViews creates the adapter and pager that the listeners and observers use, so it
        // runs first. The first load comes last.
        setupViews();
        setupListeners();
        observeData();

        loadGroup();
    }

    @Override
    public void dispatchResultToChildren(int result, Intent data) {
        super.dispatchResultToChildren(result, data);
        // -1 is Activity.RESULT_OK. Results that are not OK, or that carry no data, need no scroll
        // restore.
        if (result != -1 || data == null) {
            return;
        }
        // List mode is switched on by onItemClick just before preview is launched, so only results
        // from that path continue.
        if (!viewModel.isListMode()) {
            return;
        }
        // A missing extra defaults to -1 and is treated the same as no position.
        int itemPosition = data.getIntExtra("result_itemPosition", -1);
        if (itemPosition == -1 || !isVisible()) {
            return;
        }
        // Scroll the returning item into view and remap the shared element for the return transition
        MaterialRecyclerView recyclerView = null;
        // Finds the on-screen sub-group row whose adapter position matches the adapter's selected
        // position, then scrolls its inner list to the returned item. If that row is not currently
        // laid out, the restore stops.
        int childCount = binding.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.recyclerView.getChildAt(i);
            int adapterPosition = binding.recyclerView.getChildAdapterPosition(child);
            if (adapterPosition == adapter.getSelectedPosition()) {
                NewSubGroupItemBinding itemBinding = NewSubGroupItemBinding.bind(binding.recyclerView.getChildAt(i));
                recyclerView = itemBinding.materialRecyclerView;
                recyclerView.scrollToPosition(itemPosition);
                break;
            }
        }
        if (recyclerView == null) {
            return;
        }
        returningFromPreview = true;
        recyclerView.scrollToPosition(itemPosition);
        // The enter transition is held back, and the post releases it after the pending scroll has
        // been laid out, so the target item view exists.
        postponeEnterTransition();

        binding.recyclerView.post(this::startPostponedEnterTransition);
        // This callback runs once: it clears itself after the first mapping, so later transitions
        // fall back to the default mapping.
        getActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Visible rows are searched again at mapping time. If neither the selected row nor
                // the item is on screen, null is stored under the shared name.
                ImageView sharedView = null;
                int childCount = binding.recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View itemView = binding.recyclerView.getChildAt(i);
                    int itemPos = binding.recyclerView.getChildAdapterPosition(itemView);
                    if (itemPos == adapter.getSelectedPosition()) {
                        MaterialRecyclerView recyclerView = NewSubGroupItemBinding.bind(itemView).materialRecyclerView;
                        int count = recyclerView.getChildCount();
                        for (int j = 0; j < count; j++) {
                            View view = recyclerView.getChildAt(j);
                            int pos = recyclerView.getChildAdapterPosition(view);
                            if (itemPosition == pos) {
                                if (view != null) {
                                    sharedView = NewMaterialItemBinding.bind(view).imageOne;
                                    break;
                                } else {
                                    sharedView = NewMaterialItemBinding.bind(recyclerView.getChildAt(count - 1)).imageOne;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The key matches the shared name used by makeSceneTransitionAnimation in
                // onItemClick.
                sharedElements.put("transition_item", sharedView);
                requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    private void setupViews() {
        binding.refreshLayout.setOnRefreshListener(refreshEvent -> {onRefresh(refreshEvent);});
        adapter = new SubGroupAdapter();
        adapter.setGroupId(viewModel.searchKeyword);
        binding.recyclerView.setAdapter(adapter);
        // The pager wraps the refresh layout, so its placeholder pages replace the whole
        // pull-to-refresh area.
        pager = new DefaultPager(binding.refreshLayout);
    }

    private void setupListeners() {
        adapter.setListener(new SubGroupAdapter.SubGroupListener() {
            @Override
            public void onItemClick(View itemView, int position, String subGroupId) {
                // Switching to list mode before the launch is what lets dispatchResultToChildren
                // act on the result that comes back.
                viewModel.switchToListMode();

                NewMaterialItemBinding itemBinding = NewMaterialItemBinding.bind(itemView);
                // A time-based name makes the tapped image's transition name fresh for each tap;
                // the shared name transition_item is what the preview screen matches.
                itemBinding.imageOne.setTransitionName(String.valueOf(System.currentTimeMillis()));
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), itemBinding.imageOne, "transition_item");

                NewMaterialSubGroup subGroup = listViewModel.findSubGroup(subGroupId);
                if (subGroup != null) {
                    // The current search keyword is stamped on the sub-group as its tab name. A
                    // null sub-group is still passed to the launcher.
                    subGroup.tabName = viewModel.searchKeyword;
                }
                previewLauncher.launch(new Pair<>(position, subGroup), options);

                if (subGroup != null) {
                    // Tracking runs only when the position lies inside the sub-group's material
                    // list. The rank is 1-based, so position 2 is reported as 3.
                    if (subGroup.materialList != null && position < subGroup.materialList.size()) {
                        String title = listViewModel.findSubGroup(subGroupId).materialList.get(position).name;
                        viewModel.trackSingle(String.format("magic(%s)", title), title);
                        ResourceClickEvent event = viewModel.buildClickEvent(
                                viewModel.searchKeyword, position + 1,
                                subGroup.materialList.get(position),
                                subGroup.name);
                        ResourceClickEvent.trackEvent(event);
                    }
                }
            }

            @Override
            public void onMoreClick(View itemView, String subGroupId) {
                NewMaterialSubGroup subGroup = listViewModel.findSubGroup(subGroupId);
                // Ignored when the sub-group is unknown, or between a restored preview result and
                // the next onResume.
                if (subGroup == null || returningFromPreview) {
                    return;
                }
                subGroup.tabName = viewModel.searchKeyword;
                serialDetailLauncher.launch(subGroup);
                NewMaterialGroup materialGroup = viewModel.findGroup(groupId);
                viewModel.trackSeries(String.format("magic(%s)", materialGroup.name), subGroup.name);
                GraphicSeriesClickEvent event = new GraphicSeriesClickEvent();
                event.setTabName(subGroup.tabName);
                event.setSeriesName(subGroup.name);
                event.setType(2);
                GraphicSeriesClickEvent.trackEvent(event);
            }

            @Override
            public void onCollectClick(View itemView, String subGroupId, NewMaterial partMaterial) {
                // Posting the material to the selected LiveData makes the observer in observeData
                // call adapter.updateCollectState on the main thread.
                viewModel.loadSearchPage(getViewLifecycleOwner(), partMaterial.id);

                viewModel.getSelectedLive().postValue(partMaterial);

                NewMaterialGroup materialGroup = viewModel.findGroup(groupId);
                viewModel.trackFavorite(String.format("magic(%s)", materialGroup.name), partMaterial.name);
                viewModel.trackMark(viewModel.searchKeyword, subGroupId, partMaterial);
            }

            @Override
            public void onLoadingChanged(boolean loading) {
                viewModel.setEmptyState(loading);
            }
        });
        // The adapter calls this when it needs the next page.
        adapter.setLoadMoreListener(() -> loadMore());
    }

    private void observeData() {
        // The groups LiveData is observed with ListObserver, which does nothing with each value.
        viewModel.getGroupsLive().observe(getViewLifecycleOwner(), new ListObserver(0));
        viewModel.getSelectedLive().observe(getViewLifecycleOwner(), material -> {onMaterialChanged(material);});
        viewModel.getMorePageLive().observe(getViewLifecycleOwner(), loadedMaterials -> {onMaterialsLoaded(loadedMaterials);});
        viewModel.getTagsLive().observe(getViewLifecycleOwner(), tagIds -> {clearCollectFlags(tagIds); });
        viewModel.getFlagLive().observe(getViewLifecycleOwner(), flag -> {scrollToTop(flag);});
    }

    private void loadMore() {
        // When offline, the adapter is told at once that the load has ended, and no request is
        // made.
        if (!NetworkUtil.isNetworkConnected()) {
            adapter.onLoadComplete(false, true);
            return;
        }
        List<NewMaterialSubGroup> subGroups = viewModel.findSubGroups(groupId);
        if (subGroups == null || subGroups.isEmpty()) {
            return;
        }
        // The callback pairs the hasMore flag with the sub-group list read before the request.
        listViewModel.loadNextPage(getViewLifecycleOwner(),
                hasMore -> appendMaterials(subGroups, hasMore));
    }

    private void onMaterialChanged(NewMaterial partMaterial) {
        adapter.updateCollectState(partMaterial);
    }

    public final void onRefresh(RefreshLayout refreshEvent) {
        if (!NetworkUtil.isNetworkConnected()) {
            // When offline, no reload is started; the spinner is dismissed after 2000 ms.
            // hideRefreshing checks that the view is still attached because the delayed task can
            // outlive it.
            binding.getRoot().postDelayed(() -> hideRefreshing(), 2000);
            return;
        }
        loadGroup();
        // A refresh reloads this group's first page and also asks the shared view model to reload
        // sub-groups, tagged with the refresh source name.
        viewModel.loadSubGroups(getViewLifecycleOwner(), getString(AppResources.StringIds.refreshSourceName));
    }

    private void onMaterialsLoaded(List<NewMaterial> materials) {
        adapter.updateCollectStates(materials);
    }

    private void hideRefreshing() {
        if (binding != null && getView() != null && isAdded()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * A null result means the detail screen returned nothing. Otherwise the adapter and first page
     * take the returned materials, and the first shared sub-group with the same id copies the
     * returned isCollect.
     */
    private void onSerialDetailResult(NewMaterialSubGroup subGroup) {
        if (subGroup == null) {
            return;
        }
        adapter.updateCollectStates(subGroup.materialList);
        viewModel.setFirstPage(subGroup.materialList);
        List<NewMaterialSubGroup> subGroups = viewModel.findSubGroups(groupId);
        if (subGroups == null)
            return;
        for (NewMaterialSubGroup currentSubGroup : subGroups) {
            if (TextUtils.equals(currentSubGroup.id, subGroup.id)) {
                currentSubGroup.isCollect = subGroup.isCollect;
                return;
            }
        }
    }

    private void onPreviewResult(List<NewMaterial> result) {
        adapter.updateCollectStates(result);
        viewModel.setFirstPage(result);
    }

    private void loadGroup() {
        // The loading page stays up until handleLoadResult replaces it.
        pager.showLoading();
        listViewModel.loadPageIfNeeded(this, true, success -> handleLoadResult(success));
    }

    private void retryLoad() {
        if (getView() != null) {
            loadGroup();
        }
    }

    /**
     * On success the sub-groups are read from the shared view model, not from the callback. The
     * third adapter argument is true when no next page remains. On failure, an offline device
     * shows network loss and retries once the network returns, while an online device shows a
     * load-failed page. The refresh spinner is finished in every case.
     */
    private void handleLoadResult(Boolean success) {
        if (success) {
            List<NewMaterialSubGroup> subGroups = viewModel.findSubGroups(groupId);
            if (subGroups == null || subGroups.isEmpty()) {
                pager.showEmptyData();
            } else {
                adapter.setSubGroups(subGroups, true, !listViewModel.hasNextPage());
                pager.reset();
            }
        } else {
            if (!NetworkUtil.isNetworkConnected()) {
                pager.showNetworkLoss();
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            } else {
                pager.showLoadFailed();
            }
        }
        binding.refreshLayout.finishRefresh();
    }

    public final void appendMaterials(List<NewMaterialSubGroup> subGroups, Boolean hasMore) {
        // Pages are appended only while hasMore is true and sub-groups exist. The adapter receives
        // the whole list again.
        if (hasMore && subGroups != null && !subGroups.isEmpty()) {
            adapter.setSubGroups(subGroups, true, !listViewModel.hasNextPage());
        }
    }

    private void scrollToTop(Boolean flag) {
        // A true flag jumps to the first row and starts the pull-to-refresh animation; false does
        // nothing.
        if (flag) {
            binding.recyclerView.scrollToPosition(0);
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page ends the window in which "more" clicks are ignored.
        returningFromPreview = false;
        NewMaterialGroup group = viewModel.findGroup(groupId);
        // A known group whose sub-group records are null has lost its data, so paging is reset and
        // the first page is loaded again.
        if (group != null && group.subGroupRecords == null) {
            listViewModel.reset();
            loadGroup();
        }
    }

    public static void noOpListObserver(List list) {
    }

    private static void noOpList(List list) {
    }

    /**
     * Each sub-group whose id appears in changedIds gets isCollect set to false, and all other
     * sub-groups keep their flag. Nothing happens if the group or its sub-group list is missing.
     */
    public final void clearCollectFlags(List<String> changedIds) {
        NewMaterialGroup group = viewModel.findGroup(groupId);
        if (group == null || group.subGroupRecords == null || group.subGroupRecords.subGroupArrayList == null) {
            return;
        }
        for (NewMaterialSubGroup subGroup : group.subGroupRecords.subGroupArrayList) {
            for (String id : changedIds) {
                if (TextUtils.equals(id, subGroup.id)) {
                    subGroup.isCollect = false;
                }
            }
        }
    }
}
