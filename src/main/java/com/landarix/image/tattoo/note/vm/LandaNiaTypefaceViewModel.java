/*
 * Loads pages of typefaces from TypefaceRepository into lists owned by the shared
 * LandaNiaEditViewModel. When categoryId equals editViewModel.collectCategoryId it fills the
 * collected list; otherwise it fills that category group's list. init must run before loadPage so
 * categoryId and editViewModel are set. The current page and the no-more flag are mirrored into
 * SavedStateHandle, and init restores them when the edit view model already holds a list. A click
 * picks an entry by position from the same list and either downloads its font, with
 * DownloadCallback turning downloader events into an Observable of progress, or selects it.
 * Selection updates selectedIdLive, typefaceLive and the edit view model together, and the
 * remaining methods report analytics events or query availability.
 */
package com.landarix.image.tattoo.note.vm;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import analytics2.Analytics;

import app.callbacks.AnalyticsParams;
import app.feedback2.IgnoreErrorConsumer;
import app.font.FontUtils;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.typeface.TypefaceRepository;

import callbacks.ResultConsumer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.ResourceMarkEvent;
import com.landarix.yxslib.util.FileUtils2;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import prefs.Preference;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import typeface.TypefaceAssets;
import typeface.TypefacePrefs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;

public class LandaNiaTypefaceViewModel extends BaseViewModel {
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";

    public static final int PAGE_SIZE = 20;
    public String categoryId;
    public boolean addDefaultType;

    /**
     * A preference-backed LiveData holding the selected typeface id, with "DEFAULT_TYPEFACE" as
     * its default. It is read during construction to load the initial value of typefaceLive.
     */
    public final Preference<String> selectedIdLive =
            TypefacePrefs.typefaceSpecWithDefault("tattooVipSelectedId", "DEFAULT_TYPEFACE");

    public final MutableLiveData<Typeface> typefaceLive =
            new MutableLiveData<>(FontUtils.loadTypeface((String) selectedIdLive.getValue()));

    public final TypefaceRepository repository = new TypefaceRepository();
    /**
     * A single download manager serves every download started by this view model. Each task is
     * started under the typeface id.
     */
    public final TaskManager<?> downloader = new OkDownloadManager(0);

    public LandaNiaEditViewModel editViewModel;
    /**
     * The last page that loaded successfully, where 0 means no page yet. noMore becomes true once
     * the server reports no next page.
     */
    public int currentPage;
    public boolean noMore;

    /**
     * Receives progress and the final result for a download, together with the list position of
     * the entry so the caller can refresh that row.
     */
    public interface DownloadListener {
        void onProgress(LandaNiaTypeface typeface, float progress, int position);

        void onFinished(LandaNiaTypeface typeface, boolean success, int position);
    }

    public LandaNiaTypefaceViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void init(LandaNiaEditViewModel mEditViewModel, String categoryId) {
        this.categoryId = categoryId;
        this.editViewModel = mEditViewModel;
        // Counters are restored only when the edit view model already has a list for this
        // category, so they match the cached data. Otherwise they keep their defaults of 0 and
        // false, and the next load starts from page 1.
        if (getCachedList() != null) {
            currentPage = (Integer) Optional.ofNullable(savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = (Boolean) Optional.ofNullable(savedStateHandle.get(NO_MORE_KEY)).orElse(Boolean.FALSE);
        }
    }

    public final List<LandaNiaTypeface> getCachedList() {
        return editViewModel.getNoteTypefaces(categoryId);
    }

    public LiveData<String> getSelectedIdLive() {
        return selectedIdLive;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public boolean hasNoMore() {
        return noMore;
    }

    public void setAddDefaultType(boolean addDefaultFaceType) {
        addDefaultType = addDefaultFaceType;
    }

    public void loadPage(final boolean initLoad, final boolean clearCache,
                         final LifecycleOwner owner, final Consumer<Boolean> onComplete) {
        // Only the collected category id goes to loadDefaultPage; every other id, including null,
        // goes to loadGroupPage. A null categoryId throws NullPointerException here.
        if (!categoryId.equals(editViewModel.collectCategoryId)) {
            loadGroupPage(categoryId, initLoad, clearCache, owner, onComplete);
        } else {
            loadDefaultPage(initLoad, clearCache, owner, onComplete);
        }
    }

    public void loadDefaultPage(final boolean initLoad, final boolean clearCache,
                                final LifecycleOwner owner, final Consumer<Boolean> onComplete) {
        // 首次加载不重复加载
        // 无更多数据不再加载
        // 清除缓存：强制加载页面
        if (initLoad && currentPage > 0 || noMore) {
            // The condition reads as (initLoad && currentPage > 0) || noMore. Without clearCache,
            // an initial load after page 2 has loaded, or any load once noMore is set, reports
            // success at once and sends no request.
            if (!clearCache) {
                onComplete.accept(true);
                return;
            }
        }

        // Resetting the counters makes a refresh start over. A non-initial load with clearCache
        // then also requests page 0 + 1 = 1.
        if (clearCache) {
            currentPage = 0;
            noMore = false;
        }
        // An initial load always requests page 1; otherwise the next page is requested, so
        // currentPage 3 gives 4.
        final int pageNumber = initLoad ? 1 : currentPage + 1;
        // The collected list asks for Integer.MAX_VALUE items per page.
        // PrinterManager.isPrimaryEndpoint chooses which repository call is used.
        Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> observable = PrinterManager.isPrimaryEndpoint() ?
                repository.fetchTypefaces(Integer.MAX_VALUE, pageNumber) :
                repository.fetchMyTypefaces(Integer.MAX_VALUE, pageNumber);
        // The subscription is kept in compositeDisposable and bound to the owner's destroy.
        // onComplete receives true for a handled success and false for a null result, a non-2000
        // code or an error.
        compositeDisposable.add(
                observable
                        .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                        .subscribe(result -> {
                                    if (result != null) {
                                        if (result.code == 2000) {
                                            if (clearCache) {
                                                // The clear runs before the empty check, so a
                                                // refresh that returns no records leaves the list
                                                // empty and reports true. currentPage and noMore
                                                // then stay at the 0 and false set by the reset.
                                                editViewModel.getNoteTypefaceList().clear();
                                            }
                                            if (result.data == null || result.data.records == null || result.data.records.isEmpty()) {
                                                onComplete.accept(true);
                                                return;
                                            }
                                            List<LandaNiaTypeface> typeList = result.data.records;
                                            if (clearCache) {
                                                editViewModel.getNoteTypefaceList().clear();
                                            }
                                            // ignored stays true unless this page holds a
                                            // downloaded entry whose id equals the stored
                                            // selection. While scanning, each entry is marked
                                            // collected, and any entry with a non-empty id and an
                                            // existing font file is marked DOWNLOADED. Entries
                                            // without a local file keep the state they arrived
                                            // with.
                                            boolean ignored = true;
                                            String selectedId = this.selectedIdLive.getValue();
                                            for (LandaNiaTypeface ncTypeface : typeList) {
                                                ncTypeface.setIsCollect(true);
                                                final File typefaceFile = FontUtils.fontFile(ncTypeface.getId());
                                                if (!TextUtils.isEmpty(ncTypeface.getId()) && typefaceFile.exists()) {
                                                    ncTypeface.state = LandaNiaTypeface.STATE.DOWNLOADED;
                                                    if (ignored && TextUtils.equals(selectedId, ncTypeface.getId())) {
                                                        ignored = false;
                                                    }
                                                }
                                            }
                                            if (ignored) {
                                                selectTypeface(null);
                                            }
                                            // A page is appended to the shared collected list.
                                            // Only after that are the counters advanced and saved,
                                            // so a failed request leaves currentPage unchanged and
                                            // the same page is requested next time.
                                            editViewModel.getNoteTypefaceList().addAll(typeList);
                                            currentPage = pageNumber;
                                            noMore = !result.data.isHasNextPage();
                                            // Both counters are saved so init can restore them
                                            // when the view model is recreated over an existing
                                            // list.
                                            savedStateHandle.set(PAGE_NUM_KEY, currentPage);
                                            savedStateHandle.set(NO_MORE_KEY, noMore);
                                            onComplete.accept(true);
                                        } else {
                                            onComplete.accept(false);
                                            return;
                                        }
                                    } else {
                                        onComplete.accept(false);
                                        return;
                                    }
                                }
                                , error -> onComplete.accept(false))
        );
    }

    /**
     * Works like loadDefaultPage, with isRefresh in the role of clearCache. It requests PAGE_SIZE
     * (20) items per page and stores them in the group found by editViewModel.findCategoryGroup.
     */
    public void loadGroupPage(String categoryId4Load, final boolean initLoad, final boolean isRefresh,
                              final LifecycleOwner owner, final Consumer<Boolean> onComplete) {
        // 首次加载不重复加载
        // 无更多数据不再加载
        // 清除缓存：强制加载页面
        if (initLoad && currentPage > 0 || noMore) {
            if (!isRefresh) {
                onComplete.accept(true);
                return;
            }
        }

        if (isRefresh) {
            currentPage = 0;
            noMore = false;
        }
        final int pageNumber = initLoad ? 1 : currentPage + 1;
        Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> observable = PrinterManager.isPrimaryEndpoint() ?
                repository.fetchTypefacesByCategory(categoryId4Load, PAGE_SIZE, pageNumber) :
                repository.fetchTypefacesByCategoryFiltered(categoryId4Load, PAGE_SIZE, pageNumber);
        compositeDisposable.add(
                observable
                        .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                        .subscribe(result -> {
                                    if (result != null) {
                                        if (result.code == 2000) {
                                            final TattooTypefaceGroup group = editViewModel.findCategoryGroup(categoryId4Load);
                                            // On a refresh the group's list is cleared before the
                                            // result is checked, so a refresh with no records
                                            // still empties it.
                                            if (isRefresh && group != null && group.noteTypefaceList != null) {
                                                group.noteTypefaceList.clear();
                                            }
                                            List<LandaNiaTypeface> typeList = result.data == null ? null : result.data.records;
                                            // A missing group or an empty page reports success
                                            // without moving the counters, unless addDefaultType
                                            // is set. With addDefaultType set, the method goes on
                                            // with the empty list, or a new one when records is
                                            // null, so the default entry can still be added and
                                            // the counters updated.
                                            if (group == null || result.data == null || result.data.records == null || result.data.records.isEmpty()) {
                                                if (!addDefaultType) {
                                                    onComplete.accept(true);
                                                    return;
                                                } else {
                                                    if (typeList == null) {
                                                        typeList = new ArrayList<>();
                                                    }
                                                }
                                            }

                                            // 首次加载，刷新，清空
                                            if (pageNumber == 1 && group != null) {
                                                // Page 1 always starts the group's list fresh and
                                                // creates it when absent. This guarantees a non-null
                                                // list for the addAll below, and later pages append
                                                // to the list made here.
                                                if (group.noteTypefaceList == null) {
                                                    group.noteTypefaceList = new ArrayList<>();
                                                } else {
                                                    group.noteTypefaceList.clear();
                                                }
                                            }

                                            boolean ignored = true;
                                            String selectId = this.selectedIdLive.getValue();
                                            // Marks entries whose font file already exists as
                                            // DOWNLOADED and notes whether the stored selection is
                                            // among them, in the same way as loadDefaultPage.
                                            for (LandaNiaTypeface ncTypeface : typeList) {
                                                final File typefaceFile = FontUtils.fontFile(ncTypeface.getId());
                                                if (!TextUtils.isEmpty(ncTypeface.getId()) && typefaceFile.exists()) {
                                                    ncTypeface.state = LandaNiaTypeface.STATE.DOWNLOADED;
                                                    if (ignored && TextUtils.equals(selectId, ncTypeface.getId())) {
                                                        ignored = false;
                                                    }
                                                }
                                            }
                                            if (ignored) {
                                                selectTypeface(null);
                                            }

                                            // 首次加载添加默认行为类型 DEFAULT_TYPEFACE
                                            if (addDefaultType && pageNumber == 1) {
                                                // A DEFAULT_TYPEFACE entry is inserted at index 0 on
                                                // page 1 only, so 20 fetched entries become 21 with
                                                // the default first. Later pages leave it alone.
                                                final LandaNiaTypeface defaultTypeface = new LandaNiaTypeface();
                                                defaultTypeface.setId("DEFAULT_TYPEFACE");
                                                typeList.add(0, defaultTypeface);
                                            }

                                            if (group != null) {
                                                // With no group, the page is not stored anywhere,
                                                // yet the counters below still advance.
                                                group.noteTypefaceList.addAll(typeList);
                                            }
                                            currentPage = pageNumber;
                                            // A null data payload is treated as the last page.
                                            noMore = result.data == null || !result.data.isHasNextPage();
                                            savedStateHandle.set(PAGE_NUM_KEY, currentPage);
                                            savedStateHandle.set(NO_MORE_KEY, noMore);
                                            onComplete.accept(true);
                                        } else {
                                            onComplete.accept(false);
                                            return;
                                        }
                                    } else {
                                        onComplete.accept(false);
                                        return;
                                    }
                                }
                                , error -> onComplete.accept(false))
        );
    }

    /**
     * Resolves the same list that loadPage filled for this category and returns silently when the
     * group is missing or the list is empty. position must be a valid index into that list.
     */
    public void onTypefaceClicked(String categoryId, LifecycleOwner owner, int position, DownloadListener callback) {
        List<LandaNiaTypeface> typeList;
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            typeList = editViewModel.getNoteTypefaceList();
        } else {
            final TattooTypefaceGroup group = editViewModel.findCategoryGroup(categoryId);
            if (group == null) { return; }
            typeList = group.noteTypefaceList;
        }
        if (typeList == null || typeList.isEmpty()) { return; }
        final LandaNiaTypeface ncTypeface = typeList.get(position);
        // Default entries need no file, so they are selected directly and the category becomes the
        // current one.
        if (ncTypeface.isDefaultTypeface()) {
            selectTypeface(ncTypeface);
            editViewModel.selectCategory(categoryId);
        } else {
            // NORMAL starts a download, and DOWNLOADED selects the entry and its category.
            // DOWNLOADING and any other state are ignored, so repeated taps while a file is being
            // fetched start nothing.
            switch (ncTypeface.state) {
                case NORMAL:
                    download(categoryId, owner, position, callback);
                    break;
                case DOWNLOADED:
                    selectTypeface(ncTypeface);
                    editViewModel.selectCategory(categoryId);
                    break;
                case DOWNLOADING:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves the entry exactly as onTypefaceClicked does, then downloads its font from
     * getTypefaceUrl into the typeface directory under the entry's id.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void download(String categoryId, LifecycleOwner owner, int position, @NonNull DownloadListener callback) {
        List<LandaNiaTypeface> typeList;
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) {
            typeList = editViewModel.getNoteTypefaceList();
        } else {
            final TattooTypefaceGroup group = editViewModel.findCategoryGroup(categoryId);
            if (group == null) { return; }
            typeList = group.noteTypefaceList;
        }
        if (typeList == null || typeList.isEmpty()) { return; }

        final LandaNiaTypeface ncTypeface = typeList.get(position);
        final String fontDirectory = TypefaceAssets.typefaceDir;
        // If the directory cannot be created, the failure is reported before the entry's state is
        // touched, so it stays clickable.
        if (!FileUtils2.mkdirs(fontDirectory)) {
            callback.onFinished(ncTypeface, false, position);
            return;
        }
        // The state is set before the download starts, so a click during the download falls into
        // the ignored DOWNLOADING case.
        ncTypeface.state = LandaNiaTypeface.STATE.DOWNLOADING;
        // The target path is the typeface directory, a separator and the id; an id "abc" gives
        // typefaceDir/abc.
        final String filePath = TextUtils.join(File.separator, new Object[]{fontDirectory, ncTypeface.getId()});
        // Each download gets its own Observable. DownloadCallback pushes progress into its
        // emitter, and binding to the owner ends delivery when the owner is destroyed.
        Observable.<Float>create(emitter ->
                downloader.start(ncTypeface.getId(),
                        ncTypeface.getTypefaceUrl(),
                        filePath,
                        new DownloadCallback(emitter, ncTypeface, filePath)
                )).compose(LifecycleObservables.bindUntilDestroy(owner)).
                subscribe(aFloat -> {
                            // Progress is stored on the entry as well as forwarded, so a row
                            // rebuilt later can show it.
                            ncTypeface.progress = aFloat;
                            callback.onProgress(ncTypeface, ncTypeface.progress, position);
                        }
                        , error -> {
                            // On an error the entry returns to NORMAL with zero progress, and the
                            // partial file is deleted so a later existence check does not treat it
                            // as downloaded.
                            ncTypeface.progress = 0;
                            ncTypeface.state = LandaNiaTypeface.STATE.NORMAL;
                            FileUtils2.delete(filePath);
                            callback.onFinished(ncTypeface, false, position);
                        }, () -> {
                            // Completion happens for both outcomes. Success is taken from the
                            // state set by onResult, so a failed onResult reaches this callback
                            // with false.
                            callback.onFinished(ncTypeface, ncTypeface.state == LandaNiaTypeface.STATE.DOWNLOADED, position);
                        });
    }

    public void selectTypeface(LandaNiaTypeface noteTypeface) {
        if (noteTypeface == null) { return;}
        final String id = noteTypeface.getId();
        // A null VIP flag counts as false. The flag is stored under "tattooLastIsVip" before the
        // id changes.
        boolean isVip = noteTypeface.isIsVip() != null && noteTypeface.isIsVip();
        TypefacePrefs.writeTypeface("tattooLastIsVip", isVip);
        selectedIdLive.setValue(id);
        // Default entries get the default typeface; every other entry is loaded from its font by
        // id. The edit view model is told last, after both LiveData values are set.
        final Typeface sampledTypeface = noteTypeface.isDefaultTypeface() ?
                FontUtils.loadDefaultTypeface() :
                FontUtils.loadTypeface(id);
        typefaceLive.setValue(sampledTypeface);

        editViewModel.selectTypeface(noteTypeface);
    }

    /**
     * Updates only the id and typeface LiveData, without touching the VIP flag or the edit view
     * model. It writes each value only when it differs, and the Typeface check compares
     * references.
     */
    public void applyTypeface(String id) {
        if (!TextUtils.equals(selectedIdLive.getValue(), id)) {
            selectedIdLive.setValue(id);
        }
        final Typeface sampledTypeface = TextUtils.equals("DEFAULT_TYPEFACE", id) ?
                FontUtils.loadDefaultTypeface() : FontUtils.loadTypeface(id);
        if (sampledTypeface != typefaceLive.getValue()) {
            typefaceLive.setValue(sampledTypeface);
        }
    }

    /**
     * Empty handlers with the signatures of consumers of a result and of an error; calling them
     * has no effect.
     */
    public static void ignoreResult(QuinResult ignored) throws Throwable {
    }

    public static void ignoreError(Throwable ignored) throws Throwable {
    }

    /**
     * Bridges TaskManager.Listener callbacks to one download's emitter. onStart emits 0 and
     * onProgress emits fractions. onResult updates the entry's state and completes the stream.
     */
    public class DownloadCallback implements TaskManager.Listener {
        final ObservableEmitter<Float> emitter;
        final LandaNiaTypeface noteTypeface;
        final String filePath;

        DownloadCallback(ObservableEmitter<Float> singleEmitter, LandaNiaTypeface noteTypeface, String filePath) {
            this.emitter = singleEmitter;
            this.noteTypeface = noteTypeface;
            this.filePath = filePath;
        }

        @Override
        public void onStart(@NonNull String id) {
            this.emitter.onNext(0.0f);
        }

        @Override
        public void onResult(@NonNull String id, boolean success) {
            if (success) {
                // On success the entry is marked DOWNLOADED with full progress. On failure it goes
                // back to NORMAL and the file at filePath is deleted.
                noteTypeface.progress = 1.0f;
                noteTypeface.state = LandaNiaTypeface.STATE.DOWNLOADED;
            } else {
                noteTypeface.progress = 0f;
                noteTypeface.state = LandaNiaTypeface.STATE.NORMAL;
                FileUtils2.delete(filePath);
            }
            // The stream completes for both outcomes; the subscriber reads the state set just
            // above to tell success from failure.
            emitter.onComplete();
        }

        @Override
        public void onProgress(@NonNull String id, long downloadLength, long contentLength) {
            // This is the fraction of bytes downloaded, e.g. 512 of 2048 gives 0.25. An unknown
            // contentLength (0 or less) reports nothing.
            if (contentLength <= 0) {
                return;
            }
            this.emitter.onNext(downloadLength / (float) contentLength);
        }
    }

    // 跟踪列表布局字体的点击量
    public void trackFontLayoutView() {
        // The event carries the current machine name and the server language code.
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_editNote_text_font_layout", params);
    }

    // 跟踪字体收藏点击
    public void trackFavoriteClick(String typefaceName) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "favorite", typefaceName);
        Analytics.reportEventWithParams("ac_editNote_text_font_favorite", params);
    }

    // 跟踪标签点击
    public void trackLabelClick(String labelName) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "labelname", labelName);
        Analytics.reportEventWithParams("ac_editNote_text_font_label", params);
    }

    // 跟踪字体点击次数
    @android.annotation.SuppressLint("CheckResult")
    public void trackTypefaceClick(String typefaceId) {
        // The click is submitted with the machine name. The result goes to a ResultConsumer and
        // any error to an IgnoreErrorConsumer.
        repository.submitTypefaceCode("typeface_click", typefaceId, PrinterManager.getInstance().getMachineName())
                .subscribe(new ResultConsumer(0), new IgnoreErrorConsumer(0));
    }

    // 检查类型的使用状态
    public void checkTypefaceAvailable(String typefaceId, LifecycleOwner owner, Consumer<Boolean> onComplete) {
        // Reports true only when the result code is 2000; a null result, any other code or an
        // error reports false. PrinterManager.isPrimaryEndpoint chooses which query is used.
        Single<QuinResult<Boolean>> observable = PrinterManager.isPrimaryEndpoint() ?
                repository.queryTypefaceStatus(typefaceId) :
                repository.queryTypefaceAvailability(typefaceId);
        compositeDisposable.add(
                observable
                        .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                        .subscribe(result -> {
                                    if (result != null) {
                                        onComplete.accept(result.code == 2000);
                                    } else {
                                        onComplete.accept(false);
                                    }
                                }
                                , error -> onComplete.accept(false))
        );
    }

    public void trackClick(int position, @NonNull LandaNiaTypeface typeface, String layoutName,
                           @androidx.annotation.Nullable String tagId, @androidx.annotation.Nullable String tagName) {
        final AppElementClickEvent clickEvent =
                buildClickEvent(position, typeface, layoutName, tagId, tagName);
        // No event is sent when buildClickEvent returns null, which happens for the default entry
        // or when building the event throws.
        if (clickEvent != null) {
            AppElementClickEvent.trackEvent(clickEvent);
        }
    }

    public void trackResourceMark(LandaNiaTypeface typeface, int position, String layoutName) {
        ResourceMarkEvent markEvent = new ResourceMarkEvent();
        markEvent.setResourceType("字体");
        markEvent.setResourceId(typeface.getId());
        markEvent.setResourceName(typeface.getTypefaceName());
        markEvent.setPosition(position);
        // An entry counts as free when its VIP flag is null or false. The position is sent exactly
        // as given.
        markEvent.setFree(typeface.isIsVip() == null || !typeface.isIsVip());
        markEvent.setTabName(layoutName);
        ResourceMarkEvent.trackEvent(markEvent);
    }

    @androidx.annotation.Nullable
    public AppElementClickEvent buildClickEvent(
            int position, @NonNull LandaNiaTypeface typeface,
            String layoutName, @androidx.annotation.Nullable String tagId, @androidx.annotation.Nullable String tagName) {
        // The default entry is never reported.
        if (typeface.isDefaultTypeface()) { return null; }
        AppElementClickEvent event;
        try {
            event = new AppElementClickEvent();
            event.setResourceType("纹身字体");
            event.setResourceId(typeface.getId());
            event.setResourceName(typeface.getTypefaceName());
            // Click positions are one-based, so the first list entry, index 0, is reported as 1
            // for both position fields.
            event.setPosition(position + 1);
            event.setElementPosition(position + 1);
            event.setType(0);
            event.setFree(typeface.isIsVip() == null || !typeface.isIsVip());
            event.setTabName(layoutName);
            event.setElementType("resource");
            event.setTagId(tagId);
            event.setTagName(tagName);
            event.setPageCode("00045");
            event.setPageName("tattoo_freestyle");
            event.setPageTitle("纹身-自由编辑");
        } catch (Exception e) {
            return null;
        }
        return event;
    }
}
