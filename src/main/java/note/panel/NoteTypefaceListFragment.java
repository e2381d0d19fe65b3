/*
 * A fragment that shows one typeface category as a grid and drives selection, downloading and
 * favouriting of its items. The fragment-scoped typeface view model loads pages and the
 * activity-scoped edit view model holds the shared lists, the selection and the favourites
 * category id. Data loads start when the observed group list or category id changes, and each
 * result callback picks its source list by whether this tab is the favourites category. Selecting
 * an item that is not the default typeface downloads it first and applies it on success. Scrolling
 * to the selection is a chain of delayed steps on a main-thread handler, with a check 1000 ms
 * later.
 */
package note.panel;

import app.note.adapter.TypefaceListAdapter;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import app.image.TipViews;
import analytics2.Analytics;
import logging.Logger2;
import typeface.TypefacePrefs;
import ui.fragment.BaseBindingFragment;
import com.landarix.phomemo.utils.DensityUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.note.databinding.NoteTextTypefaceListFragmentBinding;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.page.NoteTypefaceDefaultPage;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteTypefaceViewModel;
import com.landarix.wide.note.view.activity.WideNoteEditActivity;
import com.landarix.wide.note.vm.WideNoteTypefaceViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 展示某一分类的字体列表页面
 */
public class NoteTypefaceListFragment extends BaseBindingFragment<NoteTextTypefaceListFragmentBinding> implements PageCategoryEditPho {

    // 待恢复选中并下载的位置
    public int pendingPosition = -1;

    /**
     * Argument keys written by newInstance and read in onPreInflate and bindAdapterTitle.
     */
    public static final String ARG_CATEGORY_ID = "categoryId";
    public static final String ARG_TAB_POSITION = "tabPosition";

    /**
     * Fragment-scoped; assigned in onPreInflate with the wide subclass when the host is a
     * WideNoteEditActivity, so every later call goes to whichever variant was chosen.
     */
    public NoteTypefaceViewModel typefaceViewModel;
    /**
     * Activity-scoped, so all category tabs in the same activity read and write the same lists,
     * selection and favourites category id through it.
     */
    public NoteEditViewModel editViewModel;
    /**
     * Obtained the same way as editViewModel; in this class it is only read for the keyboard
     * height in onCreateView.
     */
    public NoteEditViewModel noteEditViewModel;
    public TypefaceListAdapter adapter;
    public DefaultPager pager;

    /**
     * Created on the main looper in initViews, so every delayed scroll stage and the resume scroll
     * run on the UI thread; onDestroyView clears all of its pending posts.
     */
    public Handler handler;

    // 字体收藏的位置信息
    public int collectedPosition = -1;

    /**
     * 创建指定分类的字体列表实例。
     */
    public static NoteTypefaceListFragment newInstance(String categoryId, int tabPosition) {
        // The category id and tab position go into the arguments bundle, so onPreInflate and
        // bindAdapterTitle can read them again after the fragment is recreated.
        NoteTypefaceListFragment fragment = new NoteTypefaceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putInt(ARG_TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before inflation because initViews and onCreateView already need typefaceViewModel and
     * editViewModel. setup must receive the edit view model and category id before any load or
     * getCategoryId call.
     */
    @Override
    public void onPreInflate() {
        Bundle bundle = requireArguments();
        String typefaceCategoryId = bundle.getString(ARG_CATEGORY_ID);
        // 根据 Activity 类型选择对应的 ViewModel
        if (requireActivity() instanceof WideNoteEditActivity) {
            typefaceViewModel = getViewModelFromSelf(WideNoteTypefaceViewModel.class);
        } else {
            typefaceViewModel = getViewModelFromSelf(NoteTypefaceViewModel.class);
        }
        // 获取 Activity 级别的 ViewModel（用于跨 Fragment 共享数据）
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        noteEditViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        typefaceViewModel.setup(editViewModel, typefaceCategoryId);
        
        // 设置 Tab 位置到 ViewModel
        int tabPosition = bundle.getInt(ARG_TAB_POSITION);
        typefaceViewModel.setTabPosition(tabPosition);
    }

    /**
     * The base call creates binding. The list height is then derived from the shared keyboard
     * height. For example, a keyboard height of 600 px with dp2px(44) = 132 px gives 468 px. A
     * result of zero or less, such as when no keyboard height is known, falls back to dp2px(214).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 设置字体列表高度为键盘高度
        ViewGroup.LayoutParams layoutParams = binding.typefaceList.getLayoutParams();
        Context context = requireContext();
        int defaultHeight = DensityUtil.dp2px(214);
        int keyboardHeight = noteEditViewModel.getKeyboardHeight() - DensityUtil.dp2px(44);
        // 使用键盘高度，如果键盘高度无效则使用默认高度
        layoutParams.height = keyboardHeight > 0 ? keyboardHeight : defaultHeight;
        binding.typefaceList.setLayoutParams(layoutParams);
        return binding.getRoot();
    }

    /**
     * After the view is gone, clearing the handler and the list's posted check stops the pending
     * scroll stages. Those stages would otherwise touch the released binding and layout manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理适配器引用
        adapter = null;
        pager = null;
        // 移除所有回调
        handler.removeCallbacksAndMessages(null);
        // 清理滚动检查任务
        if (scrollCheckRunnable != null && binding != null) {
            binding.typefaceList.removeCallbacks(scrollCheckRunnable);
            scrollCheckRunnable = null;
        }
    }

    /**
     * Only the favourites tab reloads on every resume, because favourites can change from other
     * tabs while this one is hidden. collectedPosition, recorded by updateCollectedPosition, is
     * then re-applied as the adapter selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        String categoryId = typefaceViewModel.getCategoryId();
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            typefaceViewModel.loadPage(true, true, requireActivity(), this::handleResumeData);
        }
        // 恢复收藏字体的选中位置
        if (adapter != null && collectedPosition != -1) {
            adapter.setSelectedPosition(collectedPosition);
        }
    }

    /**
     * Order matters: initViews creates the adapter and pager, setupListeners attaches to that
     * adapter, and observeData may immediately deliver cached LiveData values that call loadData,
     * which needs the pager.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupListeners();
        observeData();
    }

    // ==================== 初始化方法 ====================

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // 初始化 Handler
        handler = new Handler(Looper.getMainLooper());

        // The adapter gets the preferences key of the saved selection before any data arrives.
        // Only the favourites tab gets the custom empty page; other tabs keep the pager's default.
        adapter = new TypefaceListAdapter();
        adapter.setSelectedKey(typefaceViewModel.getSelectedIdKey());
        bindAdapterTitle();
        if (requireActivity() instanceof WideNoteEditActivity) {
            adapter.setCategoryMode(true);
        }
        binding.typefaceList.setAdapter(adapter);
        // 禁用RecyclerView的默认动画
        binding.typefaceList.setItemAnimator(null);
        binding.typefaceList.setHasFixedSize(true);
        NoteTypefaceDefaultPage typefaceDefaultPage = new NoteTypefaceDefaultPage();
        pager = new DefaultPager(binding.typefaceList);
        String categoryId = typefaceViewModel.getCategoryId();
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            pager.setEmptyDataPage(typefaceDefaultPage);
        }
    }

    /**
     * 设置监听器：点击与加载更多的入口。
     */
    private void setupListeners() {
        // Short taps select the item. Long taps toggle favourite status after checkTypefaceVip
        // allows it; if it does not, a VIP hint is shown instead.
        adapter.setOnItemClickListener(new TypefaceListAdapter.OnTypefaceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectTypeface(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The rank sent to trackMarkEvent is 1-based (position + 1), and both analytics
                // calls fire only when the item is being marked, not unmarked.
                NoteTypeface noteTypeface = adapter.getTypefaces().get(position);
                if (noteTypeface == null) {
                    return;
                }
                String typefaceId = noteTypeface.getId();
                if (!noteTypeface.isCollect()) {
                    typefaceViewModel.reportFavoriteEvent(noteTypeface.getTypefaceName());
                    typefaceViewModel.trackMarkEvent(noteTypeface, position + 1, editViewModel.currentCategoryName);
                }
                typefaceViewModel.checkTypefaceVip(typefaceId, requireActivity(), accessable -> {
                    if (accessable) {
                        // In the favourites tab, unmarking removes the row from the adapter's list
                        // and shows the empty page once the last row goes. The typeface id is then
                        // passed to setCategoryId. In any other tab, the adapter only flips the
                        // item's favourite state in place.
                        boolean equals = TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId);
                        if (equals) {
                            if (noteTypeface.isCollect()) {
                                // 收藏的分类中，取消收藏，需要将选择列表中对应的数据删除
                                adapter.notifyItemRemoved(position);
                                adapter.getTypefaces().remove(position);
                                // 当前列表已空，展示空页
                                if (adapter.getItemCount() == 0) {
                                    pager.showEmptyData();
                                }
                            }
                            editViewModel.setCategoryId(typefaceId);
                        } else {
                            adapter.toggleCollect(position);
                        }
                    } else {
                        TipViews.showTipText(getString(ResourceIds.Strings.CollectTypeface_hint_Vip));
                    }
                });
            }
        });

        // Load-more requests from the adapter go through refreshIfNotEmpty, so paging never starts
        // before the first page has filled the list.
        adapter.setLoadMoreListener(this::refreshIfNotEmpty);
    }

    /**
     * 订阅 ViewModel 的 LiveData：数据变化时刷新列表。
     */
    private void observeData() {
        // 监听字体分组列表变化
        editViewModel.getTypefaceGroupsLive().observe(getViewLifecycleOwner(), this::onTypefaceListChanged);
        // Every observer is bound to the view lifecycle, so callbacks stop at onDestroyView and
        // resume with a fresh view. A group-list or category-id change triggers a full reload
        // through onTypefaceListChanged or onDefaultFontChanged.
        editViewModel.getCategoryIdLive().observe(getViewLifecycleOwner(), this::onDefaultFontChanged);
        // 监听选中的字体变化
        editViewModel.getSelectedTypefacePairLive().observe(getViewLifecycleOwner(), this::onTypefaceUpdated);
        // 监听选中的字体收藏状态变化
        editViewModel.getSelectedTypefaceLive().observe(getViewLifecycleOwner(), this::updateCollectedPosition);
        // 监听 NoteTypefaceViewModel 的 selectedId 变化，同步 RecyclerView 选中位置
        typefaceViewModel.getSelectedId().observe(getViewLifecycleOwner(), this::onCategorySelected);
    }

    /**
     * 仅当列表非空时加载更多。
     */
    private void refreshIfNotEmpty() {
        // The favourites tab reads the edit view model's flat typeface list; other tabs read the
        // list held for their own category id. The same choice appears in handleInitialData and
        // handleCachedTypefaces, and all three must stay in sync.
        String categoryId = typefaceViewModel.getCategoryId();
        List<NoteTypeface> dataList;
        if (!TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            dataList = editViewModel.getTypefacesOfCategory(typefaceViewModel.getCategoryId());
        } else {
            dataList = editViewModel.getTypefaceList();
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        loadCachedData();
    }

    /**
     * 仅在视图已创建时触发刷新。
     */
    private void refreshIfViewReady() {
        // Used as the network-restored callback, which can fire after the view is destroyed;
        // checking getView first keeps loadData from running then.
        if (getView() != null) {
            loadData();
        }
    }

    /**
     * 初始化加载：展示 loading，分页加载，首屏出现后滚动到选中项。
     */
    private void loadData() {
        // This can be reached while no view exists. In that case pager is null, so returning here
        // is required.
        if (!isAdded() || getView() == null) {
            return;
        }
        
        // Shows the loading state and requests the first page; handleInitialData later replaces
        // the loading state with content, an empty page or the network-loss page.
        pager.showLoading();
        typefaceViewModel.refreshPage(true, true, getViewLifecycleOwner(), this::handleInitialData);
    }

    /**
     * 加载更多数据。
     */
    private void loadCachedData() {
        // Requests the next page with both flags false, unlike the first-page request in loadData,
        // and reports back to handleCachedTypefaces.
        typefaceViewModel.refreshPage(false, false, getViewLifecycleOwner(), this::handleCachedTypefaces);
    }

    // ==================== 数据处理方法 ====================

    /**
     * 处理首次数据加载结果。
     * 更新 UI 并在合适时机滚动到对应位置。
     */
    private void handleInitialData(Boolean isSuccess) {
        // On success with data, the list replaces the adapter content. The scroll target is the
        // trigger index, else the restored pending position, else the current selection. For
        // example, with trigger -1 and pending 3, item 3 is selected at once and the posted
        // selectPendingTypeface selects and downloads it after layout. If only the selection is
        // valid, the posted call does nothing. On failure, the network-loss page shows and, while
        // offline, a reload is queued for when the network returns.
        if (isSuccess) {
            List<NoteTypeface> noteTypefaceList;
            String categoryId = typefaceViewModel.getCategoryId();
            if (!TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
                noteTypefaceList = editViewModel.getTypefacesOfCategory(typefaceViewModel.getCategoryId());
            } else {
                noteTypefaceList = editViewModel.getTypefaceList();
            }
            if (noteTypefaceList != null && !noteTypefaceList.isEmpty()) {
                // 1. 首次加载，且有数据，则更新 Adapter 数据源
                adapter.setData(noteTypefaceList, true, typefaceViewModel.isNoMore());
                int triggerTypefacePosition = editViewModel.findTypefaceIndex(typefaceViewModel.getCategoryId());
                // This local shadows the pendingPosition field, which selectPendingTypeface sets
                // later for the download callback.
                int pendingPosition = typefaceViewModel.consumePendingPosition();
                // 恢复选中位置（如果存在且有效）
                if (pendingPosition > -1 && pendingPosition < adapter.getItemCount()) {
                    adapter.setSelectedPosition(pendingPosition);
                }
                selectCurrentTypeface(noteTypefaceList);
                int scrollPosition = (triggerTypefacePosition > -1) ? triggerTypefacePosition :
                        (pendingPosition > -1) ? pendingPosition : adapter.getSelectedPosition();
                if (scrollPosition != -1) {
                    // 需要滚动的情况：先显示内容，然后延迟滚动
                    binding.typefaceList.post(() -> {
                        selectPendingTypeface(triggerTypefacePosition, pendingPosition);
                    });
                }
                // 重置pager（隐藏加载状态，显示内容）
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::refreshIfViewReady);
            }
        }
    }

    /**
     * 处理缓存字体列表数据。
     * 更新 Adapter 的加载状态。
     */
    public final void handleCachedTypefaces(Boolean isSuccess) {
        // Only tells the adapter that a load-more request finished; when the source list is null
        // or empty, it returns without notifying the adapter.
        List<NoteTypeface> noteTypefaceList;
        String categoryId = typefaceViewModel.getCategoryId();
        if (!TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            noteTypefaceList = editViewModel.getTypefacesOfCategory(typefaceViewModel.getCategoryId());
        } else {
            noteTypefaceList = editViewModel.getTypefaceList();
        }
        if (noteTypefaceList == null || noteTypefaceList.isEmpty()) {
            return;
        }
        adapter.onLoadComplete(isSuccess, typefaceViewModel.isNoMore());
    }

    /**
     * 收藏分类恢复时处理数据加载结果，并滚动到当前选中项。
     */
    private void handleResumeData(Boolean isSuccess) {
        // Handles the favourites reload from onResume and ignores it once the view is gone. The 50
        // ms delay lets the new data lay out before scrolling. Any later smoothScrollTo clears
        // this post with the other handler callbacks.
        if (isSuccess && getView() != null) {
            List<NoteTypeface> noteTypefaceList = editViewModel.getTypefaceList();
            if (noteTypefaceList == null || noteTypefaceList.isEmpty()) {
                // 显示空数据页
                pager.showEmptyData();
                return;
            }
            adapter.setData(noteTypefaceList, true, typefaceViewModel.isNoMore());
            if (adapter.getSelectedPosition() != -1) {
                handler.postDelayed(this::scrollToSelected, 50);
            }
            pager.reset();
        }
    }

    /**
     * 平滑滚动到当前选中的字体位置。
     */
    private void scrollToSelected() {
        // Relies on adapter and binding still existing; it is only reached through the handler,
        // whose posts onDestroyView clears.
        binding.typefaceList.smoothScrollToPosition(adapter.getSelectedPosition());
    }

    // ==================== 选择相关方法 ====================

    /**
     * 平滑滚动到指定位置
     * @param position 目标位置
     */
    private void smoothScrollTo(int position) {
        // Positions outside 0 to itemCount-1, including -1 for no selection, are ignored. An
        // already visible target is not scrolled. Otherwise all pending handler posts and the
        // previous check are cancelled, so only the newest request's stages run. A fast or
        // staggered scroll follows, and then the 1000 ms verification.
        if (binding == null || getView() == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }

        QuinGridLayoutManager layoutManager = (QuinGridLayoutManager) binding.typefaceList.getLayoutManager();
        if (layoutManager == null) {
            // 如果 LayoutManager 为空，直接滚动
            binding.typefaceList.smoothScrollToPosition(position);
            return;
        }
        
        // 先检查目标位置是否已经在可见范围内
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        Logger2.t("smoothToPosition").info("目标位置=%d, 当前可见范围=%d-%d", position, firstVisible, lastVisible);
        
        // 如果目标位置已经可见，直接返回
        if (firstVisible >= 0 && lastVisible >= 0 && position >= firstVisible && position <= lastVisible) {
            Logger2.Companion.tag("smoothToPosition").info("位置 %d 已在可见范围内，跳过滚动", position);
            return;
        }
        
        // 清理之前的回调
        handler.removeCallbacksAndMessages(null);
        if (scrollCheckRunnable != null) {
            binding.typefaceList.removeCallbacks(scrollCheckRunnable);
            scrollCheckRunnable = null;
        }
        
        // 根据 RecyclerView 状态选择不同的滚动策略
        if (isRecyclerReady()) {
            fastSmoothScrollTo(position, layoutManager);
        } else {
            staggeredScrollTo(position, layoutManager);
        }
        
        // 设置可靠的保底检查机制
        scheduleScrollCheck(position, layoutManager);
    }

    /**
     * 选择列表中的指定项，非默认字体需先下载。
     */
    private void selectTypeface(int position) {
        // The text preview and the cached page list are updated before the typeface is applied.
        // The default typeface is applied directly, while any other one goes through
        // downloadTypeface, and only that path reports analytics. position is used as an index
        // into the adapter's list and is only guarded against an empty list.
        List<NoteTypeface> noteTypefaceList = adapter.getTypefaces();
        if (noteTypefaceList == null || noteTypefaceList.isEmpty()) {
            return;
        }
        NoteTypeface noteTypeface = noteTypefaceList.get(position);
        editViewModel.setCurrentText(noteTypeface.getFontDetail());
        // 设置最新的页面缓存
        editViewModel.setNoteTypefaceInfoList(noteTypefaceList);
        if(noteTypeface.isDefaultTypeface()) {
            typefaceViewModel.selectTypeface(noteTypeface); // 默认字体不需要下载
        } else {
            downloadTypeface(position);
            // 统计选择字体事件
            Analytics.reportEvent("ac_editNote_usefont");
            typefaceViewModel.reportLayoutEvent();
            // 跟踪字体选择
            if (adapter.getTypefaces() != null && !adapter.getTypefaces().isEmpty()) {
                typefaceViewModel.trackTypefaceClick(adapter.getTypefaces().get(position).getId());
            }
            // 打点：用户选中字体
            if (!adapter.getTypefaces().isEmpty()) {
                NoteTypeface tracked = adapter.getTypefaces().get(position);
                if (requireActivity() instanceof WideNoteEditActivity) {
                    typefaceViewModel.trackClickEvent(position, tracked, editViewModel.currentCategoryName, typefaceViewModel.getCategoryId(), findCategoryName(typefaceViewModel.getCategoryId()));
                } else {
                    typefaceViewModel.trackClick(position, tracked, editViewModel.currentCategoryName);
                }
            }
        }
    }

    /**
     * A null group list is ignored. Otherwise the adapter title is rebound, since the category
     * name comes from these groups, and the list is reloaded.
     */
    public final void onTypefaceListChanged(List<TypefaceGroup> typefaceGroups) {
        if (typefaceGroups == null) {
            return;
        }
        if (adapter != null) {
            bindAdapterTitle();
        }
        loadData();
    }

    /**
     * 下载并切换字体。成功后选中项跟随到该字体。
     * 注意：进度回调需要在主线程更新进度条。
     */
    private void downloadTypeface(int position) {
        // Progress and completion both report the item position. Completion compares that position
        // with the pendingPosition field to tell a download started from restored state, and
        // clears the field. Only such a restored item falls back to the category's default
        // typeface when its download fails.
        typefaceViewModel.onTypefaceClick(
                typefaceViewModel.getCategoryId(),
                getViewLifecycleOwner(),
                position,
                new NoteTypefaceViewModel.TypefaceCallback() {
                    @Override
                    public void onComplete(NoteTypeface data, boolean success, int position) {
                        boolean isPendingTask = pendingPosition == position;
                        if (isPendingTask) {
                            pendingPosition = -1;
                        }
                        // A failure shows a network or download tip depending on connectivity and
                        // resets the item to NORMAL. A success selects the typeface in both view
                        // models and moves the adapter selection to the finished position.
                        if (!success) {
                            // 下载失败，检查网络状态
                            if (NetworkUtil.isNetworkConnected()) {
                                // 网络正常但下载失败
                                TipViews.showTipRes(ResourceIds.Strings.typeface_download_failed);
                            } else {
                                // 网络异常，提示网络错误
                                TipViews.showTipRes(ResourceIds.Strings.network_unavailable);
                            }
                            // 回退进度条，恢复到未下载状态
                            adapter.refresh();
                            adapter.setTypefaceState(position, NoteTypeface.STATE.NORMAL);
                            // 待恢复的位置下载失败时回退到默认字体
                            if (isPendingTask) {
                                editViewModel.applyDefaultTypeface(typefaceViewModel.getCategoryId());
                            }
                        } else {
                            // 下载成功，更新选中项
                            typefaceViewModel.selectTypeface(data);
                            adapter.setSelectedPosition(position);
                            // 同步选中字体到 NoteEditViewModel
                            editViewModel.selectTypeface(typefaceViewModel.getCategoryId(), data);
                        }
                    }

                    @Override
                    public void onProgress(NoteTypeface data, float progress, int position) {
                        // 在主线程更新进度条
                        requireActivity().runOnUiThread(() -> {
                            // Progress strictly between 0 and 1, such as 0.5, marks the item
                            // DOWNLOADING and exactly 1 marks it DOWNLOADED. A value of 0, or any
                            // value outside 0 to 1, leaves the state unchanged.
                            if (progress > 0 && progress < 1f) {
                                adapter.setTypefaceState(position, NoteTypeface.STATE.DOWNLOADING);
                            } else if (progress == 1f) {
                                adapter.setTypefaceState(position, NoteTypeface.STATE.DOWNLOADED);
                            }
                        });
                    }
                });
    }

    /**
     * A linear search over the shared groups that returns the first group whose id matches; null
     * when the groups are missing, the id is empty or nothing matches.
     */
    @Nullable
    private String findCategoryName(String categoryId) {
        List<TypefaceGroup> groups = editViewModel.getTypefaceGroups();
        if (groups == null || TextUtils.isEmpty(categoryId)) {
            return null;
        }
        for (TypefaceGroup group : groups) {
            if (TextUtils.equals(group.getCategoryId(), categoryId)) {
                return group.getCategoryName();
            }
        }
        return null;
    }

    /**
     * 设置适配器的分类标题、分类名称与 Tab 序号。
     */
    private void bindAdapterTitle() {
        // The favourites tab's title and fallback name are both "收藏"; other tabs use the raw
        // category id as the title. The tab index from the arguments is sent 1-based, so tab 0 is
        // passed as 1. The view model's value is used only when the argument is absent.
        String categoryId = typefaceViewModel.getCategoryId();
        String title;
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            title = "收藏";
        } else {
            title = categoryId;
        }
        String categoryName = findCategoryName(categoryId);
        // 收藏分类没有分组名称时使用“收藏”
        if (TextUtils.isEmpty(categoryName) && "收藏".equals(title)) {
            categoryName = "收藏";
        }
        int tabPosition = requireArguments().getInt(ARG_TAB_POSITION, typefaceViewModel.getTabPosition());
        adapter.setTag(title, categoryName, tabPosition + 1);
    }

    /**
     * 非收藏分类时重新加载列表。
     */
    public final void onDefaultFontChanged(String categoryId) {
        // The category id argument is not used; any change reloads every tab except favourites.
        if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
            loadData();
        }
    }

    /**
     * 同步当前组件的选中状态。
     */
    public final void onTypefaceUpdated(Pair<String, NoteTypeface> typefacePair) {
        // The pair holds the category where a typeface was chosen and the typeface itself. In that
        // category's own tab, the list only scrolls to its selection. The favourites tab clears
        // its selection for a default typeface, otherwise it selects and scrolls to the same id.
        // Any other tab clears its selection, so only one category shows a selected item.
        if (typefacePair == null) {
            return;
        }
        String categoryId = typefacePair.first;
        NoteTypeface noteTypeface = typefacePair.second;
        if (TextUtils.equals(categoryId, typefaceViewModel.getCategoryId())) {
            smoothScrollTo(adapter.getSelectedPosition());
            return;
        }
        if (editViewModel.collectCategoryId.equals(typefaceViewModel.getCategoryId())) {
            if (noteTypeface.isDefaultTypeface()) {
                // 清除选中项
                adapter.setSelectedPosition(-1);
            } else {
                int position = adapter.indexOfTypeface(noteTypeface.getId());
                adapter.setSelectedPosition(position);
                smoothScrollTo(adapter.getSelectedPosition());
            }
        } else {
            adapter.setSelectedPosition(-1);
        }
    }

    /**
     * 记录已收藏字体在当前列表中的位置。
     */
    public final void updateCollectedPosition(NoteTypeface noteTypeface) {
        // Keeps the last matching index, and only when the typeface is marked as a favourite and
        // this tab is not the favourites tab. Otherwise the value resets to -1, which onResume
        // treats as nothing to restore.
        if (adapter != null) {
            int position = -1;
            List<NoteTypeface> typefaceList = adapter.getTypefaces();
            for (int i = 0; i < typefaceList.size(); i++) {
                if (typefaceList.get(i).equals(noteTypeface) && noteTypeface.isCollect() &&
                        !TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
                    position = i;
                }
            }
            collectedPosition = position;
        }
    }

    /**
     * 根据选中的字体 ID 同步 RecyclerView 中的选中位置。
     */
    public final void onCategorySelected(String categoryId) {
        // The value from the view model's selected-id LiveData is looked up as a typeface id in
        // the adapter, and the result becomes the selection.
        if (adapter != null) {
            int index = adapter.indexOfTypeface(categoryId);
            adapter.setSelectedPosition(index);
        }
    }

    /**
     * 在加载完成后选中传入位置的字体。
     */
    public final void selectPendingTypeface(int resultIndex, int pendingPosition) {
        // The trigger index wins over the restored position. Storing the restored position in the
        // field lets downloadTypeface's completion recognise that download and fall back to the
        // default typeface if it fails.
        if (binding == null || getView() == null) {
            return;
        }
        
        // 优先选中触发位置
        if (resultIndex > -1) {
            selectTypeface(resultIndex);
            return;
        }
        
        // 然后选择之前恢复的位置
        if (pendingPosition > -1) {
            this.pendingPosition = pendingPosition;
            selectTypeface(pendingPosition);
        }
    }

    // 保存滚动检查的 Runnable，用于在 onDestroyView 中清理
    public Runnable scrollCheckRunnable;

    /**
     * 安排可靠的滚动位置检查，1000 毫秒后执行。
     * @param position 目标位置
     * @param layoutManager QuinGridLayoutManager
     */
    public final void scheduleScrollCheck(final int position, final QuinGridLayoutManager layoutManager) {
        // 清理之前的检查任务
        if (scrollCheckRunnable != null) {
            // Only one verification is pending at a time; the new runnable replaces the old one
            // and is kept in the field so onDestroyView can remove it.
            binding.typefaceList.removeCallbacks(scrollCheckRunnable);
        }
        
        // 设置新的检查任务
        scrollCheckRunnable = () -> {
            verifyScrollPosition(layoutManager, position);
        };
        
        // 执行检查任务
        binding.typefaceList.postDelayed(scrollCheckRunnable, 1000);
    }
    
    /**
     * 检查 RecyclerView 是否已准备好。
     * @return 是否已准备好
     */
    public final boolean isRecyclerReady() {
        // All three must hold before a direct offset scroll is trusted: laid out, non-zero height,
        // and at least one child attached.
        if (binding == null) {
            return false;
        }
        
        boolean isLaidOut = binding.typefaceList.isLaidOut();
        boolean hasValidHeight = binding.typefaceList.getHeight() > 0;
        boolean hasVisibleChildren = binding.typefaceList.getChildCount() > 0;
        
        Logger2.t("smoothToPosition").info("RecyclerView状态: isLaidOut=%s, hasValidHeight=%s, hasVisibleChildren=%s", 
            isLaidOut, hasValidHeight, hasVisibleChildren);
        
        return isLaidOut && hasValidHeight && hasVisibleChildren;
    }
    
    /**
     * 执行滚动位置检查
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void verifyScrollPosition(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Runs 1000 ms after a scroll request. A range of -1 means no visible item could be found,
        // and that case is treated like a missed target. Either way forceScrollTo runs, and the
        // stored runnable is then cleared.
        if (binding == null || getView() == null) {
            return;
        }
        
        int currentFirst = layoutManager.findFirstVisibleItemPosition();
        int currentLast = layoutManager.findLastVisibleItemPosition();
        Logger2.t("smoothToPosition").info("1000毫秒后检查: 目标位置=%d, 当前可见范围=%d-%d", 
            targetPosition, currentFirst, currentLast);
        
        // 检查滚动是否成功完成
        if (currentFirst >= 0 && currentLast >= 0) {
            if (targetPosition >= currentFirst && targetPosition <= currentLast) {
                Logger2.Companion.tag("smoothToPosition").info("1000毫秒后: 位置 %d 已在可视范围内，检查通过", targetPosition);
            } else {
                Logger2.Companion.tag("smoothToPosition").warn("1000毫秒后: 位置 %d 仍不在可视范围内，执行强化滚动", targetPosition);
                forceScrollTo(targetPosition, layoutManager);
            }
        } else {
            Logger2.Companion.tag("smoothToPosition").warn("1000毫秒后: 无法获取可见范围，执行强化滚动");
            forceScrollTo(targetPosition, layoutManager);
        }
        
        // 清理检查任务
        scrollCheckRunnable = null;
    }
    
    /**
     * 强化滚动到指定位置
     * @param position 目标位置
     * @param layoutManager QuinGridLayoutManager
     */
    public final void forceScrollTo(int position, QuinGridLayoutManager layoutManager) {
        // Re-applies the offset scroll, then after 200 ms, 300 ms and 100 ms runs
        // scrollStageThree, reinforceScroll and forceScrollCheck in turn, about 600 ms in all.
        Logger2.t("smoothToPosition").info("执行强化滚动到位置 %d", position);
        
        // 使用 scrollToPositionWithOffset 强制滚动
        layoutManager.scrollToPositionWithOffset(position, 0);
        
        // 添加短暂延迟后再次调整
        handler.postDelayed(() -> {
            scrollStageThree(layoutManager, position);
        }, 200);
    }
    
    /**
     * 强制检查滚动位置
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void forceScrollCheck(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Only logs whether the forced chain reached the target; it schedules no further
        // scrolling.
        if (binding == null || getView() == null) {
            return;
        }
        
        int currentFirst = layoutManager.findFirstVisibleItemPosition();
        int currentLast = layoutManager.findLastVisibleItemPosition();
        
        if (targetPosition >= currentFirst && targetPosition <= currentLast) {
            Logger2.t("smoothToPosition").info("强化滚动成功: 位置 %d 在可见范围内 (%d-%d)", 
                targetPosition, currentFirst, currentLast);
        } else {
            Logger2.t("smoothToPosition").d("强化滚动失败: 位置 %d 仍不在可见范围内", targetPosition);
        }
    }
    
    /**
     * 快速平滑滚动
     * @param position 目标位置
     * @param layoutManager QuinGridLayoutManager
     */
    public final void fastSmoothScrollTo(int position, QuinGridLayoutManager layoutManager) {
        // Used when the list is ready; scrolls straight to the target with a zero offset and
        // checks 100 ms later.
        Logger2.t("smoothToPosition").info("RecyclerView已就绪，执行快速滚动到位置 %d", position);
        
        layoutManager.scrollToPositionWithOffset(position, 0);
        
        // 简化的延迟检查
        handler.postDelayed(() -> {
            smoothScrollCheck(layoutManager, position);
        }, 100);
    }
    
    /**
     * 平滑滚动检查
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void smoothScrollCheck(QuinGridLayoutManager layoutManager, int targetPosition) {
        // One corrective offset scroll if the target is still off screen; after that, only the
        // 1000 ms verification remains.
        if (binding == null || getView() == null) {
            return;
        }
        
        int currentFirst = layoutManager.findFirstVisibleItemPosition();
        int currentLast = layoutManager.findLastVisibleItemPosition();
        
        if (targetPosition >= currentFirst && targetPosition <= currentLast) {
            Logger2.t("smoothToPosition").info("快速滚动成功: 位置 %d 在可见范围内 (%d-%d)", 
                targetPosition, currentFirst, currentLast);
        } else {
            Logger2.t("smoothToPosition").warn("快速滚动失败，进行二次调整");
            layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        }
    }
    
    /**
     * 分阶段滚动
     * @param position 目标位置
     * @param layoutManager QuinGridLayoutManager
     */
    public final void staggeredScrollTo(int position, QuinGridLayoutManager layoutManager) {
        // Used when the list is not ready: a plain scrollToPosition first, then offset scrolls at
        // 100 ms and 300 ms, and a log at 350 ms from scrollStageTwo, scrollStageFour and
        // logScrollComplete.
        Logger2.t("smoothToPosition").info("RecyclerView未就绪，执行分阶段滚动到位置 %d", position);
        
        // 第一阶段：立即滚动到大致位置
        layoutManager.scrollToPosition(position);
        
        // 第二阶段：延迟调整精确位置
        handler.postDelayed(() -> {
            scrollStageTwo(layoutManager, position);
        }, 100);
    }
    
    /**
     * 滚动第二阶段
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void scrollStageTwo(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Each stage checks for the view first, because a stage can run after the view is gone if
        // the handler post was not cleared.
        if (binding == null || getView() == null) {
            return;
        }
        
        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        
        // 进入最终调整阶段
        handler.postDelayed(() -> {
            scrollStageFour(layoutManager, targetPosition);
        }, 200);
    }
    
    /**
     * 强化滚动的再次调整
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void scrollStageThree(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Second offset scroll in the forced chain, made 200 ms after forceScrollTo.
        if (binding == null || getView() == null) {
            return;
        }
        
        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        
        handler.postDelayed(() -> {
            reinforceScroll(layoutManager, targetPosition);
        }, 300);
    }

    /**
     * 强化滚动的最后一次调整，之后检查结果
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void reinforceScroll(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Last offset scroll in the forced chain before the 100 ms result check.
        if (binding == null || getView() == null) {
            return;
        }

        layoutManager.scrollToPositionWithOffset(targetPosition, 0);

        handler.postDelayed(() -> {
            forceScrollCheck(layoutManager, targetPosition);
        }, 100);
    }
    
    /**
     * 滚动最终阶段
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void scrollStageFour(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Last offset scroll of the staggered chain; only logging follows.
        if (binding == null || getView() == null) {
            return;
        }
        
        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        
        // 最终验证
        handler.postDelayed(() -> {
            logScrollComplete(layoutManager, targetPosition);
        }, 50);
    }
    
    /**
     * 记录滚动完成状态
     * @param layoutManager QuinGridLayoutManager
     * @param targetPosition 目标位置
     */
    public final void logScrollComplete(QuinGridLayoutManager layoutManager, int targetPosition) {
        // Logs the final visible range for the staggered chain and changes nothing.
        if (binding == null || getView() == null) {
            return;
        }
        
        int currentFirst = layoutManager.findFirstVisibleItemPosition();
        int currentLast = layoutManager.findLastVisibleItemPosition();
        Logger2.t("smoothToPosition").info("分阶段滚动完成: 位置 %d, 最终可见范围 %d-%d", 
            targetPosition, currentFirst, currentLast);
    }

    /**
     * 根据已保存的字体 ID 选中列表中的对应字体。
     */
    public final void selectCurrentTypeface(@Nullable List<NoteTypeface> noteTypefaceList) {
        // The saved id is read with the view model's selected-id key and cast to String. An empty
        // id does nothing. The first non-null entry with that id is applied in the edit view model
        // and the list is cached there; a missing id leaves the state as it is.
        if (noteTypefaceList == null || noteTypefaceList.isEmpty()) {
            return;
        }
        String typefaceId = (String) TypefacePrefs.readTypeface(typefaceViewModel.getSelectedIdKey());
        if (TextUtils.isEmpty(typefaceId)) {
            return;
        }
        NoteTypeface target = null;
        for (NoteTypeface noteTypeface : noteTypefaceList) {
            if (noteTypeface != null && TextUtils.equals(typefaceId, noteTypeface.getId())) {
                target = noteTypeface;
                break;
            }
        }
        if (target != null) {
            editViewModel.applyTypeface(target);
            editViewModel.setNoteTypefaceInfoList(noteTypefaceList);
        }
    }

    // ==================== 其他方法 ====================

    /**
     * 文本元素被选中时的处理。
     */
    public void onTextElementSelected() {
        // Ignored before attachment or after the view is gone. Only a selected TextElement pushes
        // its typeface id into the view model, whose selected-id LiveData then updates the list
        // through onCategorySelected.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (editViewModel.getSelectedElement() instanceof TextElement) {
            TextElement textElement = (TextElement) editViewModel.getSelectedElement();
            typefaceViewModel.syncSelectedTypeface(textElement.typefaceId);
        }
    }

}
