/*
 * Holds the AI filter screen's state around uploading source material and reusing generation
 * results. loadMaterial uploads a local file on the IO scheduler, records the returned URL in
 * MaterialStore under the local path, and reports true or false through resultState on the main
 * thread. Generation results are cached per current style id through cacheResult and
 * getCachedResult. onClearStyle empties the whole cache and signals clearedState.
 * trackGenerateResult sends an analytics click event describing each generate attempt.
 */
package com.landarix.image.ai.iti.vm;

import app.tattoo.material.TattooMaterialRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import material2.MaterialStore;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.sensors.model.AppElementClickEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AIFilterViewModel extends BaseITIViewModel {
    public final MutableLiveData<Boolean> resultState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clearedState = new MutableLiveData<>();
    /**
     * ConcurrentHashMap rejects null keys and values, which is why both accessors guard against an
     * empty style id and a null value.
     */
    public final Map<String, List<Boolean>> resultCache = new ConcurrentHashMap<>();


    public final TattooMaterialRepository repository2 = new TattooMaterialRepository();

    public AIFilterViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void checkMaterial(LifecycleOwner owner, String materialId, Consumer<Pair<Boolean, String>> callback) {
        // Queries the favorite state of the material in the repository's fixed group, adapting the
        // androidx Consumer to the repository's callback type.
        repository2.loadFavoriteState(owner, false, TattooMaterialRepository.groupId, materialId, callback::accept);
    }

    public MutableLiveData<Boolean> getClearedState() {
        return clearedState;
    }

    public List<Boolean> getCachedResult() {
        String currentStyleId = getCurrentStyleId();
        // Returning null for an empty style id also avoids ConcurrentHashMap.get throwing on a
        // null key.
        if (TextUtils.isEmpty(currentStyleId)) {
            return null;
        } else {
            return resultCache.get(currentStyleId);
        }
    }

    public MutableLiveData<Boolean> getResultState() {
        return resultState;
    }

    public void loadMaterial(String type, String path) {
        if (TextUtils.isEmpty(path)) {
            // setValue is synchronous here, so loadMaterial must be called on the main thread.
            resultState.setValue(false);
            return;
        }
        Disposable d = repository2.uploadMaterialFile(type, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialUrl -> {
                    // An empty URL from the upload is treated as a failure, and nothing is stored.
                    if (!TextUtils.isEmpty(materialUrl)) {
                        MaterialStore.put(path, materialUrl);
                        resultState.setValue(true);
                    } else {
                        resultState.setValue(false);
                    }
                }, throwable -> resultState.setValue(false));
        compositeDisposable.add(d);
    }

    @Override
    public int getBizType() {
        return 1;
    }

    public void cacheResult(List<Boolean> value) {
        String currentStyleId = getCurrentStyleId();
        // Null values and empty style ids are skipped silently, so an existing cache entry is
        // never overwritten with nothing.
        if (TextUtils.isEmpty(currentStyleId) || value == null) {
            return;
        }
        resultCache.put(currentStyleId, value);
    }

    @Override
    public void onClearStyle() {
        // Clears the cached results for every style, not only the current one.
        resultCache.clear();
        clearedState.setValue(true);
    }

    @Override
    public void trackGenerateResult(int isSuccess, Integer imageNumber, String failReason) {
        // Records a click on the generate button, carrying the current style id and name, the
        // success flag, the image count (which may be null), the failure reason and the
        // first-entry flag.
        AppElementClickEvent clickEvent = new AppElementClickEvent();
        clickEvent.setElementName("generate");
        clickEvent.setElementTitle("开始生成");
        clickEvent.setResourceId(getCurrentStyleId());
        clickEvent.setResourceType("AI滤镜");
        clickEvent.setResourceName(getCurrentStyleName());
        clickEvent.setElementType("button");
        clickEvent.setIsSuccess(isSuccess);
        clickEvent.setFailReason(failReason);
        clickEvent.setImageNumber(imageNumber);
        clickEvent.setFirstEntry(getFirstEntry());
        AppElementClickEvent.trackEvent(clickEvent);
    }
}
