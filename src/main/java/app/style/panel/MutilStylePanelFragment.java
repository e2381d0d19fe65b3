/*
 * Shows a horizontal list of MutilITIStyle entries from the activity's view model and keeps the
 * adapter's selection in step with the view model's selected-style LiveData. viewModel is assigned
 * in onPreInflate and must exist before onViewCreated calls observeData. Inside onViewCreated,
 * setupRecyclerView must run first because the click handler and both observers dereference
 * adapter and pager. A tap does one of three things: it opens "more styles", it requests
 * regeneration when the already-selected refreshable style is tapped again, or it selects the
 * style. Selecting posts the style to the LiveData, which comes back through
 * onSelectedStyleChanged. An empty or null list hides the list and shows a network-loss or
 * empty-data page.
 */
package app.style.panel;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.guide.AiStyleAdapter;
import app.decor.PaddingDecoration;
import app.image.NullFallback;
import app.pagecategory.PageCategoryCore;
import ui.fragment.SlidePanelFragment;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.common.page.ITIStyleDefaultPage;
import com.landarix.image.ai.common.page.ITIStyleNetworkLosePage;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.ai.miti.view.activity.BaseMITIGenerateActivity;
import com.landarix.image.ai.miti.vm.BaseMITIGenerateVewModel;
import com.landarix.image.databinding.MutilItiStylePanelFragmentBinding;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MutilStylePanelFragment
        extends SlidePanelFragment<MutilItiStylePanelFragmentBinding>
        implements PageCategoryCore {

    public final String TAG = "MutilITIStyleFragment=";
    public DefaultPager pager;

    public interface OnItemSelectListener {
        void onItemSelected(MutilITIStyle style, int position);
        void onMoreStyleClick();
    }

    public interface OnRefreshGenerateListener {
        void onRefreshGenerate();
    }

    public OnItemSelectListener selectListener;
    public OnRefreshGenerateListener refreshListener;
    public AiStyleAdapter adapter;
    public BaseMITIGenerateVewModel viewModel;

    /**
     * A new instance is constructed on every call and passed to NullFallback.firstNonNull together
     * with any fragment the switcher finds. Whichever object is returned gets the switcher as its
     * callback.
     */
    public static MutilStylePanelFragment newInstance(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(fm, container);
        MutilStylePanelFragment fragment =
                (MutilStylePanelFragment) NullFallback.firstNonNull(fragmentSwitcher.findFragment(MutilStylePanelFragment.class), new MutilStylePanelFragment());
        fragment.setCallback(fragmentSwitcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        viewModel = ((BaseMITIGenerateActivity) requireActivity()).createViewModel();
    }

    /**
     * Returns "" when the adapter's selected position is below zero. Otherwise it returns the name
     * read from the adapter's own style list, not the view model's.
     */
    public String getSelectedStyleName() {
        String selectedItemName = "";
        if (adapter.getSelectedPosition() >= 0) {
            selectedItemName = adapter.getStyles().get(adapter.getSelectedPosition()).getName();
        }
        return selectedItemName;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
        initItemClick();
        observeData();
    }

    private void observeData() {
        viewModel.getStyleListLiveData().observe(getViewLifecycleOwner(), this::onStyleListChanged);
        viewModel.getSelectedStyleLiveData().observe(getViewLifecycleOwner(), this::onSelectedStyleChanged);
    }

    // 设置选中风格
    public final void onSelectedStyleChanged(MutilITIStyle id) {
        if (getView() == null || id == null) return;
        int position = viewModel.indexOfStyle(id.getId());
        adapter.updateSelection(position);
        boolean showRefresh = viewModel.getGenerateEntity() != null;
        adapter.setItemRefresh(position, showRefresh);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((view, position) -> onItemClicked(view, position));
    }

    private void setupRecyclerView() {
        ITIStyleDefaultPage defaultPage = new ITIStyleDefaultPage();
        ITIStyleNetworkLosePage networkLosePage = new ITIStyleNetworkLosePage();
        pager = new DefaultPager(binding.clDefault);
        pager.setEmptyDataPage(defaultPage);
        pager.setNetworkLossPage(networkLosePage);

        adapter = new AiStyleAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.styleList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(6.0F)));
        binding.styleList.setLayoutManager(layoutManager);
        binding.styleList.setAdapter(adapter);
        binding.styleList.setItemAnimator(null);//关闭项目变化动画
    }

    /**
     * Guards scrollToSelected, which also runs from posted runnables that can fire after the view
     * or binding is released.
     */
    private boolean isUnavailable() {
        return getView() == null || !isAdded() || binding == null;
    }

    private void onItemClicked(View v, int position) {
        ClickUtil.handleClick(v);
        // With an empty style list nothing is looked up and only selectStyle runs, which is itself
        // a no-op for an empty list.
        if (!viewModel.getStyleList().isEmpty()) {
            MutilITIStyle item = viewModel.getStyleList().get(position);
            //更多风格入口
            if (item != null && "more_style_id".equals(item.getId())) {
                // The "more" entry returns before tracking and selection, so it never becomes the
                // selected style.
                if (selectListener != null) {
                    selectListener.onMoreStyleClick();
                }
                return;
            }
            MutilITIStyle selectedItem = viewModel.getSelectedStyleLiveData().getValue();
            trackStyleClick(item, position);
            // A second tap on the currently selected style requests regeneration and returns
            // without reselecting. This happens only if the style still exists in the view model
            // and is marked refresh. TextUtils.equals treats two null IDs as equal.
            if (item != null && selectedItem != null && TextUtils.equals(item.getId(), selectedItem.getId()) && viewModel.findStyleById(item.getId()) != null && item.isRefresh()) {
                if (refreshListener != null) {
                    refreshListener.onRefreshGenerate();
                }
                return;
            } else {
                // For any other style the listener is told first, and then selectStyle below posts
                // the item to the LiveData.
                if (selectListener != null) {
                    selectListener.onItemSelected(item, position);
                }
            }
        }
        selectStyle(position);

    }

    // 清空adapter选中态
    public void clearAdapterSelection() {
        adapter.clearRefresh();
    }

    // 设置refresh逻辑
    public void refreshSelection() {
        // Re-applies the refresh flag at the current selection using the same rule as
        // onSelectedStyleChanged, for callers whose generate entity has changed.
        int position = adapter.getSelectedPosition();
        boolean showRefresh = viewModel.getGenerateEntity() != null;
        adapter.setItemRefresh(position, showRefresh);
    }


    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnRefreshGenerateListener(OnRefreshGenerateListener listener) {
        this.refreshListener = listener;
    }

    private void onStyleListChanged(List<MutilITIStyle> list) {
        rt.b_2.t(TAG).a("list===" + list);
        if (getView() == null) return;
        if (list!=null && !list.isEmpty()) {
            binding.styleList.setVisibility(View.VISIBLE);
            binding.clDefault.setVisibility(View.GONE);
            // pager.reset clears any default page left over from an earlier empty or offline list
            // before the new styles are shown.
            pager.reset();
            adapter.setStyles(list);
            // In guided-shoot mode the first item is always preselected. Otherwise the current
            // style ID is looked up, and an index below zero skips preselection entirely.
            int index = viewModel.isGuidedShoot() ? 0 : viewModel.indexOfStyle(viewModel.getCurrentStyleId());
            if (index >= 0) {
                // Updates the adapter immediately. selectStyle then posts the item, so
                // onSelectedStyleChanged applies the refresh flag on a later main-thread pass.
                this.setSelectedPosition(index);
                selectStyle(index);
            }
        } else {
            binding.styleList.setVisibility(View.GONE);
            // The network check runs only on an empty or null list, choosing the offline page when
            // disconnected and the empty-data page otherwise.
            if (!NetworkUtil.isNetworkConnected()){
                pager.showNetworkLoss();
            }else {
                pager.showEmptyData();
            }
        }
    }

    // 选择风格并通知
    private void selectStyle(int position) {
        if (!viewModel.getStyleList().isEmpty()) {
            // The scroll is posted so it runs after the list has laid out. postValue also delivers
            // later on the main thread, and several posts before delivery keep only the last
            // value.
            binding.styleList.post(this::scrollToSelected);
            MutilITIStyle item = viewModel.getStyleList().get(position);
            viewModel.getSelectedStyleLiveData().postValue(item);
        }
    }

    public void setSelectedPosition(int selectPosition) {
        adapter.updateSelection(selectPosition);
        scrollToSelected();
    }


    public void scrollToSelected() {
        if (isUnavailable()) {
            return;
        }
        int selectedPosition = adapter.getSelectedPosition();
        RecyclerView.LayoutManager layoutManager = binding.styleList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View selectedView = layoutManager.findViewByPosition(selectedPosition);
        if (selectedView != null) {
            // Example: list width 1000 gives a centre of 500. A selected view with left 700 and
            // width 200 has its centre at 800, so dx = 300 and the list scrolls right by 300 to
            // centre it.
            int parentCenterX = binding.styleList.getWidth() / 2;
            int selectedCenterX = selectedView.getLeft() + selectedView.getWidth() / 2;
            // 计算滚动偏移量
            int dx = selectedCenterX - parentCenterX;
            boolean isAtStart = binding.styleList.computeHorizontalScrollOffset() == 0;
            // 如果滚动到接近开始的位置，也视为接近边界
            boolean isNearStart = selectedPosition < 2;
            int itemCount = adapter.getItemCount();
            boolean isAtEnd = binding.styleList.computeHorizontalScrollOffset() + binding.styleList.computeHorizontalScrollExtent() >= binding.styleList.computeHorizontalScrollRange();

            // 如果滚动到接近末尾的位置，也视为接近边界
            boolean isNearEnd = selectedPosition >= (itemCount - 2);
            // 检查是否需要滚动
            if (Math.abs(dx) > 5 && !(isAtStart && isNearStart) && !(isAtEnd && isNearEnd)) {
                //如果已经在开端且选中的item索引小于2，或已经在末端且选中的item接近末尾，则不滚动
                binding.styleList.smoothScrollBy(dx, 0);
            }
        } else {
            // When the selected item has no laid-out view, the list jumps to it first and retries
            // on the next frame, once findViewByPosition can return it.
            binding.styleList.scrollToPosition(selectedPosition);
            binding.styleList.post(this::scrollToSelected);
        }
    }


    public void trackStyleClick(MutilITIStyle item, int index) {
        // The "more" and guided-shoot entries are never tracked. The reported position is 1-based,
        // so index 0 is sent as 1.
        if (item != null && !"more_style_id".equals(item.getId())&&!"guided_shoot_style_id".equals(item.getId())) {
            ResourceClickEvent event = new ResourceClickEvent();
            event.setElementType("resource");
            event.setResourceType("ai融图风格");
            event.setResourceId(item.getId());
            event.setResourceName(item.getName());
            event.setPosition(index + 1);
            ResourceClickEvent.trackEvent(event);
        }
    }
}
