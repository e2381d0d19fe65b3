/*
 * Pages through one material series and appends each loaded page to the favorite-materials list
 * owned by the shared panel view model, so the list itself lives there rather than here. init must
 * run first to attach that panel model and the series id and to restore the page counter and end
 * flag from the saved-state handle. loadPage then asks the repository for the next page, and
 * onPageLoaded merges it and saves the counters back. The favorite check and the report call both
 * run on the io scheduler and are added to compositeDisposable.
 */
package com.landarix.note.vm;

import app.tattoo.material.TattooMaterialRepository;
import app.note.data.StickerRepository;

import notefile.NoteFiles;

import android.annotation.SuppressLint;


import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.NewMaterial;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Optional;

public class NoteMaterialSeriesListViewModel extends BaseViewModel {

    /**
     * Saved-state keys under which onPageLoaded stores currentPage and noMore so that init can
     * recover them.
     */
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";

    public static final int PAGE_SIZE = 50;

    public final TattooMaterialRepository repository = new TattooMaterialRepository();
    public final StickerRepository stickerRepository = new StickerRepository();

    public NoteMaterialPanelViewModel panelViewModel;
    public String seriesId;
    /**
     * Last page merged into the list; 0 means nothing is loaded yet, so the next non-refresh load
     * asks for page 1.
     */
    public int currentPage;
    public boolean noMore;

    public NoteMaterialSeriesListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @SuppressLint("CheckResult")
    public void checkFavorite(String type, String id, Consumer<Boolean> callback) {
        // Both the success and the error path are delivered on the io scheduler, so the callback
        // runs off the main thread.
        compositeDisposable.add(repository.checkFavorite(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> notifyIsSuccess(callback, result), throwable -> notifyFalseOnError(callback, throwable)));
    }

    private static void notifyIsSuccess(Consumer<Boolean> callback, QuinResult response) {
        // Only a response code of exactly 2000 yields true; any other code, like any error, yields
        // false.
        callback.accept(response.code == 2000);
    }

    private static void notifyFalseOnError(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    public void reportMaterial(NewMaterial sticker) {
        compositeDisposable.add(repository.reportBuriedPoint("1", "2", sticker.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(NoteMaterialSeriesListViewModel::ignoreString, NoteMaterialSeriesListViewModel::ignoreError));
    }

    private static void ignoreString(String s) {

    }

    private static void ignoreError(Throwable throwable) {

    }

    /**
     * Returns null when the panel list is absent; otherwise a position outside the list throws
     * from List.get.
     */
    public NewMaterial getMaterial(int position) {
        if (panelViewModel.getFavoriteMaterials() == null) {
            return null;
        }
        return panelViewModel.getFavoriteMaterials().get(position);
    }

    @SuppressLint("CheckResult")
    public void loadPage(LifecycleOwner lifecycleOwner, boolean refresh, Consumer<Boolean> callback) {
        // A refresh is skipped once any page is loaded, and every load is skipped after the last
        // page; both report success without a request. Example: with currentPage 2, noMore false
        // and refresh false, the request asks for page 3.
        if ((refresh && currentPage > 0) || noMore) {
            callback.accept(true);
            return;
        }
        final int page = refresh ? 1 : currentPage + 1;
        repository.loadSeriesDetail(lifecycleOwner,
                        false, seriesId,
                        page, PAGE_SIZE,
                        records -> onPageLoaded(callback, refresh, page, records));
    }

    // A missing result is a failure; an empty page still counts as success.
    private void onPageLoaded(Consumer<Boolean> callback, boolean refresh, int page, Pair records) {
        if (records == null || records.first == null) {
            callback.accept(false);
            return;
        }
        PageRecords pageRecords = (PageRecords) records.first;
        // An empty page leaves currentPage and noMore untouched, and on a refresh the old list is
        // kept because clearing only happens below.
        if (pageRecords.records == null || ((List) pageRecords.records).isEmpty()) {
            callback.accept(true);
            return;
        }
        List<NewMaterial> list = (List<NewMaterial>) pageRecords.records;
        // Clearing only after a non-empty page arrives means a failed or empty refresh does not
        // wipe the shown list.
        if (refresh) {
            panelViewModel.getFavoriteMaterials().clear();
        }
        for (NewMaterial newMaterial : list) {
            // Materials whose preview sticker already exists locally are marked downloaded before
            // they enter the shared list.
            if (NoteFiles.stickerExists(newMaterial.previewImage)) {
                newMaterial.state = NewMaterial.STATE.DOWNLOADED;
            }
        }
        panelViewModel.getFavoriteMaterials().addAll(list);
        currentPage = page;
        noMore = !pageRecords.isHasNextPage();
        // Persisting both counters lets init resume paging at the same place after the view model
        // is recreated.
        savedStateHandle.set(PAGE_NUM_KEY, currentPage);
        savedStateHandle.set(NO_MORE_KEY, noMore);
        callback.accept(true);
    }

    public void init(NoteMaterialPanelViewModel panelViewModel, String seriesId) {
        this.panelViewModel = panelViewModel;
        this.seriesId = seriesId;
        // Counters are restored only when the panel list exists; otherwise they keep their
        // defaults of 0 and false.
        if (panelViewModel.getFavoriteMaterials() != null) {
            currentPage = Optional.ofNullable((Integer) savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = Optional.ofNullable((Boolean) savedStateHandle.get(NO_MORE_KEY)).orElse(false);
        }
    }

    public String getSeriesId() {
        return seriesId;
    }

    public boolean isNoMore() {
        return noMore;
    }
}
