/*
 * Horizontal style picker panel for the image-generation screen. It shares the host activity's
 * view model and renders that model's style list through a StyleGridAdapter. It reacts to five
 * LiveData streams: the list, the current style, a refresh flag, page state and load state. A
 * click can be blocked and snap back to the cached style, can ask the host to refresh an existing
 * generation, or can report the new style to the host and select it. For a selection, comparing
 * style sizes decides between a plain select and a posted style change. Page and load states
 * toggle the title and its spacing.
 */
package app.print.ui;

import app.common.FragmentSwitcher;
import app.decor.PaddingDecoration;
import app.image.NullFallback;
import app.pagecategory.PageCategoryCore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.common.enums.LoadState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.page.ITIStyleDefaultPage;
import com.landarix.image.ai.common.page.ITIStyleNetworkLosePage;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.image.ai.iti.view.activity.BaseITIActivity;
import com.landarix.image.ai.iti.vm.BaseITIViewModel;
import com.landarix.image.databinding.ItiStylePanelFragmentBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import ui.fragment.SlidePanelFragment;
import ui.iti.StyleGridAdapter;

public class ItiStylePanelFragment extends SlidePanelFragment<ItiStylePanelFragmentBinding> implements PageCategoryCore {
    /**
     * Read only when the adapter is built in onViewCreated, so a later change does not reach an
     * existing adapter.
     */
    public int bizType;
    public DefaultPager defaultPager;
    /**
     * Both listeners are optional; each use checks for null and simply skips the notification when
     * unset.
     */
    public RefreshGenerateListener refreshListener;
    public ItemSelectListener selectListener;
    public StyleGridAdapter styleAdapter;
    /**
     * Taken from the host activity, which must be a BaseITIActivity; the list, click and observer
     * code assume it is set.
     */
    public BaseITIViewModel viewModel;

    /**
     * onSelectBlocked fires when a click is refused while selection is locked; onStyleSelected
     * gets the clicked entity and position before selectStyleAt runs.
     */
    public interface ItemSelectListener {
        void onSelectBlocked();

        void onStyleSelected(ITIStyleEntity iTIStyleEntity, int i);
    }

    /**
     * Fires when the current style is clicked again while it has a generated result and is marked
     * for refresh.
     */
    public interface RefreshGenerateListener {
        void onRefreshGenerate();
    }

    /**
     * Does nothing on an empty list; otherwise position must index the view model's style list.
     * Centering is posted, so it runs after the caller's setSelectedPosition has been applied.
     */
    public final void selectStyleAt(int position) {
        if (!this.viewModel.getStyleList().isEmpty()) {
            this.binding.styleList.post(this::scrollToSelected);
            ITIStyleEntity style = this.viewModel.getStyleLiveData().getValue();
            ITIStyleEntity newStyle = this.viewModel.getStyleList().get(position);
            // A style without a size takes the current style's size as its near size; the entity
            // is changed in place.
            if (TextUtils.isEmpty(newStyle.getSize()) && style != null && !TextUtils.isEmpty(style.getSize())) {
                newStyle.setNearSize(style.getSize());
            }
            // Plain selection when nothing is current, the same style is picked again, no crop
            // path is set, or the new style already has a generated result.
            if (style == null || newStyle.equals(style) || TextUtils.isEmpty(this.viewModel.getCorpPath()) || this.viewModel.getGenerateEntity(newStyle.getId()) != null) {
                this.viewModel.selectStyle(newStyle);
            } else if (TextUtils.isEmpty(newStyle.getSize()) || TextUtils.equals(newStyle.getSize(), style.getNearSize())) {
                this.viewModel.postStyleChange(new Pair(newStyle, false));
            } else {
                this.viewModel.postStyleChange(new Pair(newStyle, Boolean.valueOf(!TextUtils.equals(newStyle.getSize(), style.getSize()))));
            }
        }
    }

    /**
     * No-op without a view or binding. Showing the title adds 12dp top margin to the list and 12dp
     * top padding to the parent, and makes the default area 164dp tall. Hiding removes both top
     * gaps and sets that area to 135dp. Left and bottom padding stay 12dp and right padding stays
     * 0.
     */
    public final void setTitleVisible(boolean visible) {
        if (getView() != null && this.binding != null) {
            this.binding.titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.styleList.getLayoutParams();
            int topMargin = visible ? SystemBarUtils.dpToPx(12.0f) : 0;
            if (marginLayoutParams != null) {
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                this.binding.styleList.setLayoutParams(marginLayoutParams);
            }
            this.binding.parentLayout.setPadding(SystemBarUtils.dpToPx(12.0f), visible ? SystemBarUtils.dpToPx(12.0f) : 0, 0, SystemBarUtils.dpToPx(12.0f));
            ViewGroup.LayoutParams layoutParams = this.binding.defaultLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = SystemBarUtils.dpToPx(visible ? 164.0f : 135.0f);
                this.binding.defaultLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Locked only when the view model holds a fake entity and the host activity reports generation
     * as intercepted.
     */
    private boolean isSelectionLocked() {
        return this.viewModel.containsFakeEntity() && ((BaseITIActivity) requireActivity()).isGenerateIntercepted();
    }

    /**
     * Centers the selected item by scrolling by the gap between its center and the list's center;
     * returns early when detached or without a layout manager.
     */
    public void scrollToSelected() {
        if (!isNotAttached()) {
            int selectedPos = this.styleAdapter.getSelectedPosition();
            if (this.binding.styleList.getLayoutManager() != null) {
                View childView = this.binding.styleList.getLayoutManager().findViewByPosition(selectedPos);
                if (childView == null) {
                    // An out-of-range position, including a negative one, ends the retry loop.
                    if (selectedPos < 0 || selectedPos >= this.styleAdapter.getItemCount()) {
                        return;
                    }
                    // not laid out yet: jump there first, then center it on the next frame
                    this.binding.styleList.scrollToPosition(selectedPos);
                    this.binding.styleList.post(this::scrollToSelected);
                    return;
                }
                // Example: width 1000, child left 700 and width 200 gives delta 700 + 100 - 500 =
                // 300px.
                int centerX = this.binding.styleList.getWidth() / 2;
                int scrollDelta = (childView.getLeft() + (childView.getWidth() / 2)) - centerX;
                boolean atStart = this.binding.styleList.computeHorizontalScrollOffset() == 0;
                boolean nearStart = selectedPos < 2;
                int total = this.styleAdapter.getItemCount();
                boolean atEnd = this.binding.styleList.computeHorizontalScrollExtent() + this.binding.styleList.computeHorizontalScrollOffset() >= this.binding.styleList.computeHorizontalScrollRange();
                boolean nearEnd = selectedPos >= total - 2;
                // Deltas of 5px or less are ignored. There is also no scroll when the list is at
                // its start with one of the first two items selected, or at its end with one of
                // the last two.
                if (Math.abs(scrollDelta) > 5 && (!atStart || !nearStart) && (!atEnd || !nearEnd)) {
                    this.binding.styleList.smoothScrollBy(scrollDelta, 0);
                }
            }
        }
    }

    /**
     * True when the view, the attachment or the binding is missing; scrollToSelected uses it as
     * its guard.
     */
    public final boolean isNotAttached() {
        return getView() == null || !isAdded() || this.binding == null;
    }

    /**
     * Reuses a fragment of this class the switcher already holds, or creates one, and sets the
     * switcher as its callback. bizType is assigned either way but applies only when the adapter
     * is next built.
     */
    public static ItiStylePanelFragment newInstance(FragmentManager manager, ViewGroup mountView, int type) {
        FragmentSwitcher switcher = new FragmentSwitcher(manager, mountView);
        ItiStylePanelFragment fragment = NullFallback.firstNonNull((ItiStylePanelFragment) switcher.findFragment(ItiStylePanelFragment.class), new ItiStylePanelFragment());
        fragment.setCallback(switcher);
        fragment.bizType = type;
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // Keeps the activity's own view model reference, so panel and activity act on one
        // instance; requireActivity throws when detached.
        this.viewModel = ((BaseITIActivity) requireActivity()).viewModel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before click wiring and before observers push lists into it.
        setupRecyclerView();
        setupItemClicks();
        observeViewModel();
    }

    /**
     * Orientation 0 makes the LinearLayoutManager horizontal and not reversed. Items get 6dp
     * padding, and item animations are switched off.
     */
    private void setupRecyclerView() {
        ITIStyleDefaultPage defaultPage = new ITIStyleDefaultPage();
        ITIStyleNetworkLosePage netWorkLosePage = new ITIStyleNetworkLosePage();
        DefaultPager pager = new DefaultPager(this.binding.defaultLayout);
        this.defaultPager = pager;
        pager.setEmptyDataPage(defaultPage);
        this.defaultPager.setNetworkLossPage(netWorkLosePage);
        this.styleAdapter = new StyleGridAdapter(this.bizType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 0, false);
        this.binding.styleList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0f)));
        this.binding.styleList.setLayoutManager(layoutManager);
        this.binding.styleList.setAdapter(this.styleAdapter);
        this.binding.styleList.setItemAnimator(null);
    }

    private void setupItemClicks() {
        this.styleAdapter.setOnItemClickListener((view, position) -> onItemClicked(view, position));
    }

    /**
     * While locked, the clicked position is ignored. If the cached style is found, the selection
     * snaps back to it, and the host is told through onSelectBlocked.
     */
    private void onItemClicked(View view, int position) {
        ClickUtil.recordClick(view);
        if (isSelectionLocked()) {
            BaseITIViewModel model = this.viewModel;
            int index = model.indexOfStyle(model.getCacheKey());
            if (index >= 0) {
                this.styleAdapter.setSelectedPosition(index);
                selectStyleAt(index);
            }
            ItemSelectListener itemSelectListener = this.selectListener;
            if (itemSelectListener != null) {
                itemSelectListener.onSelectBlocked();
                return;
            }
            return;
        }
        if (!this.viewModel.getStyleList().isEmpty()) {
            ITIStyleEntity item = this.viewModel.getStyleList().get(position);
            // Tracking runs on every unlocked click with a non-empty list, including refresh
            // clicks.
            this.viewModel.trackStyleClick(item);
            ITIStyleEntity oldItem = this.viewModel.getStyleLiveData().getValue();
            // Refresh is requested only for the current style (same id) that has a generated
            // result and is marked refresh, and that path returns without reselecting. Any other
            // click notifies onStyleSelected and falls through to selectStyleAt.
            if (item == null || oldItem == null || !TextUtils.equals(item.getId(), oldItem.getId()) || this.viewModel.getGenerateEntity(item.getId()) == null || !item.isRefresh()) {
                ItemSelectListener itemSelectListener2 = this.selectListener;
                if (itemSelectListener2 != null) {
                    itemSelectListener2.onStyleSelected(item, position);
                }
            } else {
                RefreshGenerateListener refreshGenerateListener = this.refreshListener;
                if (refreshGenerateListener != null) {
                    refreshGenerateListener.onRefreshGenerate();
                    return;
                }
                return;
            }
        }
        // Also reached with an empty list, where selectStyleAt returns at once.
        selectStyleAt(position);
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again each time it is created.
        this.viewModel.getStyleListLiveData().observe(getViewLifecycleOwner(), list -> onStylesLoaded(list));
        this.viewModel.getStyleLiveData().observe(getViewLifecycleOwner(), entity -> onEntityChanged(entity));
        this.viewModel.getNeedRefreshLiveData().observe(getViewLifecycleOwner(), needRefresh -> onRefreshFlagChanged(needRefresh));
        this.viewModel.getPageStateLiveData().observe(getViewLifecycleOwner(), state -> onGenerateStateChanged(state));
        this.viewModel.getLoadStateLiveData().observe(getViewLifecycleOwner(), state -> onLoadStateChanged(state));
    }

    private void onStylesLoaded(List list) {
        if (getView() != null) {
            // A null or empty list hides title and list and shows the network-loss page when
            // offline, else the empty-data page.
            if (list == null || list.isEmpty()) {
                this.binding.titleText.setVisibility(View.GONE);
                this.binding.styleList.setVisibility(View.GONE);
                if (!NetworkUtil.isConnected()) {
                    this.defaultPager.showNetworkLoss();
                } else {
                    this.defaultPager.showEmptyData();
                }
            } else {
                this.binding.titleText.setVisibility(View.VISIBLE);
                this.binding.styleList.setVisibility(View.VISIBLE);
                this.binding.defaultLayout.setVisibility(View.GONE);
                this.defaultPager.reset();
                this.styleAdapter.setStyles(list);
                int styleIndex = this.viewModel.getCurrentStyleIndex();
                // Index 0 counts as no saved index and is replaced by the cached style's position.
                if (styleIndex == 0) {
                    BaseITIViewModel model = this.viewModel;
                    styleIndex = model.indexOfStyle(model.getCacheKey());
                }
                this.styleAdapter.setSelectedPosition(styleIndex);
                selectStyleAt(styleIndex);
            }
        }
    }

    public final void onEntityChanged(ITIStyleEntity iti) {
        // Null entities and view-less states are ignored. The refreshing mark shows only when a
        // current generated result exists and is not fake.
        if (getView() != null && iti != null) {
            int position = this.viewModel.indexOfStyle(iti.getId());
            this.styleAdapter.setSelectedPosition(position);
            this.styleAdapter.setRefreshing(position, this.viewModel.getCurrentGenerateEntity() != null && !this.viewModel.isFakeCurrent());
        }
    }

    private void onRefreshFlagChanged(Boolean needRefresh) {
        // A true flag clears the refreshing mark on the selected item; false does nothing.
        if (getView() != null && needRefresh) {
            this.styleAdapter.setRefreshing(this.styleAdapter.getSelectedPosition(), false);
        }
    }

    public final void onGenerateStateChanged(PageState state) {
        // Page and load states both drive the title, so whichever emits last decides its
        // visibility.
        setTitleVisible(state == PageState.GENERATE || state == PageState.GENERATING);
    }

    public final void onLoadStateChanged(LoadState state) {
        setTitleVisible(state == LoadState.RELOAD || state == LoadState.UNLOCK);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnRefreshGenerateListener(RefreshGenerateListener listener) {
        this.refreshListener = listener;
    }

    public void clearSelection() {
        // Delegates to the adapter; the view model is not touched.
        this.styleAdapter.clearRefresh();
    }

    public void refreshSelection() {
        // Reapplies the refreshing mark with the same rule as onEntityChanged.
        int selected = this.styleAdapter.getSelectedPosition();
        this.styleAdapter.setRefreshing(selected, this.viewModel.getCurrentGenerateEntity() != null && !this.viewModel.isFakeCurrent());
    }

    public void selectPositionAndScroll(int position) {
        // The guide pager can settle on its first page before the panel's view exists; the panel
        // then selects the current style itself once its list is shown (onStylesLoaded).
        if (this.styleAdapter == null) return;
        // Only the adapter selection and scroll change here; the view model's style is not
        // updated.
        this.styleAdapter.setSelectedPosition(position);
        scrollToSelected();
    }

    public String getSelectedStyleName() {
        // A negative selected position means no selection and yields an empty string.
        return this.styleAdapter.getSelectedPosition() >= 0 ? this.styleAdapter.getStyles().get(this.styleAdapter.getSelectedPosition()).getName() : "";
    }
}
