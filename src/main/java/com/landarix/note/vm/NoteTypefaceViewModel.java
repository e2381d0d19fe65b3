/*
 * Pages typeface lists from a TypefaceRepository into lists owned by NoteEditViewModel: the flat
 * list for the collect category, or the list of a per-category TypefaceGroup. The page number and
 * no-more flag are kept in fields and mirrored into the SavedStateHandle so setup can restore
 * them. After each page, entries whose font file exists are marked downloaded. A click either
 * selects a downloaded entry, updating the stored id, the Typeface LiveData and the edit view
 * model, or starts a download whose progress flows through DownloadListener into a
 * TypefaceCallback. setup must run before paging or click handling, because those paths
 * dereference editViewModel and categoryId.
 */
package com.landarix.note.vm;

import typeface.TypefacePrefs;

import typeface.TypefaceAssets;

import app.font.FontUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.note.data.TypefaceRepository;
import app.note.data.TypefaceRepositoryImpl2;

import app.printer3.PrinterManager;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceMarkEvent;
import com.landarix.yxslib.util.FileUtils2;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import app.callbacks.AnalyticsParams;

import analytics2.Analytics;

import prefs.Preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class NoteTypefaceViewModel extends BaseViewModel {

    /**
     * Receives download progress for the entry at position, then one completion whose success flag
     * comes from the entry's final state.
     */
    public interface TypefaceCallback {

        void onProgress(NoteTypeface model, float progress, int position);

        void onComplete(NoteTypeface model, boolean success, int position);
    }

    /**
     * Page size sent with every list and search request.
     */
    public static final int pageSize = 100;
    /**
     * Grid width used to turn a flat position into a row and column for click tracking.
     */
    public static final int columnCount = 4;

    /**
     * SavedStateHandle keys under which currentPage and noMore are saved after each loaded page
     * and read back in setup.
     */
    public static final String pageNumKey = "pageNum";
    public static final String noMoreKey = "noMore";

    /**
     * Single download manager shared by every download this view model starts.
     */
    public final TaskManager<?> downloader = new OkDownloadManager(0);
    public NoteEditViewModel editViewModel;

    /**
     * Persisted id of the selected typeface; getSelectedId returns this same object as LiveData,
     * so observers see each change.
     */
    public final Preference<String> selectedIdStore = TypefacePrefs.typefaceSpec(getVipSelectedIdKey());
    /**
     * Starts with the Typeface loaded for the stored id at construction time.
     */
    public final MutableLiveData<Typeface> typefaceLive = new MutableLiveData<Typeface>(
            FontUtils.loadTypeface(selectedIdStore.getValue())
    );

    /**
     * Index of an entry chosen by selectFirstDownloaded that still needs downloading; -1 means
     * none.
     */
    public int pendingPosition = -1;

    /**
     * Returns the pending index and resets it to -1, so each pending position is handled at most
     * once.
     */
    public int consumePendingPosition() {
        final int p = pendingPosition;
        pendingPosition = -1;
        return p;
    }

    /**
     * Built through the overridable createRepository during field initialisation.
     */
    public final TypefaceRepository repository = createRepository();

    public String categoryId;
    /**
     * Last successfully loaded page, 0 when nothing has been loaded; noMore is true once the
     * server reported no next page.
     */
    public int currentPage;
    public boolean noMore;

    /**
     * Tab index; 1 enables inserting the current typeface and auto-selecting on the first page,
     * and it is sent as a 1-based tag position when tracking.
     */
    public int tabPosition;

    public NoteTypefaceViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public TypefaceRepository createRepository() {
        return new TypefaceRepositoryImpl2();
    }

    /**
     * Must be called before the other methods. Paging state is restored only when the edit view
     * model already holds a list for this category; otherwise currentPage and noMore keep their
     * defaults of 0 and false.
     */
    public void setup(NoteEditViewModel editViewModel, String categoryId) {
        this.categoryId = categoryId;
        this.editViewModel = editViewModel;

        if (getTypefaceList() != null) {
            // Optional falls back to 0 and false when the handle holds no saved value.
            currentPage = (Integer) Optional.ofNullable(savedStateHandle.get(pageNumKey)).orElse(0);
            noMore = (Boolean) Optional.ofNullable(savedStateHandle.get(noMoreKey)).orElse(Boolean.FALSE);
        }
    }

    private List<NoteTypeface> getTypefaceList() {
        return editViewModel.getTypefacesOfCategory(categoryId);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public LiveData<String> getSelectedId() {
        return selectedIdStore;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public String getLastIsVipKey() {
        return "lastIsVip";
    }

    public String getVipSelectedIdKey() {
        return "vipSelectedId";
    }

    /**
     * Same key as the VIP selected id.
     */
    public String getSelectedIdKey() {
        return getVipSelectedIdKey();
    }

    /**
     * The collect category pages the flat list through loadPage, and any other category pages its
     * group through loadCategoryPage; a null categoryId throws here.
     */
    public void refreshPage(
            boolean memoryFirst,
            boolean reload,
            LifecycleOwner owner,
            Consumer<Boolean> callback
    ) {
        if (!categoryId.equals(editViewModel.collectCategoryId)) {
            loadCategoryPage(categoryId, memoryFirst, reload, owner, callback);
        } else {
            loadPage(memoryFirst, reload, owner, callback);
        }
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadPage(boolean memoryFirst, boolean reload, LifecycleOwner owner, Consumer<Boolean> callback) {
        // && binds tighter than ||, so without reload the request is skipped when a page is
        // already loaded in memory-first mode or there are no more pages; e.g. memoryFirst true
        // and currentPage 2 calls back true with no request.
        if ((memoryFirst && currentPage > 0 || noMore) && !reload) {
            callback.accept(true);
            return;
        }
        // Reload restarts paging so the next page number is computed from 0.
        if (reload) {
            currentPage = 0;
            noMore = false;
        }
        // Memory-first always requests page 1; otherwise the next page, e.g. currentPage 3
        // requests page 4, and after a reload page 1.
        final int pageNum = memoryFirst ? 1 : currentPage + 1;
        // The request is tied to the owner's lifecycle; a result goes to handlePageResult and an
        // error reports false.
        repository.listTypefaces(pageSize, pageNum)
                .compose(LifecycleObservables.<QuinResult>bindSingleUntilDestroy(owner))
                .subscribe(r -> handlePageResult(reload, callback, pageNum, r),
                        throwable -> onPageError(callback, throwable));
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadCategoryPage(
            String categoryId,
            boolean memoryFirst,
            boolean reload,
            LifecycleOwner owner, Consumer<Boolean> callback
    ) {
        if ((memoryFirst && currentPage > 0 || noMore) && !reload) {
            callback.accept(true);
            return;
        }
        if (reload) {
            currentPage = 0;
            noMore = false;
        }
        final int pageNum = memoryFirst ? 1 : currentPage + 1;
        // Same flow as loadPage, but the result goes to the static loadCategoryPage, which fills
        // the category's TypefaceGroup.
        repository.searchTypefaces(categoryId, pageSize, pageNum)
                .compose(LifecycleObservables.<QuinResult>bindSingleUntilDestroy(owner))
                .subscribe(r -> loadCategoryPage(this, categoryId, reload, callback, pageNum, owner, r),
                        throwable -> onCategoryError(callback, throwable));
    }

    /**
     * Code 2000 counts as success; any other code or a null result reports false and leaves the
     * list and paging untouched.
     */
    private void handlePageResult(boolean reload, Consumer<Boolean> callback, int pageNum, QuinResult r) throws Throwable {
        if (r != null) {
            if (r.code == 2000) {
                // On reload the flat list is cleared before the records are checked, so a reload
                // that returns an empty page leaves the list empty.
                if (reload) {
                    final List<NoteTypeface> list = editViewModel.getTypefaceList();
                    list.clear();
                }
                // An empty or missing page reports true but does not advance currentPage or change
                // noMore.
                if (r.data == null || ((PageRecords) r.data).records == null
                        || ((List<?>) ((PageRecords) r.data).records).isEmpty()) {
                    callback.accept(true);
                    return;
                }
                final List<NoteTypeface> typefaceList = (List<NoteTypeface>) ((PageRecords) r.data).records;
                if (reload) {
                    editViewModel.getTypefaceList().clear();
                }
                // Marks each entry with a non-empty id and an existing font file as downloaded,
                // and notes whether the stored selected id is among them.
                final String vipSelectedId = selectedIdStore.getValue();
                boolean noSelected = true;
                for (NoteTypeface model : typefaceList) {
                    final File file = FontUtils.fontFile(model.getId());
                    if (!TextUtils.isEmpty(model.getId()) && file.exists()) {
                        model.state = NoteTypeface.STATE.DOWNLOADED;
                        if (noSelected && TextUtils.equals(vipSelectedId, model.getId())) {
                            noSelected = false;
                        }
                    }
                }
                // selectTypeface returns at once for null, so the current selection is unchanged.
                if (noSelected) {
                    selectTypeface(null);
                }
                // Appends the page, advances paging from the server's hasNextPage and saves both
                // values so a recreated view model resumes from this page.
                editViewModel.getTypefaceList().addAll(typefaceList);
                currentPage = pageNum;
                noMore = !((PageRecords) r.data).isHasNextPage();
                savedStateHandle.set(pageNumKey, currentPage);
                savedStateHandle.set(noMoreKey, noMore);

                callback.accept(true);
            } else {
                callback.accept(false);
            }
        } else {
            callback.accept(false);
        }
    }

    /**
     * The error itself is not inspected; only failure is reported.
     */
    private static void onPageError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    private static void onCategoryError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void checkTypefaceVip(String id, LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.isTypefaceActive(id)
                .compose(LifecycleObservables.<QuinResult>bindSingleUntilDestroy(owner))
                .subscribe(r -> notifyResultCode(callback, r),
                        throwable -> onResultError(callback, throwable));
    }

    private static void notifyResultCode(Consumer<Boolean> callback, QuinResult r) throws Throwable {
        if (r != null) {
            callback.accept(r.code == 2000);
        } else {
            callback.accept(false);
        }
    }

    private static void onResultError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void trackTypefaceClick(String id) {
        // Fire-and-forget request with no lifecycle binding; both the result and any error are
        // ignored.
        repository.bindBluetoothTypeface("typeface_click", id, PrinterManager.getInstance().getMachineName())
                .subscribe(
                        result -> {
                        },
                        throwable -> {
                        }
                );
    }

    /**
     * Sends the printer machine name and the server language code with the layout event.
     */
    public void reportLayoutEvent() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_editNote_text_font_layout", params);
    }

    public void reportFavoriteEvent(String action) {
        final HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "favorite", action);
        Analytics.reportEventWithParams("ac_editNote_text_font_favorite", params);
    }

    public void reportLabelEvent(String label) {
        final HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "labelname", label);
        Analytics.reportEventWithParams("ac_editNote_text_font_label", params);
    }

    /**
     * Null is ignored. Otherwise the VIP flag is written under the lastIsVip key, the id is
     * stored, which notifies getSelectedId observers, the Typeface is loaded into typefaceLive and
     * the edit view model is told about the selection.
     */
    public void selectTypeface(NoteTypeface newTypeface) {
        if (newTypeface == null) return;
        String typefaceId = newTypeface.getId();
        boolean isVip = newTypeface.isVip();
        TypefacePrefs.writeTypeface(getLastIsVipKey(), isVip);
        selectedIdStore.setValue(typefaceId);
        Typeface typeface = FontUtils.loadTypeface(typefaceId);
        typefaceLive.setValue(typeface);
        editViewModel.setSelectedTypeface(newTypeface);
    }

    /**
     * Unlike selectTypeface, this neither writes the VIP flag nor informs the edit view model; it
     * only updates values that differ, comparing ids by text and Typefaces by reference, to avoid
     * redundant emissions.
     */
    public void syncSelectedTypeface(String typefaceId) {
        if (!TextUtils.equals(selectedIdStore.getValue(), typefaceId)) {
            selectedIdStore.setValue(typefaceId);
        }
        Typeface typeface = FontUtils.loadTypeface(typefaceId);
        if (typeface != typefaceLive.getValue()) {
            typefaceLive.setValue(typeface);
        }
    }

    /**
     * Success handler for category pages. It writes into the TypefaceGroup found for categoryId
     * and updates the given view model's paging state.
     */
    private static void loadCategoryPage(
            NoteTypefaceViewModel webTypefaceViewModel,
            String categoryId,
            boolean reload,
            Consumer<Boolean> callback,
            int pageNum,
            LifecycleOwner owner,
            QuinResult r
    ) {
        if (r != null) {
            if (r.code == 2000) {
                final TypefaceGroup typefaceGroup = webTypefaceViewModel.editViewModel.findTypefaceGroup(categoryId);
                // On reload the group's list is cleared before the records are checked, so an
                // empty reload result leaves the group empty.
                if (reload) {
                    if (typefaceGroup != null && typefaceGroup.noteTypefaceList != null) {
                        typefaceGroup.noteTypefaceList.clear();
                    }
                }
                // A missing group or an empty page reports true without changing paging.
                if (typefaceGroup == null
                        || r.data == null
                        || ((PageRecords) r.data).records == null
                        || ((List<?>) ((PageRecords) r.data).records).isEmpty()) {
                    callback.accept(true);
                    return;
                }
                final List<NoteTypeface> typefaceList = (List<NoteTypeface>) ((PageRecords) r.data).records;
                // Page 1 rebuilds the group list from scratch, creating it when null; on tab 1 the
                // repository's current typeface is placed first, ahead of the page's records.
                if (pageNum == 1) {
                    if (typefaceGroup.noteTypefaceList == null) {
                        typefaceGroup.noteTypefaceList = new ArrayList<>();
                    } else {
                        typefaceGroup.noteTypefaceList.clear();
                    }
                    if (webTypefaceViewModel.tabPosition == 1) {
                        typefaceGroup.noteTypefaceList.add(webTypefaceViewModel.repository.getCurrentTypeface());
                    }
                }
                final String vipSelectedId = webTypefaceViewModel.selectedIdStore.getValue();
                boolean noSelected = true;
                for (NoteTypeface model : typefaceList) {
                    final File file = FontUtils.fontFile(model.getId());
                    if (!TextUtils.isEmpty(model.getId()) && file.exists()) {
                        model.state = NoteTypeface.STATE.DOWNLOADED;
                        if (noSelected && TextUtils.equals(vipSelectedId, model.getId())) {
                            noSelected = false;
                        }
                    }
                }
                if (noSelected) {
                    webTypefaceViewModel.selectTypeface(null);
                }
                // Appends the page, then updates and saves paging exactly as handlePageResult does
                // for the flat list.
                typefaceGroup.noteTypefaceList.addAll(typefaceList);
                webTypefaceViewModel.currentPage = pageNum;
                webTypefaceViewModel.noMore = !((PageRecords) r.data).isHasNextPage();
                webTypefaceViewModel.savedStateHandle.set(pageNumKey, webTypefaceViewModel.currentPage);
                webTypefaceViewModel.savedStateHandle.set(noMoreKey, webTypefaceViewModel.noMore);

                // Runs after the list is filled, so the auto-selection scan sees this page's
                // entries.
                webTypefaceViewModel.selectFirstDownloaded(typefaceGroup, categoryId, pageNum, owner);

                callback.accept(true);
            } else {
                callback.accept(false);
            }
        } else {
            callback.accept(false);
        }
    }

    /**
     * Auto-selects only on page 1 of tab 1, for a non-empty category other than the collect
     * category, and only while no selected id is stored.
     */
    public final void selectFirstDownloaded(
            TypefaceGroup typefaceGroup,
            String categoryId,
            int pageNum,
            LifecycleOwner owner
    ) {
        if (pageNum != 1) return;
        if (tabPosition != 1) return;
        if (TextUtils.isEmpty(categoryId)) return;
        if (TextUtils.equals(categoryId, editViewModel.collectCategoryId)) return;
        if (editViewModel == null) return;
        // A non-empty stored id means a selection already exists, so it is kept.
        if (!TextUtils.isEmpty((CharSequence) TypefacePrefs.readTypeface(getVipSelectedIdKey()))) return;
        if (typefaceGroup.noteTypefaceList == null || typefaceGroup.noteTypefaceList.isEmpty()) return;
        NoteTypeface model = null;
        int findIdx = -1;
        // Finds the first non-null entry that is not a default typeface; e.g. if entry 0 is a
        // default typeface and entry 1 is not, findIdx is 1.
        for (int i = 0, s = typefaceGroup.noteTypefaceList.size(); i < s; i++) {
            model = typefaceGroup.noteTypefaceList.get(i);
            if (model != null && !model.isDefaultTypeface()) {
                findIdx = i;
                break;
            }
        }
        // When no entry matches, model holds the last element but findIdx stays -1, so nothing is
        // selected.
        if (model == null || findIdx < 0) return;
        // A downloaded entry is selected now; otherwise its index is left in pendingPosition for
        // the caller to pick up through consumePendingPosition.
        if (model.state == NoteTypeface.STATE.DOWNLOADED) {
            selectTypeface(model);
            editViewModel.selectTypeface(categoryId, model);
        } else {
            pendingPosition = findIdx;
        }
    }

    /**
     * Uses the same list-resolution rule as refreshPage: the collect tab uses the flat list, any
     * other tab uses its group's list. position must be a valid index into that list.
     */
    public void onTypefaceClick(
            String tabId,
            LifecycleOwner owner,
            int position,
            TypefaceCallback callback
    ) {
        final List<NoteTypeface> typefaceList;
        if (TextUtils.equals(tabId, editViewModel.collectCategoryId)) {
            typefaceList = editViewModel.getTypefaceList();
        } else {
            final TypefaceGroup typefaceGroup = editViewModel.findTypefaceGroup(tabId);
            if (typefaceGroup == null) return;
            typefaceList = typefaceGroup.noteTypefaceList;
        }
        if (typefaceList == null || typefaceList.isEmpty()) {
            return;
        }
        final NoteTypeface model = typefaceList.get(position);
        // NORMAL starts a download and DOWNLOADED selects; any other state, such as DOWNLOADING,
        // is ignored, so repeated taps during a download do nothing.
        switch (model.state) {
            case NORMAL:
                downloadTypeface(tabId, owner, position, callback);
                break;
            case DOWNLOADED:
                selectTypeface(model);
                editViewModel.selectTypeface(tabId, model);
                break;
        }
    }

    @android.annotation.SuppressLint("CheckResult")
    public void downloadTypeface(
            String tabId,
            LifecycleOwner lifecycleOwner,
            int position,
            @NonNull TypefaceCallback callback
    ) {
        // The list is resolved again by tab id and position rather than being passed in.
        final List<NoteTypeface> typefaceList;
        if (TextUtils.equals(tabId, editViewModel.collectCategoryId)) {
            typefaceList = editViewModel.getTypefaceList();
        } else {
            final TypefaceGroup typefaceGroup = editViewModel.findTypefaceGroup(tabId);
            if (typefaceGroup == null) return;
            typefaceList = typefaceGroup.noteTypefaceList;
        }
        if (typefaceList == null || typefaceList.isEmpty()) {
            return;
        }
        final NoteTypeface model = typefaceList.get(position);
        //文件保存
        final String typefaceDir = TypefaceAssets.typefaceDir;
        // When the directory cannot be created, failure is reported at once and the entry's state
        // is left unchanged.
        if (FileUtils2.mkdirs(typefaceDir)) {
            // Set before subscribing, so a second click on this entry is ignored while the
            // download runs.
            model.state = NoteTypeface.STATE.DOWNLOADING;
            // The file is named after the typeface id: typefaceDir, File.separator, then the id.
            final String imagePath = TextUtils.join(File.separator, new String[]{typefaceDir, model.getId()});
            // Subscribing triggers startDownload. The lifecycle binding ties the stream to the
            // owner; onNext updates progress, an error cleans up, and completion reports success
            // from the state DownloadListener left on the model.
            Observable.<Float>create(emitter -> startDownload(this, model, imagePath, emitter))
                    .compose(LifecycleObservables.<Float>bindUntilDestroySingle(lifecycleOwner))
                    .subscribe(progress -> onProgressUpdate(model, callback, position, progress),
                            throwable -> onDownloadError(model, imagePath, callback, position, throwable),
                            () -> notifyDownloadState(callback, model, position));
        } else {
            callback.onComplete(model, false, position);
        }
    }

    private static void startDownload(
            NoteTypefaceViewModel webTypefaceViewModel,
            NoteTypeface model,
            String imagePath,
            ObservableEmitter emitter
    ) {
        // The typeface id is used as the task id, with the typeface URL as the source and
        // imagePath as the destination.
        webTypefaceViewModel.downloader.start(model.getId(), model.getTypefaceUrl(), imagePath,
                new DownloadListener(webTypefaceViewModel, emitter, model, imagePath));
    }

    private static void onProgressUpdate(NoteTypeface model, TypefaceCallback callback, int position, Float progress) {
        // Progress is stored on the model so a rebound item can show it.
        model.progress = progress;
        callback.onProgress(model, progress, position);
    }

    /**
     * Resets the entry as DownloadListener does on failure: progress 0, state NORMAL, partial file
     * deleted, then failure is reported.
     */
    private static void onDownloadError(NoteTypeface model, String imagePath, TypefaceCallback callback, int position, Throwable throwable) {
        model.progress = 0F;
        model.state = NoteTypeface.STATE.NORMAL;
        FileUtils2.delete(imagePath);
        callback.onComplete(model, false, position);
    }

    /**
     * Success is read from the state because the stream completes on both outcomes.
     */
    private static void notifyDownloadState(TypefaceCallback callback, NoteTypeface model, int position) {
        callback.onComplete(model, model.state == NoteTypeface.STATE.DOWNLOADED, position);
    }

    /**
     * Passes no collect id, so trackClickEvent derives the tag from this view model's category.
     */
    public void trackClick(int position, NoteTypeface material, String tabName) {
        trackClickEvent(position, material, tabName, null, null);
    }

    public void trackClickEvent(int position,
                                NoteTypeface noteTypeface, String tabName,
                                @Nullable String collectId, @Nullable String collectName
    ) {
        if (noteTypeface != null) {
            // Default typefaces are never tracked.
            if (!noteTypeface.isDefaultTypeface()) {
                final ResourceClickEvent event = new ResourceClickEvent();
                // A caller-supplied collect id selects the first resource-type label and element
                // type resource, and the given id and name are used as passed in.
                if (!TextUtils.isEmpty(collectId)) {
                    event.setResourceType("A4字体");
                    event.setElementType("resource");
                } else {
                    event.setResourceType("字体");
                    // Without a collect id, the tag id is the collect label on the collect tab and
                    // categoryId elsewhere. The name starts as the collect label and is replaced
                    // by the category name when that name is non-empty or the tab is not the
                    // collect tab; e.g. an unknown category leaves the name null.
                    final boolean isCollect = TextUtils.equals(categoryId, editViewModel.collectCategoryId);
                    collectName = "收藏";
                    if (isCollect) {
                        collectId = "收藏";
                    } else {
                        collectId = categoryId;
                    }
                    final String category = getCategoryName(categoryId);
                    if (!TextUtils.isEmpty(category) || !"收藏".equals(collectId)) {
                        collectName = category;
                    }
                }
                // Tag id and name are only set on the event when they are non-empty after
                // resolution.
                collectId = TrackConstants.resolveMaterialTagId(collectId, collectName);
                if (!TextUtils.isEmpty(collectId)) {
                    event.setTagId(collectId);
                }
                if (!TextUtils.isEmpty(collectName)) {
                    event.setTagName(collectName);
                }
                // Tab position is sent 1-based and only when positive, e.g. tabPosition 0 is sent
                // as 1.
                final int tagPosition = tabPosition + 1;
                if (tagPosition > 0) {
                    event.setTagPosition(tagPosition);
                }
                // Row and column are 1-based; with 4 columns, position 5 gives column 5 % 4 + 1 =
                // 2 and row 5 / 4 + 1 = 2. Math.max keeps the divisor at least 1.
                final int column = position % Math.max(columnCount, 1) + 1;
                final int row = position / Math.max(columnCount, 1) + 1;
                event.setRow(row);
                event.setColumn(column);
                event.setResourceId(noteTypeface.getId());
                event.setResourceName(noteTypeface.getTypefaceName());
                // The position is sent 1-based.
                event.setPosition(position + 1);
                event.setType(0);
                event.setFree(!noteTypeface.isVip());
                event.setTabName(tabName);
                ResourceClickEvent.trackEvent(event, "AppElementClick");
            }
        }
    }

    /**
     * Returns the name of the first group whose category id matches, or null when there is no edit
     * view model, the id is empty, the group list is null or no group matches.
     */
    @Nullable
    private String getCategoryName(@Nullable String id) {
        final NoteEditViewModel editViewModel = this.editViewModel;
        if (editViewModel == null) return null;
        if (TextUtils.isEmpty(id)) return null;
        final List<TypefaceGroup> groups = editViewModel.getTypefaceGroups();
        if (groups == null) return null;
        String name = null;
        for (TypefaceGroup group : groups) {
            if (TextUtils.equals(group.getCategoryId(), id)) {
                name = group.getCategoryName();
                break;
            }
        }
        return name;
    }

    /**
     * Unlike click tracking, the position is sent exactly as given and no tag fields are set.
     */
    public void trackMarkEvent(NoteTypeface model, int position, String tabName) {
        final ResourceMarkEvent event = new ResourceMarkEvent();
        event.setResourceType("字体");
        event.setResourceId(model.getId());
        event.setResourceName(model.getTypefaceName());
        event.setPosition(position);
        event.setFree(!model.isVip());
        event.setTabName(tabName);
        ResourceMarkEvent.trackEvent(event);
    }

}
