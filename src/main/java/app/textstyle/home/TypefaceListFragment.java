/*
 * Shows one category's typefaces in a list, or the collected typefaces when the list view model
 * reports a collect category. newInstance stores the category id and tab position; onCreate reads
 * the id, and onPreInflate hands it and the tab position to the fragment-scoped list view model.
 * The other two view models are activity-scoped. Their events, such as group or status changes,
 * trigger loadPage, and the callback fills the adapter or shows the empty or network-loss page.
 * Clicks download and select a typeface, long clicks toggle collection, and the chosen typeface is
 * pushed back to the shared view models.
 */
package app.textstyle.home;

import app.typeface.TypefaceListAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import app.res.R;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.data.model.TypefaceInfo;
import com.landarix.textstyle.databinding.TextTypefaceListFragmentBinding;
import com.landarix.textstyle.domain.enums.TypefaceStatus;
import com.landarix.textstyle.view.widget.TypefaceDefaultPage;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.textstyle.vm.TextTypefaceListViewModel;
import com.landarix.textstyle.vm.TextTypefaceSettingViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class TypefaceListFragment
    extends BaseBindingFragment<TextTypefaceListFragmentBinding>
    implements TypefaceListAdapter.OnItemClickListener, TypefaceListAdapter.OnItemLongClickListener, PageCategoryEditPho{

    public static final String ARG_CATEGORY_ID = "categoryId";
    public static final String ARG_TAB_POSITION = "tabPosition";
    /**
     * Read from the arguments in onCreate. It may be null, and then findCategoryName returns null.
     */
    public String categoryId;

    /**
     * Obtained from the activity, so these two are shared with sibling fragments.
     * TypefaceSettingFragment uses the same setting view model.
     */
    public TextAdjustHomeViewModel adjustHomeViewModel;
    public TextTypefaceSettingViewModel settingViewModel;
    public TextTypefaceListViewModel listViewModel;

    /**
     * Set to null in onDestroyView. The download listener reads it through getAdapter.
     */
    public TypefaceListAdapter adapter;
    public DefaultPager defaultPager;
    /**
     * Bound to the main looper. It carries download progress updates and the 50 ms delayed
     * scrolls, and its queue is cleared in onDestroyView.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * -1 means no entry. Set by updateCollectedIndex and reapplied as the selection in onResume.
     */
    public int collectedIndex = -1;

    /**
     * 获取一个实例
     */
    public static TypefaceListFragment newInstance(String categoryId,int tabPosition) {
        TypefaceListFragment fragment = new TypefaceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putInt(ARG_TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Linear search of the shared groups. It returns null when the groups are null, the id is
     * empty or nothing matches. When ids repeat, the first matching group wins.
     */
    @Nullable
    public final String findCategoryName(String categoryId) {
        List<TypefaceGroup> groups = settingViewModel.getTypefaceGroups();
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

    @Override
    public void onPreInflate() {
        adjustHomeViewModel = getViewModelFromActivity(TextAdjustHomeViewModel.class);
        settingViewModel = getViewModelFromActivity(TextTypefaceSettingViewModel.class);
        // Scoped to this fragment, so each tab keeps its own list state and paging.
        listViewModel = getViewModelFromSelf(TextTypefaceListViewModel.class);
        listViewModel.initCategory(categoryId, settingViewModel.getTypefaceGroups());
        Bundle arguments = requireArguments();
        int tabPosition = arguments.getInt(ARG_TAB_POSITION);
        // The tab position becomes the list type, so the same fragment class serves both normal
        // and collect tabs.
        listViewModel.setListType(tabPosition);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, so instances
        // must come from newInstance or carry equivalent arguments.
        Bundle args = requireArguments();
        categoryId = args.getString(ARG_CATEGORY_ID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initAdapter must run before observeViewModels, because the observers (selectCategory,
        // onTypefaceSwitched) dereference the adapter.
        initAdapter();
        requestTypefaces();
        observeViewModels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view-bound objects and cancels pending posts, so a delayed scrollAndSelect cannot
        // touch a destroyed list.
        adapter = null;
        defaultPager = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listViewModel.isCollectCategory()) {
            // The collected list is reloaded on every resume, and the result goes to
            // onResumeLoaded.
            listViewModel.loadCollectPage(true, true, this::onResumeLoaded);
        }
        // Restores the position recorded by updateCollectedIndex after the view returns.
        if (adapter != null && collectedIndex != -1) {
            adapter.setSelectedPosition(collectedIndex);
        }
    }

    private void observeViewModels() {
        settingViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), this::onTypefaceListChanged);
        settingViewModel.getCategoryEvent().observe(getViewLifecycleOwner(), this::onTypefaceStatusChanged);
        settingViewModel.getSelectedTypefaceLiveData().observe(getViewLifecycleOwner(), this::onTypefaceSwitched);
        settingViewModel.getTypefaceLiveData().observe(getViewLifecycleOwner(), this::updateCollectedIndex);
        listViewModel.getVipSelectedId().observe(getViewLifecycleOwner(), this::selectCategory);
        listViewModel.getTypefaceEvent().observe(getViewLifecycleOwner(), this::applyTypefaceSelection);
    }

    /**
     * Events from this fragment's own category are ignored. In the collect category the matching
     * item is highlighted, or nothing is when the default typeface was chosen. Other categories
     * just clear their highlight. Example: tab "A" receives an event from "B" and sets the
     * selection to -1.
     */
    public final void onTypefaceSwitched(Pair<String, TypefaceInfo> categoryIdAndTypefaceInfo) {
        if (categoryIdAndTypefaceInfo == null) return;
        String categoryIdEvent = categoryIdAndTypefaceInfo.first;
        TypefaceInfo typefaceInfo = categoryIdAndTypefaceInfo.second;
        if (TextUtils.equals(categoryIdEvent, listViewModel.getCategoryId())) {
            return;
        }
        if (listViewModel.isCollectCategory()) {
            if (typefaceInfo.isDefaultTypeface()) {
                adapter.setSelectedPosition(-1);
            } else {
                int pos = adapter.findPositionById(typefaceInfo.getId());
                adapter.setSelectedPosition(pos);
            }
            return;
        }
        adapter.setSelectedPosition(-1);
    }

    private void onTypefaceStatusChanged(String s) {
        // The collect category ignores status events, so the event posted from onCollectResult
        // there only reloads other tabs.
        if (listViewModel.isCollectCategory()) return;
        loadData();
    }

    private void onTypefaceListChanged(List<TypefaceGroup> categoryTypefaces) {
        if (categoryTypefaces == null) return;
        // The tag is set only when the hosting activity's simple class name equals this string.
        if ("WideNoteEditActivity".equals(requireActivity().getClass().getSimpleName())) {
            if (adapter != null) {
                adapter.setTag(categoryId, findCategoryName(categoryId));
            }
        }
        loadData();
    }

    private void initAdapter() {
        adapter = new TypefaceListAdapter();
        if ("WideNoteEditActivity".equals(requireActivity().getClass().getSimpleName())) {
            adapter.setTag(categoryId, findCategoryName(categoryId));
        }
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
        binding.list.setAdapter(adapter);
        // Animations are turned off and the size is fixed, so frequent status updates on single
        // items don't animate or re-measure the list.
        binding.list.setItemAnimator(null);
        binding.list.setHasFixedSize(true);
        TypefaceDefaultPage typefaceDefaultPage = new TypefaceDefaultPage();
        defaultPager = new DefaultPager(binding.list);
        // The custom empty page is used only for the collected list. Other categories keep the
        // DefaultPager default.
        if (listViewModel.isCollectCategory()) {
            defaultPager.setEmptyDataPage(typefaceDefaultPage);
        }
    }

    private void requestTypefaces() {
        // Only registers load-more. The first page is requested by loadData when the groups
        // observer fires.
        adapter.setLoadMoreListener(this::refreshList);
    }

    /**
     * Load-more handler. It does nothing while the current list is empty; otherwise it requests
     * the next page through loadCollectState, whose result reaches onCollectionRefreshed.
     */
    private void refreshList() {
        List<TypefaceInfo> list;
        if (!listViewModel.isCollectCategory()) {
            list = listViewModel.getTypefaceInfoList(listViewModel.getCategoryId());
        } else {
            list = listViewModel.getCollectedTypefaces();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        loadCollectState();
    }

    private void selectCategory(String id) {
        // The id comes from the VIP-selection live data and is mapped to an adapter position
        // before selecting.
        int pos = adapter.findPositionById(id);
        adapter.setSelectedPosition(pos);
    }

    /**
     * Records the id and VIP flag on the adjust view model and refreshes the secure window. It
     * then stores the selection under this fragment's category and posts the typeface, which other
     * tabs receive through onTypefaceSwitched.
     */
    public final void applyTypefaceSelection(TypefaceInfo typeface) {
        adjustHomeViewModel.setTypefaceId(typeface.getId());
        adjustHomeViewModel.setLastIsVip(typeface.isVip());
        adjustHomeViewModel.updateSecureWindow();
        settingViewModel.selectTypeface(listViewModel.getCategoryId(), typeface);
        settingViewModel.postTypeface(typeface);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectItem(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

        // get(position) covers only a null entry. The position must already be in range.
        TypefaceInfo current = adapter.getTypefaces().get(position);
        if (current == null) {
            return;
        }
        if (!current.isCollect()) {
            // Exposure is tracked only for items not yet collected. The rank sent is one-based, so
            // position 0 is reported as 1.
            listViewModel.trackExposureEvent(current, position + 1, settingViewModel.getSelectedTypefaceId());
        }
        String typefaceId = current.getId();
        // The collect request's result is passed with the captured item and position to
        // onCollectResult.
        listViewModel.loadCategoryInfo(typefaceId, collect -> onCollectResult(current, position, typefaceId, collect));
    }

    /**
     * 选择字体
     */
    private void selectItem(final int position) {
        List<TypefaceInfo> list = adapter.getTypefaces();
        if (list == null || list.isEmpty()) {
            return;
        }
        TypefaceInfo info = list.get(position);
        // The default typeface is selected directly, with no download and no click tracking.
        if (info.isDefaultTypeface()) {
            listViewModel.selectTypeface(info);
            return;
        }
        // Non-default items start the download first; the click is tracked afterwards.
        downloadTypeface(position);
        TypefaceInfo typefaceInfo = list.get(position);
        listViewModel.trackClickEvent(position, typefaceInfo, settingViewModel.getSelectedTypefaceId());
        settingViewModel.trackTypefaceClick(list.get(position).getId());
    }

    public final void downloadTypeface(final int position) {
        listViewModel.onTypefaceClicked(
                listViewModel.getCategoryId(),
                position,
                new TextTypefaceListViewModel.TypefaceDownloadListener() {
                    @Override
                    public void onProgress(final TypefaceInfo typeface, float progress, int position) {
                        // Progress can arrive off the main thread, so the status update is posted
                        // to mainHandler. 0.5 gives DOWNLOADING, exactly 1 gives DOWNLOADED, and 0
                        // changes nothing.
                        getHandler(TypefaceListFragment.this).post(() -> {
                            if (progress > 0 && progress < 1) {
                                getAdapter(TypefaceListFragment.this).setTypefaceStatus(position, TypefaceStatus.DOWNLOADING);
                            } else if (progress == 1) {
                                getAdapter(TypefaceListFragment.this).setTypefaceStatus(position, TypefaceStatus.DOWNLOADED);
                            }
                        });
                    }

                    @Override
                    public void onComplete(TypefaceInfo typeface, boolean success, int position) {
                        // Only failure is handled here. The tip depends on connectivity, and the
                        // item goes back to NORMAL with the selection cleared.
                        if (!success) {
                            if (NetworkUtil.isNetworkConnected()) {
                                TipViews.showTipRes(R.string.typeface_download_failed);
                            } else {
                                TipViews.showTipRes(R.string.network_unavailable);
                            }
                            TypefaceListAdapter currentAdapter = getAdapter(TypefaceListFragment.this);
                            if (currentAdapter != null) {
                                currentAdapter.setSelectedPosition(-1);
                                currentAdapter.setTypefaceStatus(position, TypefaceStatus.NORMAL);
                            }
                        }
                    }
                });
    }

    private void onListLoaded(boolean success) {
        // On failure the network-loss page is shown. When offline, onNetworkRestored is queued to
        // run once the network returns.
        if (!success) {
            defaultPager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::onNetworkRestored);
            }
            return;
        }
        List<TypefaceInfo> list;
        if (!listViewModel.isCollectCategory()) {
            list = listViewModel.getTypefaceInfoList(listViewModel.getCategoryId());
        } else {
            list = listViewModel.getCollectedTypefaces();
        }
        if (list != null && !list.isEmpty()) {
            adapter.setData(list, true, listViewModel.isNoMore());
            // Looks up the typeface currently chosen in the shared setting view model within this
            // list. -1 means it isn't here.
            int sp = listViewModel.indexOfTypeface(settingViewModel.getCategoryId(), settingViewModel.getSelectedTypefaceTag());
            if (sp > -1) {
                adapter.setSelectedPosition(sp);
            }
            if (adapter.getSelectedPosition() != -1) {
                // Scrolls 50 ms later, after setData. This can happen even when sp is -1 if the
                // adapter kept an earlier selection; then it only scrolls. When sp > -1,
                // scrollAndSelect also calls selectItem(sp) again.
                mainHandler.postDelayed(() -> scrollAndSelect(sp), 50);
            }
            defaultPager.reset();
        } else {
            defaultPager.showEmptyData();
        }
    }

    private void onResumeLoaded(boolean success) {
        // A failed reload on resume is ignored and the current content stays.
        if (!success) return;
        List<TypefaceInfo> list;
        list = listViewModel.getCollectedTypefaces();
        if (list != null && !list.isEmpty()) {
            adapter.setData(list, true, listViewModel.isNoMore());
            if (adapter.getSelectedPosition() != -1) {
                mainHandler.postDelayed(this::scrollToSelected, 50);
            }
            defaultPager.reset();
        } else {
            defaultPager.showEmptyData();
        }
    }


    private void onCollectionRefreshed(boolean success) {
        List<TypefaceInfo> typefaces;
        if (!listViewModel.isCollectCategory()) {
            typefaces = listViewModel.getTypefaceInfoList(listViewModel.getCategoryId());
        } else {
            typefaces = listViewModel.getCollectedTypefaces();
        }
        if (typefaces == null || typefaces.isEmpty()) {
            return;
        }
        // Ends the load-more state. It is skipped when the backing list is empty.
        adapter.onLoadComplete(success, listViewModel.isNoMore());
    }

    public final void onCollectResult(TypefaceInfo current, int position, String id, Boolean success) {
        if (!success) {
            TipViews.showTipText(getString(R.string.typeface_error_request));
            return;
        }
        // In the collect category a collected item is removed outright, and the empty page appears
        // after the last removal. The category event with the typeface id then reloads the other
        // tabs.
        if (listViewModel.isCollectCategory()) {
            if (current.isCollect() && adapter != null) {
                adapter.getTypefaces().remove(position);
                adapter.notifyItemRemoved(position);
                if (adapter.getItemCount() == 0) {
                    defaultPager.showEmptyData();
                }
            }
            settingViewModel.postCategoryEvent(id);
        } else if (adapter != null) {
            // In normal categories the item stays and only its collect flag is toggled.
            adapter.toggleCollect(position);
        }
    }

    /**
     * Scrolls to the adapter's current selection, then re-runs selectItem for dp when it is a
     * valid index.
     */
    private void scrollAndSelect(int dp) {
        binding.list.smoothScrollToPosition(adapter.getSelectedPosition());
        if (dp > -1) {
            selectItem(dp);
        }
    }

    private void scrollToSelected() {
        binding.list.smoothScrollToPosition(adapter.getSelectedPosition());
    }

    private void onNetworkRestored() {
        // The network callback can arrive after the view is gone, so loading is skipped then.
        if (getView() == null) return;
        loadData();
    }

    private void loadData() {
        // First-page load, used for initial fill, group changes, status events and network
        // recovery.
        listViewModel.loadPage(true, true, this::onListLoaded);
    }

    private void loadCollectState() {
        // Its callback is onCollectionRefreshed, which ends the adapter's load-more state.
        listViewModel.loadPage(false, false, this::onCollectionRefreshed);
    }

    /**
     * Finds the first index whose item equals the typeface, but only if that typeface is collected
     * and this isn't the collect category. Otherwise the result is -1, which overwrites any
     * earlier value. Example: [X, Y, Z] with Y collected in a normal category gives 1.
     */
    public final void updateCollectedIndex(TypefaceInfo typefaceInfo) {
        List<TypefaceInfo> list = adapter.getTypefaces();
        int collectedIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(typefaceInfo) && typefaceInfo.isCollect()) {
                if (!listViewModel.isCollectCategory()) {
                    collectedIndex = i;
                    break;
                }
            }
        }
        this.collectedIndex = collectedIndex;
    }

    /**
     * Static accessors used by the anonymous download listener to reach the fragment's current
     * handler and adapter.
     */
    public static Handler getHandler(TypefaceListFragment fragment) {
        return fragment.mainHandler;
    }

    public static TypefaceListAdapter getAdapter(TypefaceListFragment fragment) {
        return fragment.adapter;
    }

}
