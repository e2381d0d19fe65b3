/*
 * Backs a paged typeface list for one category at a time: either a server category held inside a
 * TypefaceGroup or the collect category held in collectedTypefaces. loadPage chooses the collect
 * fetch or the category fetch, and both share pageNum and noMore. Each successful non-empty page
 * writes those two values to the SavedStateHandle, so initCategory can restore them. Clicking an
 * item either starts a download, run on the io scheduler and reported on the main thread through
 * TypefaceDownloadListener, or selects a typeface that is already downloaded. Selection writes the
 * preference values and then fires typefaceEvent.
 */
package com.landarix.textstyle.vm;

import app.rx.errors.TypefaceRepository;

import typeface.TypefaceAssets;
import typeface.TypefacePrefs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.font.FontUtils;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import livedata.EventLiveData;
import prefs.Preference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceMarkEvent;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.data.model.TypefaceInfo;
import com.landarix.textstyle.domain.enums.TypefaceStatus;
import com.landarix.yxslib.util.FileUtils2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TextTypefaceListViewModel extends BaseViewModel {

    /**
     * Number of records requested per page by both fetch methods.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Keys under which pageNum and noMore are saved in the SavedStateHandle and read back by
     * initCategory.
     */
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";
    public final TypefaceRepository repository = TypefaceRepository.getInstance();
    /**
     * Last page that loaded successfully; 0 means no page yet or a refresh has just reset it. The
     * collect and category loads share it.
     */
    public int pageNum;
    /**
     * Set when the last loaded page reported no next page; it blocks further loads that are not
     * refreshes.
     */
    public boolean noMore;
    public String categoryId;
    public final Preference<String> vipSelectedId = TypefacePrefs.typefaceSpec("vipSelectedId");
    public final TaskManager<?> downloader = new OkDownloadManager(0);
    /**
     * initCategory replaces this reference rather than copying the list, so category pages are
     * appended to the caller's own group objects.
     */
    public List<TypefaceGroup> typefaceGroups = new ArrayList<>();
    /**
     * Pages of the collect category added up across loads; only a successful refresh clears it.
     */
    public final List<TypefaceInfo> collectedTypefaces = new ArrayList<>();
    public final EventLiveData<TypefaceInfo> typefaceEvent = new EventLiveData<>();
    /**
     * When 1, a default typeface from the repository is placed first on each page-one category
     * list.
     */
    public int listType;

    public TextTypefaceListViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @SuppressLint("CheckResult")
    public void loadCollectPage(boolean isFirstPage, boolean isRefresh, Consumer<Boolean> callback) {
        // Skips the fetch and reports true when not refreshing and either page one is asked for
        // after a page has already loaded, or noMore is set. Example: pageNum 2, isFirstPage true
        // and isRefresh false return at once.
        if ((isFirstPage && pageNum > 0 || noMore) && !isRefresh) {
            callback.accept(true);
            return;
        }
        // A refresh forgets the paging state before the request, so a failed refresh still leaves
        // pageNum at 0.
        if (isRefresh) {
            pageNum = 0;
            noMore = false;
        }
        // A first-page request always asks for page 1; otherwise it asks for the next page, so
        // pageNum 2 requests page 3.
        int pageNumTmp = isFirstPage ? 1 : pageNum + 1;
        addDisposable(repository.fetchTypefacePage(PAGE_SIZE, pageNumTmp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPageLoaded(callback, isRefresh, pageNumTmp, result),
                        throwable -> emitFalseOnVipError(callback, throwable)));
    }

    /**
     * The Preference is handed out as a LiveData view of the stored selected id.
     */
    public LiveData<String> getVipSelectedId() {
        return vipSelectedId;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    @Nullable
    public final TypefaceGroup findGroupByCategoryId(String categoryId) {
        if (typefaceGroups.isEmpty()) return null;
        return typefaceGroups.stream()
                .filter(group -> isSameCategory(categoryId, group))
                .findFirst()
                .orElse(null);
    }

    private static boolean isSameCategory(String categoryId, TypefaceGroup group) {
        return TextUtils.equals(group.getCategoryId(), categoryId);
    }

    public List<TypefaceGroup> getTypefaceGroups() {
        return typefaceGroups;
    }

    /**
     * Gives the position of typefaceId in the current category's list, counting the default entry
     * placed first when listType is 1. Returns -1 when categoryId is not the current category, the
     * id is empty, the group or its list is missing, or no item matches.
     */
    public int indexOfTypeface(String categoryId, String typefaceId) {
        if (!TextUtils.equals(this.categoryId, categoryId) || TextUtils.isEmpty(typefaceId)) return -1;
        TypefaceGroup group = findGroupByCategoryId(this.categoryId);
        if (group == null) return -1;
        List<TypefaceInfo> items = group.typefaceInfoList;
        if (items == null || items.isEmpty()) return -1;
        for (int i = 0; i < group.typefaceInfoList.size(); i++) {
            TypefaceInfo item = group.typefaceInfoList.get(i);
            if (TextUtils.equals(typefaceId, item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the group's own list reference rather than a copy, or null when no group matches.
     */
    public List<TypefaceInfo> getTypefaceInfoList(String categoryId) {
        TypefaceGroup group = findGroupByCategoryId(categoryId);
        return group != null ? group.typefaceInfoList : null;
    }

    /**
     * Follows the same paging rules as loadCollectPage, but pages come from searchTypefaces for
     * the given category and are added to that category's group.
     */
    @SuppressLint("CheckResult")
    public void loadCategoryPage(String categoryId, boolean isFirstPage, boolean isRefresh, Consumer<Boolean> callback) {
        if ((isFirstPage && pageNum > 0 || noMore) && !isRefresh) {
            callback.accept(true);
            return;
        }
        if (isRefresh) {
            pageNum = 0;
            noMore = false;
        }
        int pageNumTmp = isFirstPage ? 1 : pageNum + 1;
        addDisposable(repository.searchTypefaces(categoryId, PAGE_SIZE, pageNumTmp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCategoryPageLoaded(callback, categoryId, isRefresh, pageNumTmp, result),
                        throwable -> emitFalseOnCategoryError(callback, throwable)));
    }

    public LiveData<TypefaceInfo> getTypefaceEvent() {
        return typefaceEvent;
    }

    /**
     * Adopts the given groups as the list model. Paging state is restored from the
     * SavedStateHandle only when the category's group has a list; otherwise pageNum and noMore
     * keep their current values. Missing saved keys fall back to page 0 and false.
     */
    public void initCategory(String categoryId, List<TypefaceGroup> groups) {
        this.categoryId = categoryId;
        this.typefaceGroups = groups;
        List<TypefaceInfo> items = getTypefaceInfoList(categoryId);
        if (items != null) {
            pageNum = (Integer) Optional.ofNullable(savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = (Boolean) Optional.ofNullable(savedStateHandle.get(NO_MORE_KEY)).orElse(false);
        }
    }

    public boolean isCollectCategory() {
        return TextUtils.equals(this.categoryId, "collect_id");
    }

    public boolean isNoMore() {
        return this.noMore;
    }

    /**
     * categoryId must first be set by initCategory or setCategoryId, because it is dereferenced
     * here. The collect category id routes to loadCollectPage and every other id to
     * loadCategoryPage.
     */
    public void loadPage(boolean isFirstPage, boolean isRefresh, Consumer<Boolean> callback) {
        if (!categoryId.equals("collect_id")) {
            loadCategoryPage(categoryId, isFirstPage, isRefresh, callback);
        } else {
            loadCollectPage(isFirstPage, isRefresh, callback);
        }
    }

    /**
     * A null item is ignored. The id and the item's vip flag are written to the preferences before
     * the event is set, so both are stored by the time typefaceEvent fires.
     */
    public void selectTypeface(TypefaceInfo info) {
        if (info == null) return;
        String selectedId = info.getId();
        vipSelectedId.set(selectedId);
        TypefacePrefs.writeTypeface("lastIsVip", info.isVip());
        typefaceEvent.setValue(info);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Reports a click with a 1-based position (position 0 is sent as 1), type 0, and free meaning
     * not vip.
     */
    public void trackClickEvent(int position, TypefaceInfo item, String categoryName) {
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("字体");
        event.setResourceId(item.getId());
        event.setResourceName(item.getTypefaceName());
        event.setPosition(position + 1);
        event.setType(0);
        event.setFree(!item.isVip());
        event.setTabName(categoryName);
        ResourceClickEvent.trackEvent(event);
    }

    /**
     * Sends the same fields as trackClickEvent, except that the position goes out unchanged and no
     * type is set.
     */
    public void trackExposureEvent(TypefaceInfo item, int position, String categoryName) {
        ResourceMarkEvent event = new ResourceMarkEvent();
        event.setResourceType("字体");
        event.setResourceId(item.getId());
        event.setResourceName(item.getTypefaceName());
        event.setPosition(position);
        event.setFree(!item.isVip());
        event.setTabName(categoryName);
        ResourceMarkEvent.trackEvent(event);
    }

    /**
     * Calls back true only when checkTypefaceStatus returns result code 2000; a null result, any
     * other code or an error gives false.
     */
    @SuppressLint("CheckResult")
    public void loadCategoryInfo(String categoryId, Consumer<Boolean> callback) {
        addDisposable(repository.checkTypefaceStatus(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVipCheckResult(callback, result),
                        throwable -> emitFalseOnError(callback, throwable)));
    }

    private static void onVipCheckResult(Consumer<Boolean> callback, QuinResult result) {
        if (result != null) {
            callback.accept(result.code == 2000);
        } else {
            callback.accept(false);
        }
    }

    private static void emitFalseOnError(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    /**
     * Resolves the list the same way onTypefaceClicked does and returns silently when the group or
     * its list is missing; position must be a valid index. If the typeface directory cannot be
     * created, onComplete is called with success false and the item state is left untouched.
     */
    @SuppressLint("CheckResult")
    public void startDownload(String categoryId, int position, @NonNull TypefaceDownloadListener listener) {
        List<TypefaceInfo> items;
        if (TextUtils.equals(categoryId, "collect_id")) {
            items = getCollectedTypefaces();
        } else {
            TypefaceGroup group = findGroupByCategoryId(categoryId);
            if (group == null) return;
            items = group.typefaceInfoList;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        TypefaceInfo item = items.get(position);
        String tfFiledir = TypefaceAssets.typefaceDir;
        if (!FileUtils2.mkdirs(tfFiledir)) {
            listener.onComplete(item, false, position);
            return;
        }
        // The item is marked DOWNLOADING before the task starts, so onTypefaceClicked ignores
        // further clicks on it until the result resets its state.
        item.setState(TypefaceStatus.DOWNLOADING);
        // The target file is the typeface directory joined with the item id, for example dir/123
        // for id 123.
        String path = TextUtils.join(File.separator, new String[]{tfFiledir, item.getId()});
        // The download starts on the io scheduler, while progress, error and completion are
        // delivered on the main thread. Completion carries no success flag, so onDownloadComplete
        // reads the state that TypefaceDownloadCallback set.
        addDisposable(Observable.create(
                emitter -> startDownloadWrapper(item, path, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> onDownloadProgress(item, listener, position, (Float) progress),
                        throwable -> onDownloadError(item, path, listener, position, throwable),
                        () -> onDownloadComplete(item, listener, position)
                ));
    }

    private void startDownloadWrapper(TypefaceInfo item, String path, ObservableEmitter emitter) {
        downloader.start(item.getId(), item.getTypefaceUrl(), path,
                new TypefaceDownloadCallback(this, emitter, item, path));
    }

    /**
     * Success is read from the item state, where DOWNLOADED means the file arrived; a successful
     * download is also selected right away.
     */
    private void onDownloadComplete(TypefaceInfo item, TypefaceDownloadListener listener, int position) {
        boolean success = item.getState() == TypefaceStatus.DOWNLOADED;
        listener.onComplete(item, success, position);
        if (success) {
            selectTypeface(item);
        }
    }

    /**
     * Stores the fraction on the item before passing it on to the listener.
     */
    private static void onDownloadProgress(TypefaceInfo item, TypefaceDownloadListener listener, int position, Float progress) {
        item.setProgress(progress);
        listener.onProgress(item, progress, position);
    }

    /**
     * Resets the item to NORMAL with zero progress and deletes the partial file at path, so a
     * later click can start the download again.
     */
    private static void onDownloadError(TypefaceInfo item, String path, TypefaceDownloadListener listener, int position, Throwable throwable) {
        item.setProgress(0f);
        item.setState(TypefaceStatus.NORMAL);
        FileUtils2.delete(path);
        listener.onComplete(item, false, position);
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public List<TypefaceInfo> getCollectedTypefaces() {
        return this.collectedTypefaces;
    }

    /**
     * 获取字体列表，列表项点击事件逻辑
     */
    public void onTypefaceClicked(String categoryId, int position, TypefaceDownloadListener listener) {
        List<TypefaceInfo> items;
        if (TextUtils.equals(categoryId, "collect_id")) {
            items = getCollectedTypefaces();
        } else {
            TypefaceGroup group = findGroupByCategoryId(categoryId);
            items = group != null ? group.typefaceInfoList : null;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        TypefaceInfo item = items.get(position);
        TypefaceStatus state = item.getState();
        // A NORMAL item starts a download and a DOWNLOADED item is selected; any other state, such
        // as DOWNLOADING, is ignored. position must be a valid index.
        switch (state) {
            case NORMAL:
                startDownload(categoryId, position, listener);
                break;
            case DOWNLOADED:
                selectTypeface(item);
                break;
        }
    }

    /**
     * Handles a collect page. A null result or a code other than 2000 reports false and changes
     * nothing. A refresh clears the collected list only after this check, so a failed refresh
     * keeps the old items.
     */
    private void onPageLoaded(Consumer<Boolean> callback, boolean isRefresh, int selectedPageNum, QuinResult result) {
        if (result == null || result.code != 2000) {
            callback.accept(false);
            return;
        }
        if (isRefresh) {
            collectedTypefaces.clear();
        }
        // An empty page reports true without touching pageNum or noMore.
        if (result.data == null || ((PageRecords) result.data).records == null
                || ((List) ((PageRecords) result.data).records).isEmpty()) {
            callback.accept(true);
            return;
        }
        List<TypefaceInfo> typefaces = (List<TypefaceInfo>) ((PageRecords) result.data).records;
        // Items with a non-empty id whose font file already exists locally are shown as
        // DOWNLOADED.
        for (TypefaceInfo it : typefaces) {
            File file = FontUtils.fontFile(it.getId());
            if (!TextUtils.isEmpty(it.getId()) && file.exists()) {
                it.setState(TypefaceStatus.DOWNLOADED);
            }
        }
        collectedTypefaces.addAll(typefaces);
        pageNum = selectedPageNum;
        noMore = !((PageRecords) result.data).isHasNextPage();
        // Saved so that initCategory can read them back.
        savedStateHandle.set(PAGE_NUM_KEY, pageNum);
        savedStateHandle.set(NO_MORE_KEY, noMore);
        callback.accept(true);
    }

    /**
     * Applies the same checks as onPageLoaded to the category's group list. When no group matches
     * the category, the page is dropped but still reported as true.
     */
    private void onCategoryPageLoaded(Consumer<Boolean> callback, String categoryId, boolean isRefresh, int selectedPageNum, QuinResult result) {
        if (result == null || result.code != 2000) {
            callback.accept(false);
            return;
        }
        List<TypefaceInfo> typefaces;
        TypefaceGroup typefaceGroup = findGroupByCategoryId(categoryId);
        if (isRefresh && typefaceGroup != null && typefaceGroup.typefaceInfoList != null) {
            typefaceGroup.typefaceInfoList.clear();
        }
        if (typefaceGroup == null || result.data == null || ((PageRecords) result.data).records == null
                || ((List) ((PageRecords) result.data).records).isEmpty()) {
            callback.accept(true);
            return;
        }
        typefaces = (List<TypefaceInfo>) ((PageRecords) result.data).records;
        // Page one rebuilds the list from scratch, creating it if absent, and puts the default
        // typeface first when listType is 1; later pages only append.
        if (selectedPageNum == 1) {
            if (typefaceGroup.typefaceInfoList == null) {
                typefaceGroup.typefaceInfoList = new ArrayList<>();
            } else {
                typefaceGroup.typefaceInfoList.clear();
            }
            if (listType == 1) {
                typefaceGroup.typefaceInfoList.add(repository.createDefaultTypeface());
            }
        }
        for (TypefaceInfo it : typefaces) {
            File file = FontUtils.fontFile(it.getId());
            if (!TextUtils.isEmpty(it.getId()) && file.exists()) {
                it.setState(TypefaceStatus.DOWNLOADED);
            }
        }
        typefaceGroup.typefaceInfoList.addAll(typefaces);
        pageNum = selectedPageNum;
        noMore = !((PageRecords) result.data).isHasNextPage();
        savedStateHandle.set(PAGE_NUM_KEY, pageNum);
        savedStateHandle.set(NO_MORE_KEY, noMore);
        callback.accept(true);
    }

    private static void emitFalseOnVipError(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    private static void emitFalseOnCategoryError(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    /**
     * In every callback, position echoes the index that was passed to startDownload.
     */
    public interface TypefaceDownloadListener {

        void onProgress(TypefaceInfo item, float progress, int position);

        void onComplete(TypefaceInfo item, boolean success, int position);
    }
}
