/*
 * Lists filters in a horizontal RecyclerView backed by the shared view model and keeps the
 * selected filter centred. onViewCreated reads the mellaTor flag from the arguments, loads the
 * matching filter set and builds the adapter. It then observes the selected filter index, the
 * result bitmap used as the thumbnail source, and the selected (filter, value) pair. Taps go to
 * listener.onFilterSelected; a pair from the view model goes to onFilterApplied instead while the
 * handwriting-removed flag is set, and that flag is cleared after use. Public methods let the host
 * reset or set the selection, push intensity, colour and thumbnail updates, and get a reused or
 * new instance.
 */
package com.landarix.imgpanel.view.fragment;

import imgpanel.adapter.FilterAdapter;
import imgpanel.ui.ImagePanelBaseFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.imgpanel.databinding.FilterPageFragmentBinding;
import com.landarix.imgpanel.model.entity.FilterInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rt.Logger2;

public class FilterPageFragment extends ImagePanelBaseFragment<FilterPageFragmentBinding> {

    public static boolean isFilterFragment(Fragment fragment) {
        return fragment instanceof FilterPageFragment;
    }

    public static FilterPageFragment toFilterFragment(Fragment fragment) {
        return (FilterPageFragment) fragment;
    }

    /**
     * Argument key written by getOrCreateFilterFragment and read in setupRecycler.
     */
    public static final String mellaTorKey = "isMellaTorFilter";

    public interface FilterListener {
        default void onFilterSelected(FilterInfo filter) {}
        default void onFilterApplied(FilterInfo filter, boolean donotAdjustZoom) {}
    }

    public FilterPageFragment.FilterListener listener;
    public boolean mellaTor;
    public FilterAdapter filterAdapter;

    private void setupRecycler() {
        if (null != getArguments()) {
            // Without arguments, mellaTor stays false.
            mellaTor = getArguments().getBoolean(mellaTorKey);
        }

        // Must run before the adapter is built, because the adapter receives
        // viewModel.getFilters() when it is constructed.
        viewModel.loadFilters(mellaTor);

        filterAdapter = new FilterAdapter(viewModel.getFilters(), viewModel);
        binding.recyclerView.setAdapter(filterAdapter);
        // With no item animator, the full refreshes in resetFilterSelection and
        // applyFilterSelection redraw items without change animations.
        binding.recyclerView.setItemAnimator(null);

        if (mellaTor) {
            // Only the mellaTor set restores the saved thumbnail, posted so that it runs after the
            // views just set up.
            binding.getRoot().post(this::applySavedThumbnail);
        }
    }

    private void setupSelectionCallback() {
        filterAdapter.setOnItemClickListener((view, position) -> onFilterItemClick(position));
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    private void observeFilterData() {
        viewModel.getSelectedFilterLive().observe(getViewLifecycleOwner(), this::onFilterIndexChanged);
        viewModel.getResultBitmapLive().observe(getViewLifecycleOwner(), this::onThumbnailChanged);
        viewModel.getSelectedFilterPairLive().observe(getViewLifecycleOwner(), this::onFilterSelectedResult);
    }

    private boolean isViewUnavailable() {
        // Covers a view that was never created, a fragment that is detached, and a binding that
        // has been released.
        return getView() == null || !isAdded() || binding == null;
    }

    private void onFilterItemClick(int position) {
        // Tap path: the host is told first, then centring is posted so that it runs after the
        // tap's updates, and then the resource click is tracked.
        final FilterInfo filter = filterAdapter.getFilters().get(position);
        listener.onFilterSelected(filter);
        binding.recyclerView.post(this::scrollToSelectedFilter);
        filterAdapter.trackResourceClick(filter);
    }

    /**
     * 更新页面的滤镜信息
     * */
    private void onFilterIndexChanged(Integer index) {
        // The index is treated as a filter id, and the adapter's resulting position drives the
        // scroll; the smooth scroll only brings the item into view without centring it.
        filterAdapter.setSelectedById(index);

        int position = filterAdapter.getSelectedPosition();

        binding.recyclerView.smoothScrollToPosition(position);

        final FilterInfo filter = viewModel.findSelectedFilter();
        filterAdapter.trackResourceClick(filter);
    }

    /**
     * 更新滤镜缩略图
     * */
    public final void onThumbnailChanged(final Bitmap bitmap) {
        Logger2.e("updateThumbnail: %s", bitmap);
        // A null bitmap is logged and ignored, so the adapter keeps its previous original bitmap.
        if (null == bitmap) return;

        filterAdapter.setOriginalBitmap(bitmap);
    }

    /**
     * 应用保存的滤镜Bitmap
     * */
    private void applySavedThumbnail() {
        final Bitmap bitmap = BitmapManager.getBitmap("filterThumbnailBitmapKey");

        // When nothing is stored under the key, the view model keeps its current result bitmap.
        if (null != bitmap) {
            viewModel.setResultBitmap(bitmap);
        }
    }

    public final void onFilterSelectedResult(Pair<FilterInfo, Integer> pair) {
        if (null == pair) return;

        if (null != listener) {
            // While the flag is set, the filter is applied with donotAdjustZoom true, and the flag
            // is cleared so that only one result is treated this way.
            if (viewModel.isHandwritingRemoved()) {
                listener.onFilterApplied(pair.first, true);
                // 还原状态
                viewModel.setHandwritingRemoved(false);
            } else {
                listener.onFilterSelected(pair.first);
            }
        }

        // Centring runs even when no listener is set.
        scrollToSelectedFilter();
    }

    ///////////////////////////////////// 外部API ////////////////////////////////////////////////////

    public FilterInfo getCurrentFilter() {
        return viewModel.findSelectedFilter();
    }

    public void onIntensityChanged(int value) {
        // The null check makes these forwarders no-ops when no view model is present.
        if (null != viewModel) {
            viewModel.setSelectedFilterId(value);
        }
    }

    public void onColorChanged(int id, int source, int target) {
        if (null != viewModel) {
            viewModel.updateSelection(id, source, target);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setupSelectionCallback();
        observeFilterData();
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void resetFilterSelection() {
        if (filterAdapter != null) {
            filterAdapter.setSelectedById(0);
            filterAdapter.notifyDataSetChanged();
        }
    }

    public void applyFilterSelection(int filterId, String remoteId, boolean isRemoteFilter) {
        Logger2.e("resetSelectFilter: id = %s, remoteId = %s, isRemoteFilter = %s", filterId, remoteId, isRemoteFilter);
        if (filterAdapter != null) {
            // The remote flag chooses which identifier is used, and the other one is ignored.
            if (!isRemoteFilter) {
                filterAdapter.setSelectedById(filterId);
            } else {
                filterAdapter.setSelectedByRemoteId(remoteId);
            }
            filterAdapter.notifyDataSetChanged();
            binding.recyclerView.post(this::scrollToSelectedFilter);
        }
    }

    /**
     * Centres the selected item by scrolling the list by the distance between the item's centre
     * and the list's centre.
     */
    public void scrollToSelectedFilter() {
        if (isViewUnavailable()) return;

        if (System.currentTimeMillis() < 1000) return;

        int itemPosition = filterAdapter.getSelectedPosition();
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // The view is null when the item is not currently laid out on screen.
        View itemView = layoutManager.findViewByPosition(itemPosition);

        if (itemView != null) {
            int recyclerCenterX = binding.recyclerView.getWidth() / 2;
            int itemCenterX = itemView.getLeft() + itemView.getWidth() / 2;
            // Example: in a 1080 px list the centre is 540; an item with left 800 and width 200
            // has its centre at 900, so dx is 360 and the content scrolls 360 px left.
            int dx = itemCenterX - recyclerCenterX;

            int firstIndex = 2;
            boolean firstItemVisible = binding.recyclerView.computeHorizontalScrollOffset() == 0;
            // The first two positions are not centred while the list is already at its start,
            // since scrolling further is impossible.
            boolean firstMatch = itemPosition < firstIndex && firstItemVisible;

            int itemCount = filterAdapter.getItemCount();
            // At the end, extent plus offset reaches the range; for example, an extent of 1080
            // plus an offset of 1920 equals a range of 3000.
            boolean lastItemVisible = binding.recyclerView.computeHorizontalScrollExtent() +
                    binding.recyclerView.computeHorizontalScrollOffset() >= binding.recyclerView.computeHorizontalScrollRange();
            boolean lastMatch = itemPosition >= itemCount - firstIndex && lastItemVisible;

            // 已滚到头/尾且选中项靠近两端时不再居中
            if (Math.abs(dx) > 5
                    && !firstMatch
                    && !lastMatch
            ) {
                binding.recyclerView.smoothScrollBy(dx, 0);
            }
        } else {
            // Brings an off-screen item into view and then retries on the next post, when its view
            // can be found and centred.
            binding.recyclerView.scrollToPosition(itemPosition);
            binding.recyclerView.post(this::scrollToSelectedFilter);
        }
    }

    public void onThumbnailReady(Bitmap bitmap) {
        if (viewModel != null) {
            viewModel.setResultBitmap(bitmap);
        }
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Same lookup as getOrCreateFilterFragment, but it leaves the arguments of a found or new
     * fragment unchanged.
     */
    public static FilterPageFragment findFilterFragment(FragmentManager fm) {
        return fm.getFragments().stream()
                .filter(FilterPageFragment::isFilterFragmentType)
                .map(FilterPageFragment::asFilterFragment)
                .findFirst().orElseGet(FilterPageFragment::new);
    }

    public static boolean isFilterFragmentType(Fragment fragment) {
        return fragment instanceof FilterPageFragment;
    }

    public static FilterPageFragment asFilterFragment(Fragment fragment) {
        return (FilterPageFragment) fragment;
    }

    public static FilterPageFragment getOrCreateFilterFragment(
            FragmentManager fm, boolean isMellaTor
    ) {
        // An existing fragment is reused, but its arguments are replaced on every call. mellaTor
        // is read only in setupRecycler, so the new value applies on the next view creation.
        final FilterPageFragment fragment = fm.getFragments().stream()
                .filter(FilterPageFragment::isFilterFragment)
                .map(FilterPageFragment::toFilterFragment)
                .findFirst().orElseGet(FilterPageFragment::new);

        final Bundle arguments = new Bundle();
        arguments.putBoolean(mellaTorKey, isMellaTor);
        // Fragment.setArguments throws IllegalStateException once the fragment is added and its
        // state is saved, so this must be called before the manager saves state.
        fragment.setArguments(arguments);
        return fragment;
    }
}
