/*
 * Loads one page of hot tattoo materials and publishes it as a MaterialResult state. It can also
 * write a material list to a parcel file. loadHotMaterials posts Loading when it subscribes, then
 * one of Error, Empty or Success, all through resultLive, which getHotLive exposes read-only. The
 * static helpers give outside callers the LiveData, the disposables and a reload. They also pass
 * null to a string callback when an error occurs.
 */
package com.landarix.phomemo.vm;

import app.tattoo.material.TattooMaterialRepository;

import callbacks.SchedulerHelper;

import material.result2.MaterialResult;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import app.rx.callbacks.ErrorNullifyConsumerB;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.model.ResourceClickEvent;

import app.printer3.PrinterManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.storage.CategoryNames;
import app.storage.ParcelListStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class WelteNoISViewModel extends BaseViewModel {

    @NotNull
    public final TattooMaterialRepository repository;

    public final MutableLiveData<MaterialResult> resultLive = new MutableLiveData<>();

    public WelteNoISViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new TattooMaterialRepository();
    }

    /**
     * Takes the repository from the caller instead of creating a TattooMaterialRepository.
     */
    public WelteNoISViewModel(SavedStateHandle savedState, @NotNull TattooMaterialRepository m) {
        super(savedState);
        repository = m;
    }

    public static void deliverNull(Consumer<String> callback, Throwable throwable) {
        callback.accept(null);
    }

    public static void reloadFor(WelteNoISViewModel model, WelteNoTab tab) {
        model.loadHotMaterials(tab);
    }

    public static MutableLiveData<MaterialResult> getResultLive(WelteNoISViewModel model) {
        return model.resultLive;
    }

    public static CompositeDisposable getDisposables(WelteNoISViewModel model) {
        return model.compositeDisposable;
    }

    public static void deliverNullOnError(Consumer<String> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    public final void reloadHotMaterials(WelteNoTab tab) {
        loadHotMaterials(tab);
    }

    public void loadHotMaterialsDelayed(@Nullable WelteNoTab tab) {
        // Defers loadHotMaterials by 1000 ms as a named task. tab may be null, which loads tab id
        // 1.
        TaskScheduler.schedule("fetchWelteNoHotMaterial", () -> loadHotMaterials(tab), 1000L, TimeUnit.MILLISECONDS);
    }

    public final void loadHotMaterials(WelteNoTab tab) {
        // A null tab uses id 1, and 1 is also passed to getTabIdAsInt as its default.
        int id = (tab == null ? 1 : tab.getTabIdAsInt(1));
        // Top-list mode ignores the tab and asks for page 1 of 20 top materials. Otherwise it asks
        // for page 1 of 20 recommendations for the tab id.
        Single<PageRecords<List<TattooHotMaterial>>> single = PrinterManager.isTopListMode() ? repository.fetchTopMaterials(1, 20) : repository.fetchRecommendMaterials(id, 1, 20);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PageRecords<List<TattooHotMaterial>>>() {
                    @Override
                    public void onSuccess(@NonNull PageRecords<List<TattooHotMaterial>> lists) {
                        // A null record list becomes Error and an empty list becomes Empty, so
                        // Success is only posted with at least one record.
                        if (lists.records == null) {
                            resultLive.postValue(new MaterialResult.Error(new Throwable("Page Records is null")));
                        } else if (lists.records.isEmpty()) {
                            resultLive.postValue(new MaterialResult.Empty(0));
                        } else {
                            resultLive.postValue(new MaterialResult.Success(lists.records));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        resultLive.postValue(new MaterialResult.Error(e));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Loading is posted before the request runs. The disposable is kept so the
                        // request can be disposed along with the view model's other work.
                        resultLive.postValue(new MaterialResult.Loading(0));
                        compositeDisposable.add(d);
                    }
                });
    }

    // 【埋点】
    public void trackMaterialClick(TattooHotMaterial material, int position) {
        if (material == null) {
            return;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("\u7eb9\u8eab\u70ed\u95e8");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        // Positions are sent one-based, so list index 0 is reported as 1.
        event.setPosition(position + 1);
        event.setAuthor(material.author);
        event.setTabName(CategoryNames.getCategoryName(1));
        event.setType(0);
        // A null isVip counts as free; only an explicit true marks the material paid.
        boolean isFree = material.isVip == null || !material.isVip;
        event.setFree(isFree);
        ResourceClickEvent.trackEvent(event);
    }

    public void exportMaterials(Context context, ArrayList<TattooMaterial> materials, Consumer<String> onCallback) {
        // The random int has its minus sign stripped, so -42 and 42 both give
        // materials_42_temp.parcel.
        String name = ("materials_" + new Random().nextInt() + "_temp.parcel").replaceAll("-", "");
        Single<String> single = ParcelListStore.writeListAsync(materials, context, name);
        Disposable disposable = SchedulerHelper.applySchedulers(single, onCallback)
                .subscribe(onCallback::accept, new ErrorNullifyConsumerB(onCallback));
        compositeDisposable.add(disposable);
    }

    // 【流】
    public LiveData<MaterialResult> getHotLive() {
        return resultLive;
    }
}
