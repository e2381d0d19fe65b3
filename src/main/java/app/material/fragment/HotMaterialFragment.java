/*
 * Shows trending materials in a two-column staggered list, with pull-to-refresh, load-more paging
 * and a pager that switches between content, empty, offline and load-failed views, all driven by a
 * view model obtained from the host activity. onPreInflate sets up the view model and preschool
 * flag, and onViewCreated then registers the preview launcher, builds the list, attaches
 * listeners, subscribes to six LiveData streams and requests the first page. A tap opens a preview
 * activity with a shared-element transition and remembers the tapped position.
 * dispatchResultToChildren uses that position to map the return transition back to the same cell,
 * and materials returned from the preview are pushed into the selected stream so their collect
 * state refreshes.
 */
package app.material.fragment;

import editNoteInsertQrCode.AppRouter;

import app.base2.MessageResources;
import app.callbacks.AnalyticsParams;
import app.image.ImageLoader;
import app.image.TipViews;
import app.pagecategory.PageCategoryMaterialPho;
import app.printer3.PrinterManager;
import app.material.adapter.HotMaterialAdapter;
import paper.policy.PaperManager;

import androidx.core.app.ActivityOptionsCompat;

import analytics2.Analytics;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import material2.AppResources;

import ui.fragment.BaseBindingFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinStaggerGridLayoutManager;
import com.landarix.material.databinding.HotMaterialFragmentBinding;
import com.landarix.material.databinding.HotMaterialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.sensors.model.GraphicAreaClickEvent;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class HotMaterialFragment extends BaseBindingFragment<HotMaterialFragmentBinding> implements PageCategoryMaterialPho {

    public static final String ARG_IS_PRESCHOOL = "args_is_preschool";

    /**
     * Created in setupRecyclerView, which must run before setupListener because setupListener
     * writes its listeners straight into this instance.
     */
    public HotMaterialAdapter adapter;
    /**
     * Registered in onViewCreated; the only launch below passes 0 with the tapped material
     * packaged as a sub-group, and the returned list goes to recordViewedMaterials.
     */
    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> previewLauncher;
    /**
     * Wraps the refresh layout; onHotListChanged moves it between empty, network-loss, load-failed
     * and reset states.
     */
    public DefaultPager pager;
    /**
     * Set in onPreInflate; every other method here dereferences it, so onPreInflate has to run
     * before any of them.
     */
    public NewMaterialViewModel materialViewModel;

    /**
     * False whenever the arguments or the key are missing; the preview contract is built with this
     * value.
     */
    public boolean isPreschool;
    /**
     * Adapter position of the last tapped item; the exit callback compares visible children's
     * adapter positions against it.
     */
    public int clickedPosition;

    /**
     * The flag travels in the fragment arguments Bundle, so it survives recreation and is read
     * back in onPreInflate.
     */
    public static HotMaterialFragment newInstance(boolean ifPreschool) {
        HotMaterialFragment fragment = new HotMaterialFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PRESCHOOL, ifPreschool);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        materialViewModel = getViewModelFromActivity(NewMaterialViewModel.class);
        Bundle arguments = getArguments();
        isPreschool = arguments != null && arguments.getBoolean(ARG_IS_PRESCHOOL, false);
    }

    /**
     * Acts only on an OK result with data, in grid mode and while this fragment is visible; any
     * failed check returns early and leaves the transition untouched.
     */
    @Override
    public void dispatchResultToChildren(int resultCode, Intent data) {
        super.dispatchResultToChildren(resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) { return; }
        if (!materialViewModel.isGridMode()) { return; }
        if (!isVisible()) { return; }

        // Posted to the list so the postponed enter transition resumes on a later UI-thread pass
        // rather than inside result dispatch.
        binding.list.post(this::startPostponedEnterTransition);
        getActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Only attached children are scanned, so if the clicked item has scrolled off
                // screen no match is found and clickedView stays null.
                int count = binding.list.getChildCount();
                View clickedView = null;
                for (int i = 0; i < count; i++) {
                    View child = binding.list.getChildAt(i);
                    int position = binding.list.getChildAdapterPosition(child);
                    if (position == clickedPosition) {
                        ShapeableImageView imageView = HotMaterialItemBinding.bind(child).shapeableImageView;
                        clickedView = imageView;
                        break;
                    }
                }

                sharedElements.put("transition_item", clickedView);
                // The callback removes itself after one mapping, so later transitions from this
                // activity do not reuse an old clickedPosition.
                requireActivity().setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // isPreschool must already be set here, because the contract is constructed with it;
        // registration happens before super.onViewCreated.
        previewLauncher = registerForActivityResult(new MaterialPreviewActivity.PreviewContract(isPreschool), this::recordViewedMaterials);

        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView creates the adapter that setupListener then fills with listeners, so
        // these two calls cannot swap.
        setupRecyclerView();
        setupListener();
        observeViewModel();
        requestMaterials();
    }

    private void setupListener() {
        adapter.onItemClickListener = new HotMaterialAdapter.ActionListener() {
            @Override
            public void onItemClick(View view, int position, NewMaterial material) {
                ClickUtil.onViewClicked(view);
                // Grid mode and clickedPosition are recorded before launching because
                // dispatchResultToChildren checks both when the preview returns.
                materialViewModel.switchToGridMode();
                clickedPosition = position;
                material.tabName = "热门";

                ShapeableImageView imageView = HotMaterialItemBinding.bind(view).shapeableImageView;

                // Each tap gets a fresh time-based transition name, while the options below pair
                // this view with the shared name "transition_item", which the exit callback also
                // uses.
                imageView.setTransitionName(String.valueOf(System.currentTimeMillis()));

                ActivityOptionsCompat sharedElementOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), imageView, "transition_item");

                previewLauncher.launch(new Pair<>(0, material.packageToSubGroup()), sharedElementOptions);
                materialViewModel.trackSingle("trending", material.name);
                ResourceClickEvent resourceClickEvent = materialViewModel.buildClickEvent("热门", position, material, "");
                ResourceClickEvent.trackEvent(resourceClickEvent);
            }

            @Override
            public void onCollectToggled(View view, int position, NewMaterial material) {
                // Posting the material to the selected stream reaches onMaterialChanged on a later
                // main-thread pass, which updates the adapter's collect state.
                materialViewModel.loadSearchPage(getViewLifecycleOwner(), material.id);
                materialViewModel.getSelectedLive().postValue(material);
                materialViewModel.trackFavorite("trending", material.name);
                materialViewModel.trackMark("热门", null, material);
            }

            @Override
            public void onItemSelected(View view, int position, boolean isAllTab) {
                // Group names are read at position + 1, so tab 0 reports group 1's name, and the
                // area event's position is also shifted by one.
                materialViewModel.setPageState(position, isAllTab);
                if (isAllTab) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Machine", PrinterManager.getInstance().getMachineName());
                    params.put("Language", LocaleUtils.getServerLanguageCode());
                    Analytics.reportEventWithParams("ac_material_trending_all", params);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "source_toptab", "trending");
                    params.put("tabname", materialViewModel.getGroups().get(position + 1).name);
                    Analytics.reportEventWithParams("ac_material_toptab", params);
                }

                // Without groups no area click event is sent at all.
                if (!materialViewModel.getGroups().isEmpty()) {
                    GraphicAreaClickEvent graphicAreaClickEvent = new GraphicAreaClickEvent();
                    graphicAreaClickEvent.setModuleName("category_area");
                    graphicAreaClickEvent.setPosition(position + 1);
                    // The last tab gets the fixed label instead of a group name; with 5 groups,
                    // position 4 uses the label while position 3 reads group 4.
                    if (position == materialViewModel.getGroups().size() - 1) {
                        graphicAreaClickEvent.setTabName("查看全部");
                    } else {
                        graphicAreaClickEvent.setTabName(materialViewModel.getGroups().get(position + 1).name);
                    }
                    graphicAreaClickEvent.setType(3);
                    GraphicAreaClickEvent.trackEvent(graphicAreaClickEvent);
                }
            }

            @Override
            public void onMoreAction(View v, int position, NewMaterial material) {
                // launchEditor receives whatever file the loader callback yields for the preview
                // image, including null on failure.
                materialViewModel.loadCategory(material.id);
                ImageLoader.loadFile(getContext(), material.previewImage, file -> launchEditor(material, file));
                materialViewModel.trackEdit("trending", material.name);
            }
        };
        // Load-more requests from the adapter go through refreshHotList's network and non-empty
        // checks.
        adapter.loadMoreListener = this::refreshHotList;
    }

    private void observeViewModel() {
        // Every observer is bound to the view lifecycle, so it stops when the view is destroyed
        // and is added again on the next onViewCreated.
        materialViewModel.getMaterialsLive().observe(getViewLifecycleOwner(), this::onHotListChanged);
        materialViewModel.getGroupsLive().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
        materialViewModel.getFirstPageLive().observe(getViewLifecycleOwner(), this::onTrendingFetched);
        materialViewModel.getSelectedLive().observe(getViewLifecycleOwner(), this::onMaterialChanged);
        materialViewModel.getFlagLive().observe(getViewLifecycleOwner(), this::onPendingScrollReset);
        materialViewModel.getSearchLive().observe(getViewLifecycleOwner(), this::onCurrentTabReset);
    }

    /**
     * A null file only shows the load-failure tip. Sheet paper other than SMALL_ROLL opens the
     * wide free-edit route with the path in a one-element list, and any other paper opens the note
     * route with a single path. Both routes get the same material extras, with a null isVip sent
     * as false.
     */
    private static void launchEditor(NewMaterial material, File file) {
        if (file != null) {
            PaperType paperType = PaperManager.currentType;
            if (PaperManager.isSheetType() && paperType != PaperType.SMALL_ROLL) {
                ArrayList<String> list = new ArrayList<>();
                list.add(file.getAbsolutePath());
                AppRouter.getInstance().build("/Image/WideFreeEdit").withStringArrayList("args_pathList", list)
                        .withBoolean("args_material_vip", Optional.ofNullable(material.isVip).orElse(false))
                        .withBoolean("is_material_entry", true)
                        .withString("material_id", material.id)
                        .withString("from", material.from)
                        .withString("recallSource", material.recallSource)
                        .withString("requestId", material.requestId)
                        .navigation();
            } else {
                AppRouter.getInstance().build("/Note/Home").withString("imagePath", file.getAbsolutePath())
                        .withBoolean("args_material_vip", Optional.ofNullable(material.isVip).orElse(false))
                        .withBoolean("is_material_entry", true)
                        .withString("material_id", material.id)
                        .withString("from", material.from)
                        .withString("recallSource", material.recallSource)
                        .withString("requestId", material.requestId)
                        .navigation();
            }
        } else {
            TipViews.showTipRes(MessageResources.MessageIds.imageLoadFailed);
        }
    }

    private void setupRecyclerView() {
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        // Two vertical columns; gap strategy 0 is StaggeredGridLayoutManager.GAP_HANDLING_NONE, so
        // items are not moved between spans to close gaps.
        StaggeredGridLayoutManager layoutManager = new QuinStaggerGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, 0);
        layoutManager.setGapStrategy(0);
        binding.list.setLayoutManager(layoutManager);

        adapter = new HotMaterialAdapter(0);
        binding.list.setAdapter(adapter);
        // Groups are seeded from what the view model holds right now, and onCategoriesChanged
        // replaces them on later emissions.
        pager = new DefaultPager(binding.refreshLayout);
        adapter.setGroups(materialViewModel.getGroups());
    }

    /**
     * Offline, the adapter's load-more is completed at once. Online, the next page is asked for
     * only when a non-empty first page already exists; otherwise the call does nothing.
     */
    private void refreshHotList() {
        if (!NetworkUtil.isNetworkConnected()) {
            adapter.onLoadComplete(false, true);
            return;
        }

        if (materialViewModel.getMaterialsLive().getValue() != null && !materialViewModel.getMaterialsLive().getValue().isEmpty()) {
            materialViewModel.loadNextPage(getViewLifecycleOwner());
        }
    }

    /**
     * Runs from the network-available callback; the view check matters because
     * getViewLifecycleOwner throws once the view is gone.
     */
    private void retryIfViewReady() {
        if (getView() != null) { requestMaterials(); }
    }

    /**
     * A null list means the load failed: offline it shows network loss and retries when the
     * network returns, online it shows load failure. An empty list shows the empty page only if
     * there are no groups either; otherwise the list, even an empty one, goes to the adapter with
     * a last-page flag taken from hasNextPage and the current refreshing state.
     */
    private void onHotListChanged(List<NewMaterial> materials) {
        if (materials != null) {
            if (materials.isEmpty() && (materialViewModel.getGroups() == null || materialViewModel.getGroups().isEmpty())) {
                pager.showEmptyData();
            } else {
                adapter.setData(materials, true, !materialViewModel.hasNextPage(), binding.refreshLayout.isRefreshing());
                pager.reset();
            }
        } else {
            if (!NetworkUtil.isNetworkConnected()) {
                pager.showNetworkLoss();
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryIfViewReady);
            } else {
                pager.showLoadFailed();
            }
        }
        // Reached on every branch, so the refresh spinner always ends after a result.
        stopRefreshAnimation();
    }

    private void onCategoriesChanged(List<NewMaterialGroup> categories) {
        adapter.setGroups(categories);
    }

    private void onTrendingFetched(List<NewMaterial> materials) {
        adapter.syncCollectStates(materials);
    }

    /**
     * Only a true value scrolls to the top and starts a refresh; false does nothing.
     */
    private void onPendingScrollReset(Boolean pendingReset) {
        if (pendingReset) {
            binding.list.scrollToPosition(0);
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Any emitted value resets the list, whatever the tab name is; the name itself is not used.
     */
    private void onCurrentTabReset(String tabName) {
        binding.list.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    public final void onMaterialChanged(NewMaterial material) {
        adapter.updateCollectState(material);
    }

    /**
     * Offline, the spinner is stopped after 2000 ms without reloading. Online, and only while the
     * view exists, both the first page and the sub-groups are reloaded, the latter with the
     * default group name string.
     */
    public final void onRefreshRequested(RefreshLayout event) {
        if (!NetworkUtil.isNetworkConnected()) {
            binding.getRoot().postDelayed(this::stopRefreshAnimation, 2000L);
            return;
        }

        if (getView() != null) {
            requestMaterials();
            materialViewModel.loadSubGroups(getViewLifecycleOwner(), getString(AppResources.StringIds.defaultGroupName));
        }
    }

    private void stopRefreshAnimation() {
        binding.refreshLayout.finishRefresh();
    }

    private void requestMaterials() {
        materialViewModel.loadFirstPage(getViewLifecycleOwner());
    }

    /**
     * setValue delivers each material one by one to onMaterialChanged, whereas postValue calls
     * made in a loop would collapse into the last one; a null or empty result changes nothing.
     */
    private void recordViewedMaterials(List<NewMaterial> materials) {
        if (materials != null && !materials.isEmpty()) {
            for (NewMaterial newMaterial : materials) {
                materialViewModel.getSelectedLive().setValue(newMaterial);
            }
        }
    }

}
