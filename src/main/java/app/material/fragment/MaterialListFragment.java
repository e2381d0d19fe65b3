/*
 * Shows the materials of one group and sub-group in a list and opens the viewer when an item is
 * tapped. onPreInflate reads both ids from the arguments and initialises a fragment-scoped
 * MaterialListViewModel with the activity-scoped MaterialViewModel. onViewCreated then builds the
 * adapter and pager, wires load-more and click listeners, and observes the shared groups LiveData.
 * Each non-null groups value reloads the list through loadPage, and each load-more request calls
 * loadPage again; both results go into the adapter. A viewer result carrying a position scrolls to
 * that row and maps the returning shared element onto it.
 */
package app.material.fragment;

import app.material.adapter.MaterialAdapter;

import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.MaterialListFragmentBinding;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialSubGroup;
import com.landarix.material.view.activity.MaterialLibraryActivity;
import com.landarix.material.view.activity.MaterialViewingActivity;
import com.landarix.material.vm.MaterialListViewModel;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class MaterialListFragment extends BaseBindingFragment<MaterialListFragmentBinding> {

    public static final String ARG_GROUP_ID = "groupId";
    public static final String ARG_SUB_GROUP_ID = "subGroupId";
    public MaterialViewModel materialViewModel;
    public MaterialListViewModel materialListViewModel;
    public MaterialAdapter adapter;
    public DefaultPager pager;

    /**
     * newInstance and onPreInflate use the same literal keys as the ARG constants. Either id may
     * be null, and onPreInflate then reads back null.
     */
    public static MaterialListFragment newInstance(String groupId, String subGroupId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("subGroupId", subGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupList creates the adapter and pager that the listeners and observer
        // callbacks dereference.
        setupList();
        setupListeners();
        observeItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view-bound objects so the destroyed RecyclerView is not kept. The next
        // onViewCreated builds a new pair.
        adapter = null;
        pager = null;
    }

    @Override
    public void onPreInflate() {
        // Runs before inflation, so both view models exist before onViewCreated uses them.
        // requireArguments throws if no arguments were set.
        Bundle arguments = this.requireArguments();
        String groupId = arguments.getString("groupId");
        String subGroupId = arguments.getString("subGroupId");
        this.materialViewModel = this.getViewModelFromActivity(MaterialViewModel.class);
        this.materialListViewModel = this.getViewModelFromSelf(MaterialListViewModel.class);
        this.materialListViewModel.init(this.materialViewModel, groupId, subGroupId);
    }

    private void setupListeners() {
        this.adapter.setLoadMoreListener(this::onGroupLoaded);
        this.adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void setupList() {
        this.adapter = new MaterialAdapter(0);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.pager = new DefaultPager(this.binding.recyclerView);
    }

    private void observeItems() {
        // Observed with the view lifecycle owner, so no callback runs after onDestroyView has
        // nulled the adapter and pager.
        this.materialViewModel.groupsLiveData().observe(this.getViewLifecycleOwner(), this::onItemsChanged);
    }

    /**
     * A null value is ignored. Any non-null list, even an empty one, reloads.
     */
    private void onItemsChanged(List<?> groups) {
        if (groups != null) {
            this.observeLoadState();
        }
    }

    /**
     * Retry entry point for the network callback. It can fire after the view is gone, so it
     * reloads only while a view exists.
     */
    private void refreshItems() {
        if (this.getView() != null) {
            this.observeLoadState();
        }
    }

    private void observeLoadState() {
        // Passes true and a callback that replaces the whole list; observeEmptyState passes false
        // and only completes a load-more.
        this.materialListViewModel.loadPage(this.getViewLifecycleOwner(), true, this::onLoadingChanged);
    }

    /**
     * The Boolean acts as a success flag. True shows the view model's materials, or the empty page
     * when none came back. False shows network loss and, when offline, queues refreshItems for
     * when the network returns.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            List<Material> materials = this.materialListViewModel.getMaterials();
            if (materials != null && !materials.isEmpty()) {
                this.adapter.setMaterials(materials, true, this.materialListViewModel.hasNoMore());
                this.pager.reset();
            } else {
                this.pager.showEmptyData();
            }
        } else {
            this.pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshItems);
            }
        }
    }

    /**
     * Starts the viewer with a scene transition named transition_item, which
     * dispatchResultToChildren maps back on return. Inside MaterialLibraryActivity the long-roll
     * intent is used; any other host gets the plain viewing intent.
     */
    private void onItemClicked(View itemView, int position) {
        MaterialSubGroup subGroup = this.materialListViewModel.getSubGroup();
        android.content.Intent longRoll = MaterialViewingActivity.createIntent(this.requireContext(), subGroup, position);
        Intent intent = this.getActivity() instanceof MaterialLibraryActivity
                ? MaterialViewingActivity.createLongRollIntent(this.requireContext(), subGroup, position, true)
                : longRoll;
        android.os.Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.requireActivity(), itemView, "transition_item").toBundle();
        this.startActivity(intent, options);
        this.materialListViewModel.toggleCollect(position);
    }

    private void observeEmptyState() {
        this.materialListViewModel.loadPage(this.getViewLifecycleOwner(), false, this::applyLoadState);
    }

    /**
     * Load-more is ignored until a first load has produced materials.
     */
    private void onGroupLoaded() {
        List<Material> materials = this.materialListViewModel.getMaterials();
        if (materials != null && !materials.isEmpty()) {
            this.observeEmptyState();
        }
    }

    /**
     * Passes the result and hasNoMore to the adapter, but only when the list is not empty.
     */
    public final void applyLoadState(Boolean isLoading) {
        List<Material> materials = this.materialListViewModel.getMaterials();
        if (!materials.isEmpty()) {
            this.adapter.onLoadComplete(isLoading, this.materialListViewModel.hasNoMore());
        }
    }

    @Override
    public void dispatchResultToChildren(int requestCode, Intent data) {
        super.dispatchResultToChildren(requestCode, data);
        if (requestCode == -1 && data != null) {
            int position = data.getIntExtra("result_itemPosition", -1);
            String subGroupId = data.getStringExtra("result_subGroupId");
            if (position != -1 && this.materialListViewModel.getSubGroupId().equals(subGroupId)) {
                if (!this.isVisible()) {
                    return;
                }
                FragmentActivity activity = this.requireActivity();
                // The enter transition is postponed, and its start is posted to the RecyclerView.
                // The start therefore runs after the scroll's layout, when the target row exists.
                activity.postponeEnterTransition();
                this.binding.recyclerView.scrollToPosition(position);
                this.binding.recyclerView.post(activity::startPostponedEnterTransition);
                // Map the returning shared element onto the list item at the result position
                activity.setExitSharedElementCallback(new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        int itemCount = MaterialListFragment.this.binding.recyclerView.getChildCount();

                        int index;
                        View child;
                        // Only attached children are searched, each translated back to its adapter
                        // position. For example, result position 12 with rows 10 to 17 attached
                        // matches child index 2.
                        for(index = 0; index < itemCount; ++index) {
                            child = MaterialListFragment.this.binding.recyclerView.getChildAt(index);
                            if (MaterialListFragment.this.binding.recyclerView.getChildAdapterPosition(child) == position) {
                                sharedElements.put("transition_item", child);
                                activity.setExitSharedElementCallback((SharedElementCallback) null);
                                return;
                            }
                        }

                        // If the row is not attached, transition_item maps to null. The callback
                        // is cleared on both paths, so it serves one return only.
                        child = null;
                        sharedElements.put("transition_item", child);
                        activity.setExitSharedElementCallback((SharedElementCallback) null);
                    }
                });
            }
        }
    }
}
