/*
 * Pages materials for one tab of the note material panel and writes them into state held by a
 * shared NoteMaterialPanelViewModel. setSeries must be called first to bind the panel view model
 * and the series id. When the series id matches the panel's single-series id, loadMaterials
 * fetches the editable materials and stores them on the panel. Otherwise it requests series detail
 * pages of 20 and appends them to the matching collected series. The page number and the no-more
 * flag are mirrored into the SavedStateHandle so that setSeries can restore them.
 */
package com.landarix.note.vm;

import app.tattoo.material.TattooMaterialRepository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.NewMaterial;

import app.callbacks2.StringConsumer;
import app.feedback2.IgnoreErrorConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;

import notefile.NoteFiles;


import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class NoteMaterialCollectListViewModel extends BaseViewModel {

    /**
     * SavedStateHandle keys for the last loaded page number and whether the end has been reached.
     */
    public static final String KEY_PAGE_NUM = "pageNum";
    public static final String KEY_NO_MORE = "noMore";
    public static final int PAGE_SIZE = 20;
    public final TattooMaterialRepository repository = new TattooMaterialRepository();
    public int pageNum;
    public boolean noMore;
    public String seriesId;
    public NoteMaterialPanelViewModel panelViewModel;

    public NoteMaterialCollectListViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void loadMaterials(LifecycleOwner owner, boolean refresh, Consumer<Boolean> callback) {
        if (!TextUtils.equals(seriesId, panelViewModel.getSingleSeriesId())) {
            requestPage(owner, refresh, callback);
        } else {
            loadCollectedMaterials(owner, callback);
        }
    }

    @SuppressLint("CheckResult")
    public void toggleCollect(String type, String id, Consumer<Boolean> callback) {
        // The callback runs on an IO thread; only response code 2000 counts as success, and errors
        // report false.
        compositeDisposable.add(repository.checkFavorite(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(result -> toggleResult(callback, result), throwable -> toggleError(callback, throwable)));
    }

    private static void toggleResult(Consumer<Boolean> callback, QuinResult result) throws Throwable {
        callback.accept(result.code == 2000);
    }

    private static void toggleError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    public void collectMaterial(NewMaterial material) {
        compositeDisposable.add(repository.reportBuriedPoint("1", "2", material.id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new StringConsumer(0), new IgnoreErrorConsumer(0)));
    }

    @SuppressLint("CheckResult")
    public void requestPage(LifecycleOwner owner, boolean refresh, Consumer<Boolean> callback) {
        // Precedence makes this (refresh && pageNum > 0) || noMore: a refresh after a page has
        // loaded, or any request after the last page, reports true without a request.
        if (refresh && pageNum > 0 || noMore) {
            callback.accept(true);
            return;
        }
        // E.g. after page 2 has loaded, a non-refresh request asks for page 3, and a refresh asks
        // for page 1.
        int pageNum = refresh ? 1 : (1 + this.pageNum);
        repository.loadSeriesDetail(owner, false, seriesId, pageNum, PAGE_SIZE, page -> {
            applyPage(callback, pageNum, page);
        });
    }

    private void applyPage(Consumer<Boolean> callback, int targetPageNum, Pair<PageRecords<List<NewMaterial>>, ?> pageResult) {
        // A null result or null records reports failure and leaves pageNum and noMore unchanged.
        if (pageResult == null || pageResult.first.records == null) {
            callback.accept(false);
            return;
        }
        CollectSerialMaterial series = panelViewModel.findCollectSeries(seriesId);
        List<NewMaterial> collectedItems = pageResult.first.records;
        // An empty page reports success but does not advance pageNum or set noMore.
        if (collectedItems.isEmpty()) {
            callback.accept(true);
            return;
        }
        List<NewMaterial> loadedMaterials = pageResult.first.records;
        // The first page replaces whatever the series held before
        if (targetPageNum == 1) {
            if (series.materialList == null) {
                series.materialList = new ArrayList<>();
            } else {
                series.materialList.clear();
            }
        }
        // Materials whose sticker already exists locally are marked downloaded before they are
        // appended.
        for (NewMaterial material : loadedMaterials) {
            if (NoteFiles.stickerExists(material.previewImage)) {
                material.state = NewMaterial.STATE.DOWNLOADED;
            }
        }
        series.materialList.addAll(loadedMaterials);
        // Paging state advances only after the materials are appended, then is saved to the handle
        // so it survives process recreation.
        this.pageNum = targetPageNum;
        this.noMore = !pageResult.first.isHasNextPage();
        savedStateHandle.set(KEY_PAGE_NUM, this.pageNum);
        savedStateHandle.set(KEY_NO_MORE, noMore);
        callback.accept(true);
    }

    public NewMaterial getMaterial(int index) {
        if (TextUtils.equals(getSeriesId(), panelViewModel.getSingleSeriesId())) {
            // The single series reads from the panel's single list; other series read the panel's
            // per-series list and return null when none is loaded.
            return panelViewModel.getSingleCollectMaterials().get(index);
        }
        List<NewMaterial> materials = panelViewModel.getSeriesMaterials(getSeriesId());
        if (materials == null) {
            return null;
        }
        return materials.get(index);
    }

    public String getSeriesId() {
        return seriesId;
    }

    @SuppressLint("CheckResult")
    public void loadCollectedMaterials(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.loadEditableMaterials(owner, materials -> applyRefresh(callback, materials));
    }

    private void applyRefresh(Consumer<Boolean> callback, List<NewMaterial> materials) {
        // Materials are marked before being stored; a null list is still stored and posted on the
        // panel but reports failure.
        if (materials != null && !materials.isEmpty()) {
            for (NewMaterial material : materials) {
                if (NoteFiles.stickerExists(material.previewImage)) {
                    material.state = NewMaterial.STATE.DOWNLOADED;
                }
            }
        }
        panelViewModel.setSingleCollectMaterials(materials);
        panelViewModel.postSingleMaterials(materials);
        callback.accept(materials != null);
    }

    public void setSeries(NoteMaterialPanelViewModel panelViewModel, String id) {
        this.panelViewModel = panelViewModel;
        this.seriesId = id;
        // Restore paging state only when the series already has loaded materials
        if (panelViewModel.getSeriesMaterials(id) != null) {
            // An absent key falls back to page 0 and noMore false.
            this.pageNum = (int) Optional.ofNullable(savedStateHandle.get(KEY_PAGE_NUM)).orElse(0);
            this.noMore = (boolean) Optional.ofNullable(savedStateHandle.get(KEY_NO_MORE)).orElse(false);
        }
    }

    public boolean isNoMore() {
        return noMore;
    }

}
