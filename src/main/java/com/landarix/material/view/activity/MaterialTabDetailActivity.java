/*
 * Shows one material tab as a refreshable list of sub-groups, each holding a horizontal list of
 * materials, and opens a series screen or a preview screen through activity-result launchers.
 * initParams puts the tab id and the preschool flag into the view model. onCreate then registers
 * both launchers, builds the views, wires the adapter callbacks, observes material changes and
 * requests the first load. Load results come back through handleLoadResult or onTabsLoaded into
 * the adapter and the DefaultPager state view. Results from the child screens refresh collect
 * state, and onActivityReenter scrolls to the item the preview ended on so the return animation
 * lands on it.
 */
package com.landarix.material.view.activity;

import app.material.adapter.SubGroupAdapter;

import app.sensors.PageDataFactory;

import app.pagecategory.PageCategoryMutual;

import androidx.core.app.ActivityOptionsCompat;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.MaterialTabDetailActivityBinding;
import com.landarix.material.databinding.NewMaterialItemBinding;
import com.landarix.material.databinding.NewSubGroupItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.recycler.MaterialRecyclerView;
import com.landarix.material.vm.MaterialTabDetailModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.GraphicSeriesClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;
import java.util.Map;

/**
 * Reachable through ARouter at this path; it reads a "tabId" string extra and an optional
 * preschool flag.
 */
@Route(path = "/material/MaterialTabDetail")
@QAPMInstrumented
public class MaterialTabDetailActivity extends BaseActivity<MaterialTabDetailActivityBinding>
        implements ScreenTrackAction, PageCategoryMutual {
    /**
     * Intent extra key for the preschool flag; initParams passes it to the view model as its VIP
     * filter, and onCreate hands the field to both result contracts.
     */
    public static final String ARG_IS_PRESCHOOL = "args_is_preschool";

    /**
     * Shows the empty, network-loss and load-failed states over the refresh layout;
     * handleLoadResult resets it once data is shown.
     */
    public DefaultPager pager;
    public SubGroupAdapter adapter;
    /**
     * Opens the series screen for a sub-group; the returned sub-group goes to updateSubGroup.
     */
    public ActivityResultLauncher<NewMaterialSubGroup> subGroupResultLauncher;
    /**
     * Opens the preview screen with the tapped position and its sub-group; the returned materials
     * go to updateMaterials.
     */
    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> previewResultLauncher;
    public MaterialTabDetailModel viewModel;

    // Set while the shared-element return transition runs; blocks opening a series until resumed.
    public boolean reentering;
    public boolean isPreschool;

    @SuppressLint("ClickableViewAccessibility")
    private void initAdapterListeners() {
        adapter.setListener(new SubGroupAdapter.SubGroupListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onItemClick(View itemView, int position, String subGroupId) {
                ImageView imageView = NewMaterialItemBinding.bind(itemView).imageOne;
                // Gives the tapped image a time-based transition name so it stays distinct from
                // the other item views when it is paired with the target name "transition_item".
                imageView.setTransitionName(String.valueOf(System.currentTimeMillis()));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MaterialTabDetailActivity.this,
                        imageView, "transition_item");
                NewMaterialSubGroup subGroup = viewModel.findSubGroup(subGroupId);
                previewResultLauncher.launch(new Pair<>(position, subGroup), options);
                // Only the tracking below depends on this check. It is skipped when the sub-group
                // is unknown, has no materials, or the position is past the end, for example
                // position 5 in a list of 5 items.
                if (subGroup == null || subGroup.materialList == null || position >= subGroup.materialList.size()) {
                    return;
                }

                String materialName = viewModel.findSubGroup(subGroupId).materialList.get(position).name;
                viewModel.trackSingle(String.format("magic(%s)", materialName), materialName);

                // The click position is reported 1-based, so the first material is sent as 1.
                ResourceClickEvent.trackEvent(viewModel.buildClickEvent(subGroup.tabName, position + 1,
                        subGroup.materialList.get(position), subGroup.name));
            }

            @Override
            public void onMoreClick(View itemView, String subGroupId) {
                NewMaterialSubGroup subGroup = viewModel.findSubGroup(subGroupId);
                // While reentering is true the return transition from the preview is still
                // running, so the series screen is not opened; onResume clears the flag.
                if (subGroup != null && !reentering) {
                    subGroupResultLauncher.launch(subGroup);

                    GraphicSeriesClickEvent event = new GraphicSeriesClickEvent();
                    event.setTabName(subGroup.tabName);
                    event.setSeriesName(subGroup.name);
                    event.setType(2);
                    GraphicSeriesClickEvent.trackEvent(event);
                }
            }

            @Override
            public void onCollectClick(View itemView, String subGroupId, NewMaterial material) {
                // Requests the toggle, then posts the same material to the live data so
                // observeMaterial delivers it to onMaterialChanged on the main thread.
                viewModel.toggleCollect(MaterialTabDetailActivity.this, material.id);
                viewModel.getMaterialLiveData().postValue(material);
            }
        });
        // When the list reaches its end, the adapter calls loadSubGroups for the next page.
        adapter.setLoadMoreListener(this::loadSubGroups);
    }

    private void observeMaterial() {
        viewModel.getMaterialLiveData().observe(this, this::onMaterialChanged);
    }

    private void initViews() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new SubGroupAdapter();
        binding.recyclerView.setAdapter(adapter);
        pager = new DefaultPager(binding.refreshLayout);
    }

    /**
     * When offline, it reports the end of loading to the adapter and stops. Otherwise it asks for
     * a next page only if a first page already exists, and passes the current list to
     * onTabsLoaded.
     */
    private void loadSubGroups() {
        if (!NetworkUtil.isNetworkConnected()) {
            adapter.onLoadComplete(false, true);
            return;
        }
        List<NewMaterialSubGroup> subGroups = viewModel.getSubGroups();
        if (subGroups != null && !subGroups.isEmpty()) {
            viewModel.loadNextPage(this, success -> onTabsLoaded(subGroups, success));
        }
    }

    /**
     * Replaces the adapter's sub-groups only when the page succeeded and the list is non-empty,
     * passing along the view model's last-page flag.
     */
    public final void onTabsLoaded(List<NewMaterialSubGroup> subGroups, Boolean success) {
        if (success && !subGroups.isEmpty()) {
            adapter.setSubGroups(subGroups, true, viewModel.isLastPage());
        }
    }

    /**
     * The binding check drops updates that arrive after the views are gone.
     */
    public final void onMaterialChanged(NewMaterial m) {
        if (binding == null) {
            return;
        }
        adapter.updateCollectState(m);
    }

    /**
     * Delayed stop for a pull-to-refresh made while offline; it is skipped once the activity is
     * finishing.
     */
    private void finishRefresh() {
        if (!isFinishing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * Called from the network-capability callback, which may fire after the screen has closed, so
     * it reloads only while the activity is alive.
     */
    private void retryLoad() {
        if (!isFinishing() && !isDestroyed()) {
            loadData();
        }
    }

    /**
     * On success with data, it titles the toolbar from the first sub-group's tab name, fills the
     * adapter and resets the pager; success with no data shows the empty state. On failure it
     * shows network loss and waits for connectivity to call retryLoad, or shows load failed if the
     * network is up. The refresh spinner is stopped in every case.
     */
    private void handleLoadResult(Boolean success) {
        if (success) {
            List<NewMaterialSubGroup> result = viewModel.getSubGroups();
            if (result != null && !result.isEmpty()) {
                binding.toolbar.setTitle(result.get(0).tabName);
                adapter.setSubGroups(result, true, viewModel.isLastPage());
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            if (!NetworkUtil.isNetworkConnected()) {
                pager.showNetworkLoss();
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoad);
            } else {
                pager.showLoadFailed();
            }
        }
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Requests the tab's page from the view model; the result arrives in handleLoadResult.
     */
    private void loadData() {
        viewModel.loadPage(this, true, this::handleLoadResult);
    }

    /**
     * When offline, no reload happens and the pager is left as it is; the spinner stays for 2000
     * ms and then stops.
     */
    public final void onRefresh(RefreshLayout event) {
        if (!NetworkUtil.isNetworkConnected()) {
            binding.getRoot().postDelayed(this::finishRefresh, 2000L);
            return;
        }
        loadData();
    }

    /**
     * Result of the series screen; null means nothing came back. It updates collect states for the
     * series' materials, then copies isCollect onto the first sub-group in the view model list
     * with the same id.
     */
    private void updateSubGroup(NewMaterialSubGroup subGroup) {
        if (subGroup == null) {
            return;
        }

        adapter.updateCollectStates(subGroup.materialList);

        List<NewMaterialSubGroup> groups = viewModel.getSubGroups();
        if (groups == null) {
            return;
        }
        for (NewMaterialSubGroup group : groups) {
            if (TextUtils.equals(group.id, subGroup.id)) {
                group.isCollect = subGroup.isCollect;
                break;
            }
        }
    }

    /**
     * Result of the preview screen: applies the returned collect states to the adapter.
     */
    private void updateMaterials(List<NewMaterial> materials) {
        adapter.updateCollectStates(materials);
    }


    @Nullable
    @Override
    public PageData getPageData() {
        // Page data built from fixed identifiers for screen tracking.
        return PageDataFactory.create("ph00008", "graphic", "素材");
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        int result = data.getIntExtra("result_itemPosition", -1);
        if (result == -1) {
            return;
        }

        if (!isFinishing()) {
            RecyclerView subRecyclerView = null;
            // Only rows currently attached to the outer list are searched. If the selected row is
            // scrolled off, the method returns without postponing or remapping the transition.
            int count = binding.recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = binding.recyclerView.getChildAt(i);
                int position = binding.recyclerView.getChildAdapterPosition(view);
                if (position == adapter.getSelectedPosition()) {
                    NewSubGroupItemBinding headBinding = NewSubGroupItemBinding.bind(binding.recyclerView.getChildAt(i));
                    headBinding.materialRecyclerView.scrollToPosition(result);
                    subRecyclerView = headBinding.materialRecyclerView;
                    break;
                }
            }

            if (subRecyclerView == null) {
                return;
            }
            subRecyclerView.scrollToPosition(result);

            reentering = true;
            // Postponing, then starting on a posted runnable, lets the inner list lay out after
            // the scroll before the transition looks for the target view.
            postponeEnterTransition();
            binding.recyclerView.post(this::startPostponedEnterTransition);

            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    ImageView sharedElement = null;
                    int itemCount = binding.recyclerView.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View headView = binding.recyclerView.getChildAt(i);
                        int headPosition = binding.recyclerView.getChildAdapterPosition(headView);
                        if (headPosition != adapter.getSelectedPosition()) {
                            continue;
                        }
                        NewSubGroupItemBinding headViewBinding = NewSubGroupItemBinding.bind(headView);
                        MaterialRecyclerView recyclerView = headViewBinding.materialRecyclerView;
                        int subItemCount = recyclerView.getChildCount();
                        for (int j = 0; j < subItemCount; j++) {
                            View itemView = recyclerView.getChildAt(j);
                            int position = recyclerView.getChildAdapterPosition(itemView);
                            if (result == position) {
                                NewMaterialItemBinding itemBinding = NewMaterialItemBinding.bind(itemView);
                                sharedElement = itemBinding.imageOne;
                                break;
                            }
                        }
                    }
                    // If no attached item matches the position, null is stored under the name. The
                    // callback then removes itself, so later exits use the default mapping.
                    sharedElements.put("transition_item", sharedElement);
                    setExitSharedElementCallback((SharedElementCallback) null);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launchers are registered here because registration has to happen before the activity is
        // started. loadData comes last because its callbacks use the adapter and pager built just
        // before it.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        subGroupResultLauncher = registerForActivityResult(new MaterialSerialDetailActivity.MaterialSerialDetailContract(isPreschool), getActivityResultRegistry(), this::updateSubGroup);
        previewResultLauncher = registerForActivityResult(new MaterialPreviewActivity.PreviewContract(isPreschool), getActivityResultRegistry(), this::updateMaterials);
        initViews();
        initAdapterListeners();
        observeMaterial();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Clears the flag set in onActivityReenter once the screen is back in front, so "more"
        // taps can open series again.
        reentering = false;
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        // The view model field is assigned only here, and the tab id and preschool filter are set
        // on it before any load is requested.
        String tabId = getIntent().getStringExtra("tabId");
        isPreschool = getIntent().getBooleanExtra(ARG_IS_PRESCHOOL, false);
        viewModel = getViewModel(MaterialTabDetailModel.class);
        viewModel.setVipFilter(isPreschool);
        viewModel.setTabId(tabId);
    }

    /**
     * Each lifecycle and key override surrounds the superclass call with QAPM monitoring calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    /**
     * The stop is reported to the state monitor before the superclass runs.
     */
    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
