/*
 * Shows one category's typefaces in a grid, using the category id, default-typeface flag and tab
 * position passed through newInstance arguments. The favorites list is recognised by comparing the
 * category id with editViewModel.collectCategoryId. It reads getNoteTypefaceList() instead of
 * getNoteTypefaces(categoryId) and reloads on every resume. Loaded pages fill the adapter and
 * pre-select the font id the edit view model holds, then scroll there after a delay. A tap
 * downloads, selects and reports the typeface; a long press toggles its favorite state after an
 * availability check. LiveData observers on the edit view model keep the selection consistent, and
 * onDestroyView drops the adapter, pager and pending handler posts.
 */
package panel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.Analytics;

import app.config4.AppResources;
import app.pagecategory.PageCategoryEdit011;
import app.image.TipViews;
import app.tattoo2.TattooTypefaceAdapter;
import app.tattoo4.TattooConfig;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.databinding.LandaNiaTextTypefaceListFragmentBinding;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.page.LandaNiaTypefaceDefaultPage;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;
import com.landarix.image.tattoo.note.vm.LandaNiaTypefaceViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import log.Logger2;

import ui.fragment.BaseBindingFragment;

import java.util.List;

public class LandaNiaTypefaceListFragment extends BaseBindingFragment<LandaNiaTextTypefaceListFragmentBinding> implements
        PageCategoryEdit011 {

    /**
     * Argument keys written by newInstance and read back in onPreInflate and setupTabs.
     */
    public static final String ARG_CATEGORY_ID = "categoryId";
    public static final String ARG_ADD_DEFAULT_FACE_TYPE = "addDefaultFaceType";
    public static final String ARG_TAB_POSITION = "tabPosition";
    public LandaNiaTypefaceViewModel typefaceViewModel;
    public LandaNiaEditViewModel editViewModel;

    public TattooTypefaceAdapter typefaceAdapter;
    public DefaultPager pager;

    /**
     * Created in initViews on the main looper; it carries the delayed scroll posts that
     * onDestroyView cancels.
     */
    public Handler handler;
    /**
     * Pending selection computed by onCollectChanged and applied in onResume; -1 means none.
     */
    public int selectedPosition = -1;

    private void refreshTypefaces() {
        // Same call as loadTypefaces but with both flags false. This is the load-more path, and
        // its result goes to onMoreTypefacesLoaded.
        typefaceViewModel.loadPage(false, false,
                getViewLifecycleOwner(), this::onMoreTypefacesLoaded);
    }

    public final void onMoreTypefacesLoaded(Boolean isSuccess) {
        List<LandaNiaTypeface> noteTypefaceList;
        // The favorites list and normal categories keep their typefaces in different edit view
        // model lists; the same choice is repeated in onTypefacesLoaded and loadTypefacesIfNeeded.
        if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
            noteTypefaceList = editViewModel.getNoteTypefaces(typefaceViewModel.getCategoryId());
        } else {
            noteTypefaceList = editViewModel.getNoteTypefaceList();
        }
        // The adapter is told the load finished only when the list has items; an empty list leaves
        // its load-more state untouched.
        if (noteTypefaceList != null && !noteTypefaceList.isEmpty()) {
            typefaceAdapter.onLoadComplete(isSuccess, typefaceViewModel.hasNoMore());
        }
    }

    /**
     * 下载并选中指定位置的字体
     */
    private void downloadTypeface(int position) {
        typefaceViewModel.onTypefaceClicked(typefaceViewModel.getCategoryId(),
                getViewLifecycleOwner(), position, new LandaNiaTypefaceViewModel.DownloadListener() {

                    @Override
                    public void onProgress(LandaNiaTypeface noteTypeface, float progress, int position) {
                        // Adapter state changes are posted to the UI thread.
                        requireActivity().runOnUiThread(() -> {
                            //显示下载进度
                            if (progress >= 0 && progress < 1) {
                                getTypefaceAdapter(LandaNiaTypefaceListFragment.this)
                                        .setTypefaceState(position, LandaNiaTypeface.STATE.DOWNLOADING);
                            } else if (progress >= 1) {
                                getTypefaceAdapter(LandaNiaTypefaceListFragment.this)
                                        .setTypefaceState(position, LandaNiaTypeface.STATE.DOWNLOADED);
                            }
                        });
                    }

                    @Override
                    public void onFinished(LandaNiaTypeface noteTypeface, boolean isSuccess, int position) {
                        // On failure the tip tells a download error apart from being offline, and
                        // the item goes back to NORMAL so it can be tapped again.
                        if (!isSuccess) {
                            if(NetworkUtil.isNetworkConnected()){
                                TipViews.showTipRes(AppResources.ErrorMessages.download_failed);
                            }else {
                                TipViews.showTipRes(AppResources.ErrorMessages.network_unavailable);
                            }
                            getTypefaceAdapter(LandaNiaTypefaceListFragment.this)
                                    .setTypefaceState(position, LandaNiaTypeface.STATE.NORMAL);
                        } else {

                            //选中字体
                            getTypefaceViewModel(LandaNiaTypefaceListFragment.this).selectTypeface(noteTypeface);
                            // On success the typeface view model, the adapter highlight and the
                            // edit view model's category are all moved to this item.
                            typefaceAdapter.setSelectedPosition(position);
                            editViewModel.selectCategory(typefaceViewModel.getCategoryId());
                        }
                    }
                });
    }

    /**
     * 点击更新素材条目
     */
    public static void selectTypeface(LandaNiaTypefaceListFragment fragment, int position) {
        // Static entry used by the item click listener; it runs the full download, select and
        // tracking path.
        fragment.selectPendingPosition(position);
    }

    public static TattooTypefaceAdapter getTypefaceAdapter(LandaNiaTypefaceListFragment fragment) {
        return fragment.typefaceAdapter;
    }

    public static LandaNiaTypefaceViewModel getTypefaceViewModel(LandaNiaTypefaceListFragment fragment) {
        return fragment.typefaceViewModel;
    }

    public static LandaNiaEditViewModel getEditViewModel(LandaNiaTypefaceListFragment fragment) {
        return fragment.editViewModel;
    }

    public static DefaultPager getPager(LandaNiaTypefaceListFragment fragment) {
        return fragment.pager;
    }

    /**
     * 创建指定分类的字体列表页
     */
    public static LandaNiaTypefaceListFragment newInstance(String categoryId, boolean addDefaultFaceType, int tabPosition) {
        // Arguments survive fragment recreation, so the category, flag and tab position are
        // restored with the fragment.
        LandaNiaTypefaceListFragment fragment = new LandaNiaTypefaceListFragment();
        Bundle bd = new Bundle();
        bd.putString(ARG_CATEGORY_ID, categoryId);
        bd.putBoolean(ARG_ADD_DEFAULT_FACE_TYPE, addDefaultFaceType);
        bd.putInt(ARG_TAB_POSITION, tabPosition);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance.
        Bundle arguments = requireArguments();
        String categoryId = arguments.getString(ARG_CATEGORY_ID);
        boolean addDefaultFaceType = arguments.getBoolean(ARG_ADD_DEFAULT_FACE_TYPE);
        typefaceViewModel = getViewModelFromSelf(LandaNiaTypefaceViewModel.class);
        editViewModel = getViewModelFromActivity(LandaNiaEditViewModel.class);
        // init must run before anything reads getCategoryId(), which every later step uses.
        typefaceViewModel.init(editViewModel, categoryId);
        typefaceViewModel.setAddDefaultType(addDefaultFaceType);
    }

    public void refreshCurrentFont(){
        // The typeface is re-applied only while attached with a view and when the selected element
        // is a text element; otherwise nothing happens.
        if (isAdded() && getView() != null && editViewModel.getSelectedElement() instanceof TattooTextElement) {
            TattooTextElement element = (TattooTextElement) editViewModel.getSelectedElement();
            typefaceViewModel.applyTypeface(element.typefaceId);
        }
    }

    /**
     * 给适配器设置分类标识、分类名称和 tab 位置
     */
    public final void setupTabs() {
        String categoryId = typefaceViewModel.getCategoryId();
        // The favorites list is tagged "收藏" rather than with its id, and also takes that label
        // when no group name is found.
        String idx = TextUtils.equals(categoryId, editViewModel.collectCategoryId) ? "收藏" : categoryId;
        String label = getCategoryName(categoryId);
        if (TextUtils.isEmpty(label) && "收藏".equals(idx)) {
            label = "收藏";
        }
            int tabPosition = requireArguments().getInt(ARG_TAB_POSITION);
            // The tab position is passed one-based, so tab 0 becomes 1.
            typefaceAdapter.setTagWithPosition(idx, label, tabPosition + 1);
    }

    /**
     * Returns the index of the first item whose id equals linkDeepId, skipping null items. It
     * returns -1 for an empty id, a null or empty list, or no match. For example, ids [a, b, c]
     * with "b" give 1.
     */
    public final int findTypefaceIndex(List<LandaNiaTypeface> noteTypefaceList, String linkDeepId) {
        if (TextUtils.isEmpty(linkDeepId) || noteTypefaceList == null || noteTypefaceList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < noteTypefaceList.size(); i++) {
            LandaNiaTypeface item = noteTypefaceList.get(i);
            if (item != null) {
                String deepLinkId = item.getId();
                if (linkDeepId.equals(deepLinkId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 其他分类被选中时，清除本列表的选中状态
     * @param categoryId
     */
    public final void onCategoryChanged(String categoryId) {
        // Driven by the element-id LiveData. A value equal to this list's category keeps the
        // selection; any other value clears it.
        if (TextUtils.equals(categoryId, typefaceViewModel.getCategoryId())) {
            return;
        }
        if (typefaceAdapter != null) {
            typefaceAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * 选中字体 id 变化时更新列表选中项
     * @param categoryId
     */
    private void onCategoryLoaded(String categoryId) {

        //获取默认定位
        if (typefaceAdapter != null) {
            // The received id is looked up in the adapter, and that index becomes the highlighted
            // item.
            int defaultPosition = typefaceAdapter.indexOfTypeface(categoryId);
            typefaceAdapter.setSelectedPosition(defaultPosition);
        }
    }

    public final void onCollectChanged(LandaNiaTypeface collect) {
        if (typefaceAdapter != null) {
            // The default typeface maps to position 0 in the favorites list and to no selection
            // elsewhere.
            if (collect.isDefaultTypeface()) {
                if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = 0;
                }
            } else {
                int findPosition = -1;
                // The loop does not stop at a match, so the last equal item wins. A match counts
                // only if it is favorited and this is not the favorites list; otherwise the result
                // stays -1.
                for (int i = 0; i < typefaceAdapter.getTypefaces().size(); i++) {
                    if (typefaceAdapter.getTypefaces().get(i).equals(collect)) {
                        if (collect.isCollect() && !TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
                            findPosition = i;
                        }
                    }
                }
                selectedPosition = findPosition;
            }
        }
    }

    /**
     * Runs from a delayed post, so binding may already be gone. It first scrolls to the adapter's
     * current selection, then re-runs the tap path for a non-negative position.
     */
    public final void selectPendingPositionWrapper(int selectedPosition){
        if (binding != null) {
            scrollToPosition(typefaceAdapter.getSelectedPosition());
            if (selectedPosition > -1) {
                selectPendingPosition(selectedPosition);
            }
        }
    }
    
    private void onListChanged(List noteTypefaceList) {
        // Any non-null group list triggers a reload of this category.
        if (noteTypefaceList != null) {
            loadTypefaces();
        }
    }

    public final void onCategoryIdReceived(String categoryId) {
        // Non-favorites lists reload on a category change; the favorites list reloads in onResume
        // instead.
        if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
            loadTypefaces();
        }
    }

    public final void scheduleScroll(int selectedPosition){
        // The 500 ms delay gives the grid time to lay out after the data update; onDestroyView
        // removes the pending post.
        handler.postDelayed(()->{
                selectPendingPositionWrapper(selectedPosition);
                }, 500);
    }
    private void reloadOnRetry(){
        // Network retry guard: it reloads only while a view exists.
        if (getView() != null) {
            loadTypefaces();
        }
    }

    private void loadTypefaces(){
        // Reached from the network retry too, which can run after the view is gone.
        if (!isAdded() || getView() == null) {
            return;
        }
        typefaceViewModel.loadPage(true, true,
                getViewLifecycleOwner(), this::onTypefacesLoaded);
    }


    /**
     * 字体列表加载回调
     * @param isSuccess
     */
    private void onTypefacesLoaded(Boolean isSuccess) {
        // On success the adapter gets the list and the pending font id from the edit view model is
        // looked up. For example, if the id sits at index 3, it is saved in TattooConfig, item 3
        // is selected and the pending id is cleared so it applies only once. After layout and 500
        // ms, the grid scrolls and the tap path runs for index 3. With no pending match the index
        // is -1, so only the scroll to the existing selection happens.
        if(isSuccess){
            List<LandaNiaTypeface> noteTypefaceList;
            if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
                noteTypefaceList = editViewModel.getNoteTypefaces(typefaceViewModel.getCategoryId());
            } else {
                noteTypefaceList = editViewModel.getNoteTypefaceList();
            }
            if (noteTypefaceList != null && !noteTypefaceList.isEmpty()) {
                //更新适配数据
                typefaceAdapter.updateTypefaces(noteTypefaceList, true, typefaceViewModel.hasNoMore());
                String fontId = editViewModel.getFontId();
                int defaultPosition = findTypefaceIndex(noteTypefaceList, fontId);
                int tempIndex = defaultPosition;
                if (defaultPosition > -1) {
                    TattooConfig.putValue( "tattooVipSelectedId", fontId);
                    typefaceAdapter.setSelectedPosition(defaultPosition);
                    editViewModel.setFontId("");
                }
                // 判断选中项
                if (typefaceAdapter.getSelectedPosition() != -1) {
                    // 准备滑动
                    binding.recyclerView.post(()-> scheduleScroll(tempIndex));
                }
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        }else {
            // A failure shows the network-loss page; the reload is scheduled only when offline.
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadOnRetry);
            }
        }
    }

    private void scrollToSelected() {
        binding.recyclerView.smoothScrollToPosition(typefaceAdapter.getSelectedPosition());
    }

    /**
     * 下载并选中字体，同时上报点击埋点
     */
    public final void selectPendingPosition(int itemPosition) {
        // itemPosition must be a valid index into the adapter's list, since it is read directly
        // from that list below.
        downloadTypeface(itemPosition);
        Analytics.reportEvent("ac_editNote_usefont");
        typefaceViewModel.trackFontLayoutView();
        // Click tracking by id is skipped for the default typeface. The broader click event
        // carries the tab title that the group fragment stored in editViewModel.title.
        if (typefaceAdapter.getTypefaces() != null && !typefaceAdapter.getTypefaces().isEmpty()
                && !((LandaNiaTypeface) typefaceAdapter.getTypefaces().get(itemPosition)).isDefaultTypeface()) {
            typefaceViewModel.trackTypefaceClick(((LandaNiaTypeface) typefaceAdapter.getTypefaces().get(itemPosition)).getId());
        }
        if (!typefaceAdapter.getTypefaces().isEmpty()) {
            LandaNiaTypeface noteTypeface = (LandaNiaTypeface) typefaceAdapter.getTypefaces().get(itemPosition);
            typefaceViewModel.trackClick(itemPosition,noteTypeface,editViewModel.title,typefaceViewModel.getCategoryId(),getCategoryName(typefaceViewModel.getCategoryId()));
        }
    }

    @Nullable
    public final String getCategoryName(String categoryId) {
        // Returns null for an empty id or when no group matches.
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        TattooTypefaceGroup tattooTypefaceGroup = editViewModel.findCategoryGroup(categoryId);
        return tattooTypefaceGroup != null ? tattooTypefaceGroup.getCategoryName() : null;
    }

    /**
     * Scrolls by whole rows, using the first child's height as the row height. For example, with 3
     * spans, position 7 and 120 px rows, row = 2 and the scroll is 240 px. An out-of-range
     * position or a missing layout manager does nothing. Any exception, such as there being no
     * child yet, falls back to a smooth scroll.
     */
    public final void scrollToPosition(int position) {
        try {
            QuinGridLayoutManager layoutManager = (QuinGridLayoutManager) binding.recyclerView.getLayoutManager();
            if (layoutManager != null && typefaceAdapter != null && position >= 0 && position < typefaceAdapter.getItemCount()) {
                int spanCount = layoutManager.getSpanCount();
                int height = binding.recyclerView.getChildAt(0).getHeight();
                int row = position / spanCount;
                binding.recyclerView.scrollBy(0, row * height);
            }
        } catch (Exception e) {
            Logger2.i(e);
            binding.recyclerView.smoothScrollToPosition(position);
        }
    }

    private void initViews() {
        // The adapter must exist before setupTabs, which writes tags into it.
        handler = new Handler(Looper.getMainLooper());
        typefaceAdapter = new TattooTypefaceAdapter();
        setupTabs();

        binding.recyclerView.setAdapter(typefaceAdapter);
        // Item animations are turned off, so state changes on single items redraw without
        // animating.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);

        LandaNiaTypefaceDefaultPage disasterPage = new LandaNiaTypefaceDefaultPage();
        pager = new DefaultPager(binding.recyclerView);
        // Only the favorites list gets the custom empty page.
        if (TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
            pager.setEmptyDataPage(disasterPage);
        }
    }

    private void setupAdapterListeners() {
        typefaceAdapter.setOnItemClickListener(new TattooTypefaceAdapter.TattooItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击更新素材条目
                LandaNiaTypefaceListFragment.selectTypeface(LandaNiaTypefaceListFragment.this, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long press ignores null and default typefaces. Favorite tracking fires only when
                // the item is not yet collected, that is, when it is being added.
                LandaNiaTypeface noteTypeface = (LandaNiaTypeface) typefaceAdapter.getTypefaces().get(position);
                // 长按收藏
                if (noteTypeface == null || noteTypeface.isDefaultTypeface()) {
                    return;
                }
                String infoId = noteTypeface.getId();
                if(!noteTypeface.isCollect()){
                    typefaceViewModel.trackFavoriteClick(noteTypeface.getTypefaceName());
                    //点击埋点
                    typefaceViewModel.trackResourceMark(noteTypeface, position + 1,editViewModel.title);
                }
                //检测素材是否可用
                typefaceViewModel.checkTypefaceAvailable(infoId, requireActivity(), available -> {
                    if(available){
                        // In the favorites list, a collected item is removed at its position, and
                        // an empty list shows the empty page. selectCategory is then called with
                        // the typeface id. Other lists toggle the item's favorite flag in place.
                        if ( TextUtils.equals(getTypefaceViewModel(LandaNiaTypefaceListFragment.this).getCategoryId(), editViewModel.collectCategoryId)) {
                            //当前为收藏列表，需要移除当前位置
                            if (noteTypeface.isCollect()) {
                                typefaceAdapter.notifyItemRemoved(position);
                                typefaceAdapter.getTypefaces().remove(position);
                                //收藏列表为空显示空页面
                                if(typefaceAdapter.getItemCount() == 0){
                                    pager.showEmptyData();
                                }
                            }
                            editViewModel.selectCategory(infoId);
                        }else {
                            typefaceAdapter.toggleCollect(position);
                        }
                    }else {
                        TipViews.showTipText(getString(AppResources.ErrorMessages.typeface_unavailable));
                    }
                });
            }
        });
        //加载更多监听
        typefaceAdapter.setLoadMoreListener(this::loadTypefacesIfNeeded);

    }

    private void loadTypefacesIfNeeded() {
        // Load-more runs only when this category already has items; an empty list stops it.
        List<LandaNiaTypeface> noteTypefaceList;
        if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)) {
            noteTypefaceList = editViewModel.getNoteTypefaces(typefaceViewModel.getCategoryId());
        } else {
            noteTypefaceList = editViewModel.getNoteTypefaceList();
        }
        if (noteTypefaceList == null || noteTypefaceList.isEmpty()) {
            return;
        }
        refreshTypefaces();
    }

    /**
     * The observers follow the view lifecycle, so they stop when the view is destroyed.
     */
    private void observeLiveData() {
        // Each observer maps one edit view model stream to one handler: groups reload the list,
        // category changes reload it, element ids clear foreign selections, and the selected
        // typeface computes the pending position.
        editViewModel.getTypefaceGroupsLiveData().observe(getViewLifecycleOwner(), this::onListChanged);
        editViewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), this::onCategoryIdReceived);
        editViewModel.getElementIdLiveData().observe(getViewLifecycleOwner(), this::onCategoryChanged);
        editViewModel.getSelectedTypefaceLiveData().observe(getViewLifecycleOwner(), this::onCollectChanged);
        typefaceViewModel.getSelectedIdLive().observe(getViewLifecycleOwner(), this::onCategoryLoaded);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter and pager built in initViews are used by the listeners and
        // observers registered next.
        initViews();
        setupAdapterListeners();
        observeLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favorites list reloads on every resume with the activity as owner, so changes made
        // elsewhere appear. A pending position from onCollectChanged is re-applied here.
        if(TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectCategoryId)){
            typefaceViewModel.loadDefaultPage(true, true, requireActivity(),
                    this::onResumeLoad);
        }
        if(typefaceAdapter != null && selectedPosition != -1 ){
            typefaceAdapter.setSelectedPosition(selectedPosition);
        }
    }

    public final void onResumeLoad(Boolean isSuccess) {
        // The load is tied to the activity, so the callback can arrive after this view is
        // destroyed; the view check stops it from touching the adapter then.
        if(isSuccess && getView() != null){
            List<LandaNiaTypeface> noteTypefaceList = editViewModel.getNoteTypefaceList();
            if (noteTypefaceList != null && !noteTypefaceList.isEmpty()) {
                typefaceAdapter.updateTypefaces(noteTypefaceList, true, typefaceViewModel.hasNoMore());
                if (typefaceAdapter.getSelectedPosition() != -1) {
                    // The smooth scroll to the selection is delayed 50 ms to let the new data lay
                    // out.
                    handler.postDelayed(()->{
                                scrollToSelected();
                            }, 50);
                }
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and pager are dropped with the view and rebuilt in initViews. Pending 500 ms
        // and 50 ms posts are removed so they never run against a destroyed view.
        typefaceAdapter = null;
        pager = null;
        handler.removeCallbacksAndMessages(null);
    }
}
