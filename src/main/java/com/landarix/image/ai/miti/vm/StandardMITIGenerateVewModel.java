/*
 * Keeps a cache of Boolean flag lists keyed by the current style id and reports through LiveData
 * whether a material file was fetched and stored. loadMaterial runs the TattooMaterialRepository
 * request on the io scheduler, and saveMaterial stores a non-empty returned string in
 * MaterialStore under the file path before posting true. Removing all generated results clears the
 * cache and emits resetSignal.
 */
package com.landarix.image.ai.miti.vm;

import app.tattoo.material.TattooMaterialRepository;

import material2.MaterialStore;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class StandardMITIGenerateVewModel extends BaseMITIGenerateVewModel {
    public final MutableLiveData<Boolean> downloadSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetSignal = new MutableLiveData<>();
    public final TattooMaterialRepository materialDownloader = new TattooMaterialRepository();
    /**
     * Concurrent map from style id to flags; entries are added only by cacheFlags and removed only
     * all at once in onAllGenerateRemoved.
     */
    public final Map<String, List<Boolean>> materialCache = new ConcurrentHashMap<>();

    public StandardMITIGenerateVewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Clearing before signalling means observers of resetSignal find no cached flags for any
     * style.
     */
    @Override
    public void onAllGenerateRemoved() {
        materialCache.clear();
        resetSignal.setValue(true);
    }

    /**
     * Returns null both when there is no current style id and when that style has no cached entry.
     */
    @Nullable
    public List<Boolean> getCachedFlags() {
        String styleId = getCurrentStyleId();
        if (TextUtils.isEmpty(styleId)) {
            return null;
        }
        return materialCache.get(styleId);
    }

    /**
     * Stores the list under the current style id; a null list or empty id leaves the cache
     * unchanged.
     */
    public void cacheFlags(@Nullable List<Boolean> newState) {
        String styleId = getCurrentStyleId();
        if (TextUtils.isEmpty(styleId) || newState == null) {
            return;
        }
        materialCache.put(styleId, newState);
    }

    /**
     * Forwards to loadFavoriteState with the repository's static groupId and false, passing its
     * result straight to the callback.
     */
    public void downloadMaterial(@NonNull LifecycleOwner owner,
                                 @NonNull String materialId,
                                 @NonNull Consumer<Pair<Boolean, String>> callback) {
        materialDownloader.loadFavoriteState(owner, false, TattooMaterialRepository.groupId, materialId, callback::accept);
    }

    /**
     * An empty path reports false at once without a request; otherwise the result arrives on the
     * main thread, so setValue is allowed.
     */
    public void loadMaterial(@NonNull String groupId, @NonNull String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            downloadSuccess.setValue(false);
            return;
        }
        Disposable disposable = materialDownloader.uploadMaterialFile(groupId, filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        fileBase64 -> saveMaterial(filePath, fileBase64),
                        this::onSaveError);
        compositeDisposable.add(disposable);
    }

    private void onSaveError(@Nullable Throwable throwable) throws Throwable {
        downloadSuccess.setValue(false);
    }

    /**
     * An empty returned string reports false and stores nothing.
     */
    private void saveMaterial(@NonNull String filePath,
                              @NonNull String fileBase64) throws Throwable {
        if (!TextUtils.isEmpty(fileBase64)) {
            MaterialStore.put(filePath, fileBase64);
            downloadSuccess.setValue(true);
        } else {
            downloadSuccess.setValue(false);
        }
    }

    @NonNull
    public MutableLiveData<Boolean> getDownloadSuccess() {
        return downloadSuccess;
    }

    @NonNull
    public MutableLiveData<Boolean> getResetSignal() {
        return resetSignal;
    }
}
