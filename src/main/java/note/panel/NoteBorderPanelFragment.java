/*
 * Shows the border picker of the note editor: a tab strip over a ViewPager2 with one page per
 * border category, supplied by an activity-scoped view model. Category emissions set the pager
 * state (loading, empty, or network loss with a retry) and choose a starting page. That page is
 * either the category named by the edit view model's border category id or position 1. Panel
 * height comes from the static screenHeightPx, fed by the row-height LiveData, and from
 * compactMode. Compact mode turns on when the panel opens with a border element selected, and
 * turns off on a swipe up or through onPanelHeightChangedPlaceholder.
 */
package note.panel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.common.FragmentSwitcher;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.note.databinding.NoteBorderPanelFragmentBinding;
import com.landarix.note.model.entity.border.BorderCategory;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.view.widget.SwipeUpInterceptConstraintLayout;
import com.landarix.note.vm.NoteBorderPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import rt.Logger2;

/**
 * 编辑面板 - 边框列表
 */
public class NoteBorderPanelFragment extends NoteEditBaseFragment<NoteBorderPanelFragmentBinding> implements PageCategoryEditPho {

    // values
    public static final int ITEM_SIZE_DP = 44;
    public static final int ITEM_PADDING_DP = 11;
    public static final float EXPANDED_ROWS = 2.75f;
    public static final float COMPACT_ROWS = 1.25f;
    public static final String LOG_TAG = "NoteBorderPanel";

    /**
     * Static, so the last accepted height is shared by every instance and kept when the panel is
     * re-created; calcPagerHeight returns 0 while it is null or not positive.
     */
    public static Integer screenHeightPx = 426;

    // view models
    public NoteBorderPanelViewModel viewModel;

    // views
    public FragmentStateAdapter pagerAdapter;
    /**
     * Wraps the ViewPager2 to show loading, empty and network-loss states; reset returns it to
     * showing the pages.
     */
    public DefaultPager pager;

    // compact mode
    public boolean compactMode = false;
    /**
     * Swipe distance in pixels, converted from 20 dp once at construction, that the root layout
     * needs before it reports a swipe up.
     */
    public final int swipeUpThresholdPx = SystemBarUtils.dpToPx(20);

    /**
     * Static accessor used by the anonymous pager adapter, which reads the categories through it
     * on every createFragment and getItemCount call.
     */
    public static NoteBorderPanelViewModel viewModelOf(NoteBorderPanelFragment fragment) {
        return fragment.viewModel;
    }

    //----------------------
    // Initialization
    //----------------------

    public static NoteBorderPanelFragment getOrCreate(FragmentSwitcher switcher) {
        // Reuses the instance the switcher already holds; the callback is set on both paths, so a
        // reused fragment points at the current switcher.
        NoteBorderPanelFragment fragment = switcher.findFragment(NoteBorderPanelFragment.class);
        if (fragment == null) {
            fragment = new NoteBorderPanelFragment();
        }
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // The view model comes from the activity scope, so categories loaded here are shared with
        // anything else using that scope; loading starts before the view is inflated.
        viewModel = getViewModelFromActivity(NoteBorderPanelViewModel.class);
        viewModel.loadCategories(getViewLifecycleOwner());
    }

    @Override
    public void onOpenStart() {
        applyAdjustments();
        // Compact height is used only when the editor's selected element is a border; any other
        // selection, or none, opens the panel expanded. setCompactMode does nothing before the
        // binding exists.
        boolean shouldUseCollapsedHeight = editViewModel.getSelectedElement() instanceof BorderElement;
        setCompactMode(shouldUseCollapsedHeight);
    }

    @Override
    public void applyAdjustments() {
        // No content adjustments to apply to the border panel for now.
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        observeViewModel();
        // Posted to the view's message queue so the swipe listener is installed after
        // onViewCreated returns.
        view.post(this::initSwipeUp);
    }

    //----------------------
    // Initialization Helpers
    //----------------------

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModel() {
        viewModel.getCategoriesLiveData().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
        viewModel.getRowHeightLiveData().observe(getViewLifecycleOwner(), this::onPanelHeightChanged);
    }

    private void initView() {
        Logger2.tag(LOG_TAG).log("initView");
        // Keeps one page on each side of the current one alive.
        binding.vpBorderGroup.setOffscreenPageLimit(1);
        binding.vpBorderGroup.setAdapter(pagerAdapter = new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages are built from the view model's current list, so the adapter must be
                // notified (onCategoriesChanged does this) before a new list shows.
                List<BorderCategory> categories = viewModelOf(NoteBorderPanelFragment.this).getCategories();
                BorderCategory group = categories.get(position);
                // id 为 -1 的分组使用单独的页面
                if (group.id == -1) {
                    return BorderGroupFragment.newInstance();
                } else {
                    return BorderGroupFragment2.newInstance(group.id, group.categoryName);
                }
            }

            @Override
            public int getItemCount() {
                List<BorderCategory> categories = viewModelOf(NoteBorderPanelFragment.this).getCategories();
                // Zero pages while categories have not arrived.
                return categories == null ? 0 : categories.size();
            }
        });

        // The two true flags make the mediator re-run setTabTitle whenever the adapter reports a
        // data change, and smooth-scroll the pager on tab clicks.
        new TabLayoutMediator(binding.tlTab, binding.vpBorderGroup, true, true, this::setTabTitle).attach();
        binding.tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger2.tag(LOG_TAG).log("onTabUnselected position=%d, text=%s", tab.getPosition(), tab.getText());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger2.tag(LOG_TAG).log("onTabSelected position=%d, text=%s", tab.getPosition(), tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger2.tag(LOG_TAG).log("onTabReselected position=%d, text=%s", tab.getPosition(), tab.getText());
            }
        });

        SwipeUpInterceptConstraintLayout tl = binding.rootView;
        // Touches on the tab strip are handed to the root layout, so a swipe up that starts on the
        // tabs is detected as well.
        binding.tlTab.setOnTouchEventListener(tl::handleTouch);
        ViewPager2 pagerView = binding.vpBorderGroup;
        pager = new DefaultPager(pagerView);
        // Loading stays visible until onCategoriesChanged resets the pager or shows another state.
        pager.showLoading();
    }

    private void onPanelHeightChanged(Integer newHeight) {
        // A null or non-positive height leaves both the stored height and the pager untouched.
        if (newHeight == null || newHeight <= 0) {
            return;
        }

        // A new height replaces the stored one only when more than 100 px away from it. From 426,
        // 600 or a smaller screen's 200 is taken but 500 is ignored, and the pager is still resized.
        if (Math.abs(screenHeightPx - newHeight) > 100) {
            screenHeightPx = newHeight;
        }
        updatePagerHeight();
    }

    public final void onPanelHeightChangedPlaceholder() {
        setCompactMode(false);
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        List<BorderCategory> categories = viewModel.getCategories();
        // Guards against the mediator asking for a position outside the current list.
        if (position < 0 || position >= categories.size()) {
            return;
        }

        BorderCategory category = categories.get(position);
        // Position 0 always gets the fixed resource title instead of its category name.
        if (position == 0) {
            tab.setText(getString(ResourceIds.Strings.firstBorderTabTitle));
        } else {
            tab.setText(category.categoryName);
        }
    }

    public void setCompactMode(boolean compactMode) {
        // Before the view exists, or after it is gone, the call is dropped and compactMode keeps
        // its old value.
        if (binding == null) {
            return;
        }
        this.compactMode = compactMode;
        binding.rootView.setCompactMode(compactMode);
        updatePagerHeight();
    }

    /**
     * 初始化上滑手势拦截
     */
    public final void initSwipeUp() {
        SwipeUpInterceptConstraintLayout tl = binding.rootView;
        tl.setSwipeUpThresholdPx(swipeUpThresholdPx);
        // A swipe up past the threshold always leaves compact mode; nothing in this listener turns
        // compact mode back on.
        tl.setOnSwipeUpListener(() -> setCompactMode(false));
    }

    public final void updatePagerHeight() {
        if (binding == null) {
            return;
        }

        // Example with screenHeightPx 426 at density 1 (dpToPx returning dp unchanged): expanded
        // gives 4 + (int)(2.75 × 383) + 44 + 11 = 1112 px, and compact gives 4 + (int)(1.25 × 298)
        // + 55 = 431 px.
        float targetRows = compactMode ? COMPACT_ROWS : EXPANDED_ROWS;
        int h = calcPagerHeight(targetRows);
        // A zero result, from a missing or non-positive screen height, leaves the current layout
        // height in place.
        if (h > 0) {
            ViewGroup.LayoutParams lp = binding.vpBorderGroup.getLayoutParams();
            if (lp != null) {
                lp.height = h;
                binding.vpBorderGroup.setLayoutParams(lp);
                binding.vpBorderGroup.requestLayout();
            }
        }
    }

    /**
     * 计算边框选择面板高度
     *
     * @return 高度（像素）
     */
    public final int calcPagerHeight(float visibleRows) {
        if (screenHeightPx == null || screenHeightPx <= 0) {
            return 0;
        }

        int cellHeight;
        // Exact float comparison: only EXPANDED_ROWS gets the 0.9 factor, and any other row count,
        // COMPACT_ROWS included, uses 0.7.
        if (visibleRows == EXPANDED_ROWS) {
            cellHeight = (int) (screenHeightPx * 0.9);
        } else {
            cellHeight = (int) (screenHeightPx * 0.7);
        }
        // Rows can be fractional and the product is truncated after multiplying, so 1.25 rows of
        // 298 px give 372, not 373.
        int contentHeight = SystemBarUtils.dpToPx(4) + (int) (visibleRows * cellHeight);
        // A fixed allowance of 44 dp plus 11 dp is added on top of the rows, independent of the
        // screen height.
        int verticalPadding = SystemBarUtils.dpToPx(ITEM_SIZE_DP) + SystemBarUtils.dpToPx(ITEM_PADDING_DP);

        return contentHeight + verticalPadding;
    }

    //----------------------
    // Callbacks
    //----------------------

    public final void retryLoad() {
        // Shows loading again before re-requesting, so the network-loss page is replaced while the
        // request runs.
        pager.showLoading();
        viewModel.loadCategories(getViewLifecycleOwner());
    }

    public final void onCategoriesChanged(List<BorderCategory> categories) {
        if (categories != null) {
            if (!categories.isEmpty()) {
                // Notifying first makes the adapter rebuild its pages from the new list and,
                // through the mediator, refresh the tab titles.
                pagerAdapter.notifyDataSetChanged();
                pager.reset();

                // The adapter is set in initView, so this returns early only if it has been
                // removed since.
                if (binding.vpBorderGroup.getAdapter() == null) {
                    return;
                }
                String categoryId = editViewModel.getBorderCategoryId();
                Logger2.tag(LOG_TAG).log("categoryListLD changed, size=%d, borderCategoryId=%s, currentItem=%d",
                        categories.size(), categoryId, binding.vpBorderGroup.getCurrentItem());
                // 如果有borderCategoryId参数，尝试跳转到对应分组
                if (!TextUtils.isEmpty(categoryId)) {
                    try {
                        long id = Long.parseLong(categoryId);

                        // -1 means no category in the list has the requested id; the first match
                        // wins.
                        int gIdx = -1; // 目标分组在列表中的索引
                        for (int i = 0; i < categories.size(); i++) {
                            BorderCategory c = categories.get(i);
                            if (c != null && c.id == id) {
                                gIdx = i;
                                break;
                            }
                        }
                        if (gIdx >= 0) {
                            // On this path the stored category id is left in place, so a later
                            // emission selects the same category again.
                            Logger2.Companion.tag(LOG_TAG).log("deepLink select categoryId=%s -> position=%d", categoryId, gIdx);
                            // 跳转到目标分组
                            binding.vpBorderGroup.setCurrentItem(gIdx, false);
                        } else {
                            // 未找到分组则回退到第一个真实分组（位置 1）
                            if (categories.size() > 1) {
                                // The fallback needs at least two categories; with a single one
                                // the pager stays where it is and the stored id is kept.
                                binding.vpBorderGroup.setCurrentItem(1, false);
                                // Clearing the id stops later emissions from repeating the failed
                                // lookup.
                                editViewModel.setDeepLinkBorderId("");
                            }
                        }
                    } catch (NumberFormatException e) {
                        // 非法ID，忽略
                    }
                } else {
                    // 默认选择第一个真实分组（位置 1）
                    if (categories.size() > 1 && binding.vpBorderGroup.getCurrentItem() == 0) {
                        // Only moves off position 0, so a page the user has already chosen
                        // survives a later emission of the list.
                        Logger2.Companion.tag(LOG_TAG).log("default select first real category, position=1");
                        binding.vpBorderGroup.setCurrentItem(1, false);
                    }
                }
            } else {
                // An empty but non-null list is shown as empty data, with no retry.
                pager.showEmptyData();
            }
        } else {
            // A null list is treated as a failed load.
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                // A retry is scheduled only when there is no connection at this moment; while
                // connected, the network-loss page stays until retryLoad runs.
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
        }
    }

}
