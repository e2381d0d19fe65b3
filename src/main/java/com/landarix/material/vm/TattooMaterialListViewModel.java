/*
 * Backs a tattoo material list screen. It records the selected tab, caches name-search results per
 * search text, pages hot and recommended materials into one observable, and builds click-tracking
 * events with row, column, tag and page fields. The three paging loads share pageNo, which
 * advances only after a non-empty page, so callers page by repeating the same load; no method here
 * resets the counter. Network work runs on the io scheduler and results return on the main thread,
 * and each subscription is added to compositeDisposable so it ends with the view model.
 */
package com.landarix.material.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import callbacks.SchedulerHelper;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.TrackConstants;
import com.landarix.sensors.model.ResourceClickEvent;

import errors.ExportErrorToNullConsumer;
import errors.LoadErrorToNullConsumer;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import printer.sdk.PrinterPreferences;

import app.tattoo.material.TattooMaterialRepository;
import app.tattoo.material.TattooMaterialRepository2;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.storage.ParcelListStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class TattooMaterialListViewModel extends BaseViewModel {

    /**
     * Fallback column counts used to compute the row and column of a click when the caller passes
     * no positive cell count: four for the recent-use grid and two for the hot grid.
     */
    public static final int RECENT_COLUMN_COUNT = 4;
    public static final int COLUMN_COUNT = 2;
    public static final int PAGE_SIZE = 10;

    @NotNull
    public final TattooMaterialRepository2 materialRepository = new TattooMaterialRepository2();
    @NotNull
    public final TattooMaterialRepository hotRepository = new TattooMaterialRepository();

    public String tabName;
    /**
     * Keyed by the search text given to searchMaterials. loadMaterialDetail reads an entry back by
     * the same key, so it needs an earlier successful search for that key.
     */
    public final Map<String, List<TattooMaterial>> materialCache = new HashMap<>();

    /**
     * -1 until selectTab is called.
     */
    public int tabPosition = -1;

    /**
     * First is one page of records, second is whether another page exists. An empty list with
     * false means no results. Every load also publishes a null list on error.
     */
    public final MutableLiveData<Pair<List<TattooHotMaterial>, Boolean>> hotMaterials = new MutableLiveData<>();

    /**
     * Next page number to request. It starts at 1 and is shared by loadHotMaterials,
     * searchHotMaterials and loadSearchResults, so switching between them continues from the same
     * count.
     */
    @NotNull
    public final AtomicInteger pageNo = new AtomicInteger(1);

    public TattooMaterialListViewModel(SavedStateHandle state) {
        super(state);
    }

    /**
     * Tracks a click on a list material under "AppElementClick", and a null material sends
     * nothing. Row and column use the recent-use column count unless totalCell is positive, and
     * each non-empty page override replaces that page field on the event.
     */
    public void trackMaterialClickFull(@Nullable TattooMaterial material, int position, @Nullable String tabName, @Nullable String tagName, int tagPosition, int totalCell, @Nullable String pageCodeOverride, @Nullable String pageNameOverride, @Nullable String pageTitleOverride) {

        if (material == null) {
            return;
        }

        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("\u7eb9\u8eab\u7d20\u6750");
        event.setElementType("resource");
        event.setResourceId(material.id);
        event.setResourceName(material.getName());
        // Reported positions are one-based, so adapter position 0 is sent as 1.
        event.setPosition(position + 1);
        event.setAuthor(material.getAuthor());
        event.setType(0);
        // A material counts as free exactly when it is not marked VIP.
        event.setFree(!material.getVIPMaterial());

        // The recent-use panel key is reported under its display name
        String categoryName = "__tattoo_panel_recent__".equals(tabName) ? "\u6700\u8fd1\u4f7f\u7528" : tabName;
        applyTagInfo(event, categoryName, tagName, tagPosition, position, totalCell, RECENT_COLUMN_COUNT);
        applyPageInfo(event, pageCodeOverride, pageNameOverride, pageTitleOverride);
        ResourceClickEvent.trackEvent(event, "AppElementClick");
    }

    /**
     * Tracks a click on a hot material through the default trackEvent call, using a two-column
     * fallback grid and setting the tab name on the event. A null material sends nothing.
     */
    public void trackHotMaterialClickFull(@Nullable TattooHotMaterial material, int position,
                                          @Nullable String tabName, @Nullable String categoryName,
                                          @Nullable String tagName, int tagPosition,
                                          int totalCell) {
        if (material == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("\u7eb9\u8eab\u7d20\u6750");
        event.setResourceId(material.id);
        event.setElementType("resource");
        event.setResourceName(material.name);
        event.setPosition(position + 1);
        event.setAuthor(material.author);
        event.setTabName(tabName);
        event.setType(0);

        // A missing VIP flag is treated as free, so only an explicit true reports a paid item.
        Boolean isVip = material.isVip;
        event.setFree(isVip == null || !isVip);

        applyTagInfo(event, categoryName, tagName, tagPosition, position, totalCell, COLUMN_COUNT);
        ResourceClickEvent.trackEvent(event);
    }

    /**
     * Sets the optional tag fields, skipping empty strings and non-positive tag positions, then
     * derives a one-based row and column from the zero-based position. With position 5, totalCell
     * 0 and default 4, the width is 4, which gives row 5 / 4 + 1 = 2 and column 5 % 4 + 1 = 2.
     */
    public static void applyTagInfo(@NotNull ResourceClickEvent event, @Nullable String categoryName, @Nullable String tagName,
                                    int tagPosition, int position, int totalCell, int defaultColumnCount) {
        String tagId = TrackConstants.resolveMaterialTagId(categoryName, tagName);
        if (!TextUtils.isEmpty(tagId)) {
            event.setTagId(tagId);
        }
        if (!TextUtils.isEmpty(tagName)) {
            event.setTagName(tagName);
        }
        if (tagPosition > 0) {
            event.setTagPosition(tagPosition);
        }
        int finalTotalCell = totalCell > 0 ? totalCell : defaultColumnCount;
        // Clamping to at least 1 keeps the division and remainder below defined even when the
        // default column count is zero or negative.
        int finalColumnCount = Math.max(finalTotalCell, 1);
        // Negative positions are treated as the first cell, so they land at row 1, column 1.
        int safePosition = Math.max(position, 0);
        event.setRow(safePosition / finalColumnCount + 1);
        event.setColumn(safePosition % finalColumnCount + 1);
    }

    /**
     * Copies each page field onto the event only when it is non-empty and otherwise leaves what
     * the event already holds.
     */
    public static void applyPageInfo(@NotNull ResourceClickEvent event, @Nullable String pageCode, @Nullable String pageName, @Nullable String pageTitle) {
        if (!TextUtils.isEmpty(pageCode)) {
            event.setPageCode(pageCode);
        }
        if (!TextUtils.isEmpty(pageName)) {
            event.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            event.setPageTitle(pageTitle);
        }
    }

    public String getTabName() {
        return tabName;
    }

    @NotNull
    public LiveData<Pair<List<TattooHotMaterial>, Boolean>> getHotMaterials() {
        return hotMaterials;
    }

    public Map<String, List<TattooMaterial>> getMaterialCache() {
        return materialCache;
    }

    public void selectTab(String tabName, int tabPosition) {
        this.tabName = tabName;
        this.tabPosition = tabPosition;
    }

    /**
     * Fetches materials matching name, stores them in materialCache under that name and then
     * reports true to callback. An empty name hands the callback null without making a request,
     * and load errors go to LoadErrorToNullConsumer wrapping the same callback.
     */
    public void searchMaterials(String name, Consumer<Boolean> callback) {
        if (TextUtils.isEmpty(name)) {
            callback.accept(null);
            return;
        }

        Disposable disposable = materialRepository.getMaterials(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materials -> {
                    // The cache is written before the callback runs, so the callback can read the
                    // new entry straight away.
                    materialCache.put(name, materials);
                    callback.accept(true);
                }, new LoadErrorToNullConsumer(callback));
        compositeDisposable.add(disposable);
    }

    /**
     * Sends the tab as both the tab name and the tag name, with no category and a tag position of
     * -1, so no tag position is set.
     */
    public void trackHotMaterialClick(TattooHotMaterial material, int position, String tab) {
        trackHotMaterialClickFull(material, position, tab, null, tab, -1, COLUMN_COUNT);
    }

    /**
     * The categoryName argument fills the tag-name slot of trackMaterialClickFull, and no page
     * overrides are applied.
     */
    public void trackMaterialClick(@Nullable TattooMaterial material, int position, @Nullable String tabName, @Nullable String categoryName, int tagPosition, int totalCell) {
        trackMaterialClickFull(material, position, tabName, categoryName, tagPosition, totalCell, null, null, null);
    }

    /**
     * Writes the materials to a parcel store entry asynchronously and passes the result to
     * callback. Failures go to ExportErrorToNullConsumer wrapping the same callback.
     */
    public void exportMaterialsToFile(Context context, ArrayList<TattooMaterial> materials, Consumer<String> callback) {

        // Minus signs are stripped from the random number, so a draw of -1234 gives the key
        // "materials_1234_temp.parcel", and a draw of 1234 gives the same key.
        String key = "materials_" + (new Random().nextInt() + "_" + "temp.parcel").replaceAll("-", "");
        Disposable disposable = SchedulerHelper.applySchedulers(ParcelListStore.writeListAsync(materials, context, key), callback)
                .subscribe(callback::accept, new ExportErrorToNullConsumer(callback));
        compositeDisposable.add(disposable);
    }

    /**
     * Reports a market click for the cached material at position under tabName, along with the
     * current printer model, and ignores both success and errors. The cache entry for tabName must
     * exist and position must lie within it.
     */
    public void loadMaterialDetail(String tabName, int position) {
        String id = materialCache.get(tabName).get(position).id;
        String seriesId = materialCache.get(tabName).get(position).seriesId;
        String model = PrinterPreferences.getCurrentModel();
        Disposable disposable = materialRepository.reportMarketClick(seriesId, id, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Requests a page of recommended materials for position using the current page number.
     * Negative positions return without a request or a posted value.
     */
    public void loadHotMaterials(int position) {
        if ((position < 0)) {
            return;
        }

        hotRepository.fetchRecommendMaterials(position, pageNo.get(), PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PageRecords<List<TattooHotMaterial>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull PageRecords<List<TattooHotMaterial>> result) {
                        // An empty or null page ends paging: it posts an empty list with false and
                        // leaves pageNo unchanged.
                        if (result.records == null || result.records.isEmpty()) {
                            hotMaterials.postValue(new Pair<>(new ArrayList<>(), false));
                            return;
                        }

                        // The page number advances only after records arrive, so a failed or empty
                        // request asks for the same page next time.
                        pageNo.set(pageNo.get() + 1);
                        hotMaterials.postValue(new Pair<>(result.records, result.isHasNextPage()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hotMaterials.postValue(new Pair<>(null, false));
                    }
                });
    }

    /**
     * Pages and posts the same way as loadHotMaterials, but searches by keyword. An empty keyword
     * returns without posting anything.
     */
    public void searchHotMaterials(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        hotRepository.fetchHotMaterials(keyword, pageNo.get(), PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PageRecords<List<TattooHotMaterial>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull PageRecords<List<TattooHotMaterial>> result) {
                        if (result.records == null || result.records.isEmpty()) {
                            hotMaterials.postValue(new Pair<>(new ArrayList<>(), false));
                            return;
                        }

                        pageNo.set(pageNo.get() + 1);
                        hotMaterials.postValue(new Pair<>(result.records, result.isHasNextPage()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hotMaterials.postValue(new Pair<>(null, false));
                    }
                });
    }

    /**
     * Searches hot materials by keyword through materialRepository and drops items marked deleted
     * before publishing. An empty keyword posts an empty result at once instead of being ignored.
     */
    public void loadSearchResults(@Nullable String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            hotMaterials.postValue(new Pair<>(new ArrayList<>(), false));
            return;
        }
        // The page number is read once before the request, and success sets pageNo to this value
        // plus one rather than incrementing whatever pageNo holds at that moment.
        int currentPage = pageNo.get();
        materialRepository.getHotMaterials(keyword, currentPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PageRecords<List<TattooHotMaterial>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull PageRecords<List<TattooHotMaterial>> result) {
                        // Filtering happens before the emptiness check, so a page whose records
                        // are all deleted is published as an empty result with no next page.
                        List<TattooHotMaterial> records = filterNotDeleted(result.records);
                        if (records.isEmpty()) {
                            hotMaterials.postValue(new Pair<>(new ArrayList<>(), false));
                            return;
                        }
                        pageNo.set(currentPage + 1);
                        hotMaterials.postValue(new Pair<>(records, result.isHasNextPage()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hotMaterials.postValue(new Pair<>(null, false));
                    }
                });
    }

    /**
     * Returns a new list without null items or items whose delete flag is TRUE. A null or false
     * flag keeps the item, and null input gives an empty list.
     */
    @NotNull
    public static List<TattooHotMaterial> filterNotDeleted(@Nullable List<TattooHotMaterial> source) {
        List<TattooHotMaterial> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (TattooHotMaterial material : source) {
            if (material != null && !Boolean.TRUE.equals(material.delete)) {
                result.add(material);
            }
        }
        return result;
    }
}
