/*
 * Shows one border category as a grid and turns a tap on a border into a border element in the
 * note editor. The category id and name come in through the arguments, and onPreInflate hands them
 * to a list view model scoped to this fragment; the panel and edit view models are shared with the
 * activity. onViewCreated builds the adapter and pager, wires clicks and observers, then requests
 * the list, and each loaded list is checked against the local image cache before it reaches the
 * adapter. A tap either loads a cached image or downloads it first, and both paths end in
 * applyBorder, which adds or replaces the element and records the selected id on the panel.
 */
package note.panel;

import app.note.config.BorderConstants;
import app.note.config.ResourceIds;

import app.border.BorderImageCache;

import app.rx.lifecycle.LifecycleObservables;

import app.image.TipViews;

import app.note.adapter.BorderAdapter;

import app.decor.PaddingDecoration;

import dialogs.BorderGuideDialog;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import android.annotation.SuppressLint;

import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.note.databinding.NoteBorderGroupFragmentBinding;
import com.landarix.note.model.entity.border.BorderRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.vm.NoteBorderListViewModel;
import com.landarix.note.vm.NoteBorderPanelViewModel;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import ui.fragment.BaseBindingFragment;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * 边框组页面（ViewModel 版）
 */
public class BorderGroupFragment2 extends BaseBindingFragment<NoteBorderGroupFragmentBinding> {

    /**
     * Argument keys written by newInstance and read back in onPreInflate, so both sides must use
     * these same constants.
     */
    public static final String CATEGORY_ID_KEY = "categoryId";
    public static final String CATEGORY_NAME_KEY = "categoryName";

    public BorderAdapter adapter;
    public NoteBorderListViewModel borderListViewModel;
    public NoteBorderPanelViewModel borderPanelViewModel;
    public NoteEditViewModel editViewModel;

    public DefaultPager pager;

    /**
     * The values go into the argument Bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static BorderGroupFragment2 newInstance(long categoryId, String groupName) {
        final BorderGroupFragment2 fragment = new BorderGroupFragment2();
        Bundle args = new Bundle();
        args.putLong(CATEGORY_ID_KEY, categoryId);
        args.putString(CATEGORY_NAME_KEY, groupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // requireArguments throws if no arguments were set; a missing id key reads as 0 and a
        // missing name as null.
        final long categoryId = requireArguments().getLong(CATEGORY_ID_KEY);
        final String categoryName = requireArguments().getString(CATEGORY_NAME_KEY);

        // The list view model is scoped to this fragment, so each category page keeps its own
        // list, while the panel and edit view models come from the activity and are shared across
        // panels.
        borderListViewModel = getViewModelFromSelf(NoteBorderListViewModel.class);
        borderListViewModel.setCategory(categoryId, categoryName);
        borderPanelViewModel = getViewModelFromActivity(NoteBorderPanelViewModel.class);
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the adapter and pager must exist before any observer fires, because
        // onBordersLoaded, highlightBorderId and refreshSelectedBorder all use them.
        setupRecyclerView();
        bindItemClicks();
        observeViewModels();

        // Marks the border of the currently selected element before the list arrives;
        // onBordersLoaded marks it again once items exist.
        refreshSelectedBorder();

        // Requests the category with 1 and Integer.MAX_VALUE as paging arguments; the result
        // arrives through the getBorderList observer.
        borderListViewModel.loadBorders(getViewLifecycleOwner(), 1, Integer.MAX_VALUE);
    }

    private void setupRecyclerView() {
        adapter = new BorderAdapter(String.valueOf(borderListViewModel.getCategoryId()));
        int catIndex = borderPanelViewModel.indexOfCategory(borderListViewModel.getCategoryId());
        // The tag position is 1-based: a category at index 0 of the panel's list is sent as 1, and
        // an unknown category (index -1) is sent as -1.
        adapter.setTagInfo(String.valueOf(borderListViewModel.getCategoryId()), borderListViewModel.getCategoryName(), catIndex >= 0 ? catIndex + 1 : -1);

        // The grid is built with 4, and adjustPanelOffset treats child 4 as the start of the
        // second row and child 8 as the start of the third.
        QuinGridLayoutManager manager = new QuinGridLayoutManager(requireContext(), 4, 0);
        binding.rvBorderList.setLayoutManager(manager);
        // Each item gets 4dp of spacing from the decoration; the single-row branch of
        // adjustPanelOffset adds this same 4dp twice.
        binding.rvBorderList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(4.0F)));

        // 设置底部内边距
        int paddingBottom = binding.rvBorderList.getPaddingBottom() + SystemBarUtils.dpToPx(20.0F);
        binding.rvBorderList.setPadding(
            binding.rvBorderList.getPaddingLeft(),
            binding.rvBorderList.getPaddingTop(),
            binding.rvBorderList.getPaddingRight(),
            paddingBottom
        );
        binding.rvBorderList.setClipToPadding(false);

        // With no item animator, state changes such as DOWNLOADING to DOWNLOADED redraw without
        // item change animations.
        binding.rvBorderList.setItemAnimator(null);
        binding.rvBorderList.setAdapter(adapter);

        // The pager shows loading over the list until onBordersLoaded calls reset or
        // showEmptyData.
        pager = new DefaultPager(binding.rvBorderList);
        pager.showLoading();
    }

    private void bindItemClicks() {
        // Only the position is passed on; onBorderSelected looks the record up in the list view
        // model.
        adapter.setOnItemClickListener((v, position) -> {
            onBorderSelected(position);
        });
    }

    private void observeViewModels() {
        // All three observers use the view lifecycle owner, so they stop with the view and are
        // attached again for a new view.
        borderListViewModel.getBorderList().observe(getViewLifecycleOwner(), this::onBordersLoaded);
        // Selected-id changes on the shared panel view model, including those set by applyBorder,
        // move the highlight.
        borderPanelViewModel.getSelectedBorderIdLiveData().observe(getViewLifecycleOwner(), this::highlightBorderId);
        editViewModel.observeSelectedElement(getViewLifecycleOwner(), this::onElementChanged);
    }

    /**
     * Any change of the canvas selection re-reads the selected element; the passed element itself
     * is not used.
     */
    public final void onElementChanged(NoteElement noteElement) {
        refreshSelectedBorder();
    }

    private void highlightBorderId(String borderId) {
        adapter.setSelectedBorder(borderId);
    }

    private void onBordersLoaded(List<BorderRecord> borderRecords) {
        // A null or empty list is still handed to the adapter so old items are replaced, and the
        // pager shows its empty page; the cache and deep-link steps are skipped.
        if (borderRecords == null || borderRecords.isEmpty()) {
            adapter.setBorders(borderRecords);
            pager.showEmptyData();
            return;
        }

        // A record whose image file already exists in the cache is marked DOWNLOADED. Null entries
        // are skipped here and in indexOfBorder.
        for (BorderRecord record : borderRecords) {
            if (record == null) {
                continue;
            }
            File cachedFile = BorderImageCache.getBorderFile(String.valueOf(record.id));
            if (cachedFile.exists()) {
                record.state = BorderRecord.STATE.DOWNLOADED;
            }
        }

        adapter.setBorders(borderRecords);
        borderPanelViewModel.cacheCategoryBorders(borderListViewModel.getCategoryId(), borderRecords);
        refreshSelectedBorder();
        pager.reset();

        // A deep-link border id is consumed once: if it is found in this list, the grid scrolls to
        // it, selects it and clears the id so a later reload does not select it again; if it is
        // not found, it stays for a later load.
        final String deepLinkBorderId = editViewModel.getDeepLinkBorderId();
        if (!TextUtils.isEmpty(deepLinkBorderId)) {
            final int index = indexOfBorder(borderRecords, deepLinkBorderId);
            if (index > -1) {
                // 滚动到指定边框并选中
                binding.rvBorderList.smoothScrollToPosition(index);
                onBorderSelected(index);
                editViewModel.setDeepLinkBorderId(null);
            }
        }

        // 测量行高并同步给面板
        adjustPanelOffset();
    }

    /**
     * 测量列表行高并同步给 NoteBorderPanelViewModel
     */
    public final void adjustPanelOffset() {
        if (binding.rvBorderList == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        // Children have positions only after a layout pass, so measuring waits for a global layout
        // callback, which removes itself to run once per call.
        binding.rvBorderList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rvBorderList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Row height comes from differences between child tops, so it includes the
                // decoration spacing. With more than eight children, child 8 starts the third row,
                // so its top minus child 0's top spans two rows: tops 0 and 240 give 120.
                int childCount = binding.rvBorderList.getChildCount();
                if (childCount > 8) {
                    // 获取前8个item（一般是2行）
                    View firstChild = binding.rvBorderList.getChildAt(0);
                    View secondRowChild = binding.rvBorderList.getChildAt(8);

                    if (firstChild != null && secondRowChild != null) {
                        // 计算实际两行的高度差，得到行高
                        int rowHeight = (secondRowChild.getTop() - firstChild.getTop()) / 2;
                        if (rowHeight > 0 && borderPanelViewModel != null) {
                            borderPanelViewModel.setRowHeight(rowHeight);
                        }
                    }
                } else if (childCount > 4) {
                    // 如果item少于8个，至少获取一行的高度
                    View firstChild = binding.rvBorderList.getChildAt(0);
                    // With five to eight children, child 4 starts the second row, so the
                    // difference of the two tops is one row height.
                    View secondRowChild = binding.rvBorderList.getChildAt(4);

                    if (firstChild != null && secondRowChild != null) {
                        int rowHeight = secondRowChild.getTop() - firstChild.getTop();
                        if (rowHeight > 0 && borderPanelViewModel != null) {
                            borderPanelViewModel.setRowHeight(rowHeight);
                        }
                    }
                } else if (childCount > 0) {
                    // 至少有一个child
                    View firstChild = binding.rvBorderList.getChildAt(0);
                    if (firstChild != null) {
                        // With four or fewer children there is no second row to compare, so the
                        // item height plus 4dp above and below is sent; if 4dp is 12px, a 100px
                        // item gives 124.
                        int rowHeight = firstChild.getHeight() + SystemBarUtils.dpToPx(4.0F) * 2; // 加上上下间距
                        if (rowHeight > 0 && borderPanelViewModel != null) {
                            borderPanelViewModel.setRowHeight(rowHeight);
                        }
                    }
                }
            }
        });
    }

    /**
     * Ids are compared as strings, so a record with id 42 matches "42"; a null list, an empty id
     * or no match gives -1.
     */
    public final int indexOfBorder(List<BorderRecord> borderRecords, String borderId) {
        if (borderRecords == null || TextUtils.isEmpty(borderId)) {
            return -1;
        }
        for (int i = 0; i < borderRecords.size(); i++) {
            final BorderRecord record = borderRecords.get(i);
            if (record == null) {
                continue;
            }
            if (borderId.equals(String.valueOf(record.id))) {
                return i;
            }
        }
        return -1;
    }

    public final void onBorderSelected(int position) {
        // If the list view model returns no record for this position, the tap is ignored.
        BorderRecord record = borderListViewModel.getBorder(position);
        if (record == null) {
            return;
        }

        // The guide preference defaults to true when it was never stored, so a first use asks the
        // guide dialog to show.
        final Boolean showGuide = (Boolean) SpUtils.getValue("Note", "noteFirstUseBorderGuide", true);
        if (Boolean.TRUE.equals(showGuide)) {
            BorderGuideDialog.show(requireActivity().getSupportFragmentManager()).showIfNotShown();
        }

        // 添加到最近使用列表
        if (borderPanelViewModel != null) {
            // The border goes into the panel's recent list, and the panel's copy of this category
            // is refreshed from the current list value when that value is not empty.
            borderPanelViewModel.addRecentBorder(record);

            // 同步当前页面的边框列表到 viewModel 缓存
            final List<BorderRecord> currentBorders = borderListViewModel.getBorderList().getValue();
            if (currentBorders != null && !currentBorders.isEmpty()) {
                borderPanelViewModel.cacheCategoryBorders(borderListViewModel.getCategoryId(), currentBorders);
            }
        }

        showEmptyState();
        final String borderId = String.valueOf(record.id);
        final String imageUrl = record.imageUrl;
        final boolean isVip = record.isVip;
        // A cached file goes straight to loadBorderImage; otherwise downloadBorder fetches it
        // first, and its completion calls loadBorderImage with the download path.
        final File cacheFile = BorderImageCache.getBorderFile(borderId);
        if (cacheFile.exists()) {
            loadBorderImage(borderId, imageUrl, cacheFile.getAbsolutePath(), isVip);
        } else {
            downloadBorder(borderId, imageUrl, isVip, position);
        }

        // 埋点处理
        final int categoryPosition = borderPanelViewModel.indexOfCategory(borderListViewModel.getCategoryId());
        final ResourceClickEvent clickEvent = borderListViewModel.buildClickEvent(
            borderListViewModel.getCategoryName(),
            position,
            record,
            String.valueOf(borderListViewModel.getCategoryId()),
            categoryPosition >= 0 ? categoryPosition + 1 : -1);
        if (clickEvent != null) {
            ResourceClickEvent.trackEvent(clickEvent, "AppElementClick");
        }
    }

    /**
     * The highlight follows the canvas selection: the border id of a selected BorderElement, or
     * null for any other element or no selection.
     */
    public final void refreshSelectedBorder() {
        NoteElement noteElement = editViewModel.getSelectedElement();
        String selectedId = null;
        if (noteElement instanceof BorderElement) {
            selectedId = ((BorderElement) noteElement).borderId;
        }
        adapter.setSelectedBorder(selectedId);
    }

    public final void refreshSelection() {
        refreshSelectedBorder();
    }

    @SuppressLint("CheckResult")
    public final void loadBorderImage(String borderId, String imageUrl, String cacheUrl, boolean isVip) {
        // The cache's own loader is tried first; only when it gives null and a file exists at
        // cacheUrl is that file decoded with BitmapFactory. The subscription is bound to the view
        // lifecycle, results go to applyBorder and errors go to onApplyError.
        Single.<Bitmap>create(emitter -> {
            Bitmap bitmap = BorderImageCache.loadBorderSafely(borderId);
            if (bitmap == null && FileChecker.fileExists(cacheUrl)) {
                bitmap = BitmapFactory.decodeFile(cacheUrl);
            }
            emitter.onSuccess(bitmap);
        })
            .compose(LifecycleObservables.<Bitmap> bindUntilDestroySingle(getViewLifecycleOwner()))
            .subscribe(bitmap -> applyBorder(borderId, imageUrl, cacheUrl, isVip, bitmap), this::onApplyError);
    }

    public final void applyBorder(String borderId, String imageUrl, String cachePath, boolean isVip, Bitmap bitmap) throws Throwable {
        if (bitmap != null) {
            final String category = String.valueOf(borderListViewModel.getCategoryId());

            // 先检查是替换边框还是添加新边框
            final boolean isReplacingBorder = editViewModel.getSelectedElement() instanceof BorderElement;

            if (isReplacingBorder) {
                // 替换边框模式
                editViewModel.updateBorderElement(borderId, imageUrl, cachePath, bitmap, isVip, category);

                // In both modes the parent panel switches to compact mode, but only when this page
                // is hosted by NoteBorderPanelFragment.
                if (getParentFragment() instanceof NoteBorderPanelFragment) {
                    ((NoteBorderPanelFragment) getParentFragment()).setCompactMode(true);
                }
                refreshSelectedBorder();
            } else {
                // 添加新边框模式：创建新的元素
                editViewModel.addBorderElement(borderId, imageUrl, cachePath, bitmap, isVip, category);

                if (getParentFragment() instanceof NoteBorderPanelFragment) {
                    ((NoteBorderPanelFragment) getParentFragment()).setCompactMode(true);
                }
                // 延迟刷新选中状态
                getView().post(() -> {
                    // Posted to the view's queue, this runs after addBorderElement has returned
                    // instead of immediately.
                    refreshSelectedBorder();
                });
            }

            if (borderPanelViewModel != null) {
                // Recording the id on the panel reaches highlightBorderId through the observer set
                // up in observeViewModels.
                borderPanelViewModel.setSelectedBorderId(borderId);
            }
        } else {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
        }
        // Loading is dismissed on success and on a null bitmap alike; onApplyError does the same
        // for errors.
        dismissLoading();
    }

    public final void onApplyError(Throwable throwable) throws Throwable {
        dismissLoading();
        TipViews.showTipRes(ResourceIds.Strings.load_failed);
    }

    @SuppressLint("CheckResult")
    public final void downloadBorder(String borderId, String imageUrl, boolean isVip, int position) {
        // If the border directory cannot be created, the tap ends with a failure tip and the item
        // state stays unchanged.
        if (!FileUtils2.mkdirs(BorderConstants.BORDER_TITLE)) {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
            dismissLoading();
            return;
        }
        // The target path is the border directory joined with the id; for id 42 that is
        // BORDER_TITLE/42.
        String path = TextUtils.join(File.separator, new String[] { BorderConstants.BORDER_TITLE, borderId });
        // The item shows as downloading until onDownloadError sets it back to NORMAL or
        // onDownloadComplete sets DOWNLOADED.
        adapter.setBorderState(position, BorderRecord.STATE.DOWNLOADING);
        BorderImageCache.downloadBorder(borderId, imageUrl, path, null)
            .compose(LifecycleObservables.<Float> bindSingleUntilDestroy(getViewLifecycleOwner()))
            .subscribe(
                progress -> onDownloadProgress(position, progress),
                err -> onDownloadError(position, err),
                () -> onDownloadComplete(position, borderId, imageUrl, path, isVip));
    }

    public final void onDownloadProgress(int position, Float progress) throws Throwable {
        BorderRecord record = borderListViewModel.getBorder(position);
        if (record != null) {
            // Progress is written onto the view model's record; nothing is pushed to the adapter
            // here.
            record.progress = progress;
        }
    }

    public final void onDownloadError(int position, Throwable throwable) throws Throwable {
        dismissLoading();
        TipViews.showTipRes(ResourceIds.Strings.load_failed);
        adapter.setBorderState(position, BorderRecord.STATE.NORMAL);
    }

    public final void onDownloadComplete(int position, String borderId, String imageUrl, String path, boolean isVip) throws Throwable {
        adapter.setBorderState(position, BorderRecord.STATE.DOWNLOADED);
        // Loads from the downloaded path, which loadBorderImage decodes only if the cache loader
        // returns nothing.
        loadBorderImage(borderId, imageUrl, path, isVip);
    }
}
