/*
 * Loads the hot materials list for the note editor. loadMaterials requests page 1 with up to 100
 * materials and marks those whose preview sticker already exists locally as downloaded. It
 * publishes them through materialsLiveData and reports a success flag and the list to the caller's
 * callback. After a non-empty page it also registers the page's A/B strategy fields as analytics
 * super properties. Favorite checks and usage reports go to the repository on the IO scheduler,
 * and getMaterial reads back from the last published list.
 */
package com.landarix.note.vm;

import app.tattoo.material.TattooMaterialRepository;

import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.sensors.model.RcmdABTestData;

import app.callbacks2.StringConsumer;
import app.feedback2.IgnoreErrorConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import notefile.NoteFiles;


import java.util.ArrayList;
import java.util.List;

public class NoteHotMaterialListViewModel extends BaseViewModel {

    public final TattooMaterialRepository repository = new TattooMaterialRepository();
    public final MutableLiveData<List<NewMaterial>> materialsLiveData = new MutableLiveData<>();

    public NoteHotMaterialListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    public void loadMaterials(LifecycleOwner owner, Consumer<Pair<Boolean, List<NewMaterial>>> callback) {
        // Only one fixed page is fetched; no paging state is kept.
        repository.loadMaterialPage(owner, false, 1, 100, null, page -> {
            applyMaterialPage(callback, page);
        });
    }

    private void applyMaterialPage(Consumer<Pair<Boolean, List<NewMaterial>>> callback, PageRecords<List<NewMaterial>> page) {
        if (page == null || page.records == null) {
            // The Pair's first value is the success flag; a missing page reports failure with a
            // null list and publishes nothing.
            callback.accept(new Pair<>(false, null));
            return;
        }
        List<NewMaterial> recordList = page.records;
        if (recordList.isEmpty()) {
            // postValue lets the result be published from a non-main thread.
            materialsLiveData.postValue(new ArrayList<>());
            callback.accept(new Pair<>(true, new ArrayList<>()));
            return;
        }
        for (NewMaterial material : recordList) {
            if (NoteFiles.stickerExists(material.previewImage)) {
                // State is set on the records themselves before they are published.
                material.state = NewMaterial.STATE.DOWNLOADED;
            }
        }
        materialsLiveData.postValue(recordList);
        callback.accept(new Pair<>(true, recordList));
        // A/B properties are registered only for non-empty pages; a failure there is swallowed and
        // does not affect the result already delivered.
        registerAbProperties(page);
    }

    private void registerAbProperties(PageRecords<List<NewMaterial>> page) {
        if (page == null) {
            return;
        }
        try {
            RcmdABTestData abTestData = new RcmdABTestData(page.abStrategyId, page.abStrategyName, page.abGroupName);
            DataTrackManager.registerSuperProperties(RcmdABTestData.getProperties(abTestData));
        } catch (Exception ignored) {
        }
    }

    public void setCollectState(String type, String id, Consumer<Boolean> callback) {
        // The callback runs on an IO thread, not the main thread, because observeOn uses
        // Schedulers.io().
        compositeDisposable.add(repository.checkFavorite(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(result -> reportResult(callback, result), throwable -> reportFailure(callback, throwable)));
    }

    private static void reportResult(Consumer<Boolean> callback, QuinResult result) {
        // Success means response code 2000; any other code, or an error, reports false.
        callback.accept(result.code == 2000);
    }

    private static void reportFailure(Consumer<Boolean> callback, Throwable throwable) {
        callback.accept(false);
    }

    public void submitMaterial(NewMaterial material) {
        compositeDisposable.add(repository.reportBuriedPoint("1", "2", material.id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new StringConsumer(0), new IgnoreErrorConsumer(0)));
    }

    public NewMaterial getMaterial(int index) {
        List<NewMaterial> materials = materialsLiveData.getValue();
        // A null list or an index past the end returns null.
        if (materials != null && index < materials.size()) {
            return materials.get(index);
        }
        return null;
    }
}
