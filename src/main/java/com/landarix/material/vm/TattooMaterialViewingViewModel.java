/*
 * Holds the state of a screen that pages through a list of tattoo materials: the category, the
 * material list, option items built from that list, and a selected index kept in SavedStateHandle
 * so it survives recreation. initialize must run before any method that indexes materials by
 * selectedIndex. The three report calls go through the repository field, and their disposables
 * join the inherited container. List loading, image saving and temp-file deletion run on RxJava
 * schedulers and answer through Consumer callbacks.
 */
package com.landarix.material.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.image.ImageLoader;
import app.model2.OptionItem;
import app.storage.ParcelListStore;
import app.tattoo.material.TattooMaterialRepository2;
import app.util.rx.LifecycleOwnerBinder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import converter.ListConverter;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.model.DownloadResultEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;

import logging.Logger2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TattooMaterialViewingViewModel extends BaseViewModel {

    /**
     * Key under which the selected index is written to and read back from the saved state handle.
     */
    public static final String positionKey = "position";

    /**
     * Repository that issues the market show, click and download report calls below.
     */
    public final TattooMaterialRepository2 disposables = new TattooMaterialRepository2();

    /**
     * One option item per material, appended by initialize in list order; it is never cleared, so
     * a second initialize call adds a second set of entries.
     */
    public final List<OptionItem> items = new ArrayList<>();
    public String category;
    public List<TattooMaterial> materials;
    public int selectedIndex;

    public TattooMaterialViewingViewModel(SavedStateHandle state) {
        super(state);
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns null when no list is set or it is empty; otherwise selectedIndex must be within
     * range, or get throws.
     */
    public TattooMaterial getSelectedMaterial() {
        if (materials == null || materials.isEmpty()) {
            return null;
        }
        return materials.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<OptionItem> getItems() {
        return items;
    }

    public List<TattooMaterial> getMaterials() {
        return materials;
    }

    /**
     * A saved index wins over initialIndex, so after recreation the page last passed to
     * setSelectedIndex is restored. Example: initialIndex 0 with a saved position of 3 leaves
     * selectedIndex at 3.
     */
    public void initialize(final String category, List<TattooMaterial> data, final int initialIndex) {
        this.category = category;
        this.materials = data;
        // 从 savedStateHandle 恢复重建位置
        final Integer savedIndex = (Integer) savedStateHandle.get(positionKey);
        if (savedIndex != null) {
            selectedIndex = savedIndex;
        } else {
            this.selectedIndex = initialIndex;
        }

        if (data != null && !data.isEmpty()) {
            for (TattooMaterial material : data) {
                // Each entry takes the material's VIP value, its url and a fixed 44.0F.
                items.add(new OptionItem(material.getVIPMaterial(), material.url, 44.0F));
            }
        }
    }

    /**
     * Reads a parcel-encoded material list from filePath on the IO scheduler and delivers it on
     * the main thread; any read error reaches the callback as null, so callers must treat null as
     * failure.
     */
    public void loadMaterials(String filePath, final Consumer<List<TattooMaterial>> resultCallback) {
        final Disposable disposable = ParcelListStore.readListAsync(filePath, TattooMaterial.CREATOR)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        resultCallback::accept,
                        error -> resultCallback.accept(null)
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Reports a market click for the selected material with the current printer model, ignoring
     * both success and error. Needs materials set and selectedIndex in range.
     */
    public void loadMaterialDetail() {
        TattooMaterial material = materials.get(selectedIndex);
        final String materialId = material.id;
        final Disposable disposable = disposables.reportMarketClick(category, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> {},
                        error -> {});
        addDisposable(disposable);
    }

    /**
     * Reports a market show with the hot sort order; the category parameter shadows the field, so
     * the caller's value is the one sent.
     */
    public void loadResource(String materialId, final String category) {
        final Disposable disposable = disposables.reportMarketShow(materialId, category, TattooMaterialRepository2.SORT_HOT)
                .subscribe(
                        () -> {},
                        error -> {}
                );
        addDisposable(disposable);
    }

    /**
     * Like the click report, but sends a download report for the selected material.
     */
    public void loadMaterialInfo() {
        TattooMaterial material = materials.get(selectedIndex);
        final String materialId = material.id;
        final Disposable disposable = disposables.reportMarketDownload(category, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> {},
                        error -> {}
                );
        addDisposable(disposable);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Storing the index here is what lets initialize restore it after recreation.
        savedStateHandle.set(positionKey, selectedIndex);
    }

    /**
     * Loads the bitmap at url and passes it on; the callback gets true only when the gallery save
     * returns a non-null result.
     */
    public void saveImage(Activity activity, String url, final Consumer<Boolean> callback) {
        ImageLoader.loadBitmap(activity, url, bitmap -> saveBitmapInternal(activity, callback, bitmap));
    }

    private void saveBitmapInternal(Activity activity, final Consumer<Boolean> callback, Bitmap bitmap) {
        // A failed load gives a null bitmap, reported as false without touching storage.
        if (bitmap == null) {
            callback.accept(false);
            return;
        }

        // The gallery write is deferred until subscription.
        final Single<Boolean> single = Single.fromCallable(() -> {
            return ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null;
        });

        // The activity is cast to LifecycleOwner, so an activity that does not implement it throws
        // ClassCastException here; an error during the save is reported as false.
        final Disposable d = LifecycleOwnerBinder.bindLifecycleOwner((LifecycleOwner) activity, single, callback)
                .subscribe(
                        callback::accept,
                        error -> callback.accept(false)
                );
        compositeDisposable.add(d);
    }

    public void trackDownloadResult(String funcType, String templates, String templateIds, boolean isSuccess) {
        // Both strings are split with ListConverter and sent as the event's resource types and
        // resource ids.
        ArrayList<String> templateList = ListConverter.split(templates);
        ArrayList<String> templateIdList = ListConverter.split(templateIds);
        final DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType(funcType);
        event.setSuccess(isSuccess);
        event.setResourceTypes(templateList);
        event.setResourceIds(templateIdList);
        DownloadResultEvent.trackEvent(event);
    }

    public void deleteTempFiles(final String filePath) {
        // Null or empty paths are ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Deletion runs on the IO scheduler; its outcome is only logged inside deleteTempFileNow.
        final Disposable d = Single.create(emitter -> deleteTempFileNow(filePath, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe();
        compositeDisposable.add(d);
    }

    /**
     * Any exception from the delete is caught and logged, so nothing leaves this method.
     */
    private static void deleteTempFileNow(String filePath, SingleEmitter emitter) throws Throwable {
        try {
            final File file = new File(filePath);
            final boolean success = file.delete();
            Logger2.info("素材列表临时文件===%s", success ? "删除成功" : "删除失败");
        } catch (Exception e) {
            Logger2.error(e, "素材列表临时文件删除异常");
        }
    }
}
