package com.landarix.image.ai.cutout.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;

import app.rx.lifecycle.LifecycleObservables;

import cutoutdata.AiCutoutDatasource;

import printtag.ErrorCallbackConsumer;

/**
 * Loads the cutout result for one image. Failures reach the callback as null, so callers treat
 * null as an error.
 */
public class AICutoutViewModel extends BaseViewModel {

    public AiCutoutDatasource resultLoader = new AiCutoutDatasource();

    public AICutoutViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void loadAiCutout(String path, String type, LifecycleOwner lifecycleOwner, Consumer<AiCutoutResult> callback) {
        // The subscription is registered and ends when lifecycleOwner is destroyed, so the
        // callback does not fire after that.
        DisposableRegistry.register(resultLoader.loadResult(path, type)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(result -> deliverResult(callback, result), new ErrorCallbackConsumer(callback)));
    }

    /**
     * Releases resources on demand instead of waiting for the ViewModel to be cleared.
     */
    public void clearResources() {
        onCleared();
    }

    public static void deliverError(Consumer<AiCutoutResult> callback, Throwable throwable) {
        callback.accept(null);
    }

    public static void deliverResult(Consumer<AiCutoutResult> callback, AiCutoutResult result) {
        callback.accept(result);
    }

    public static void onResult(Consumer<AiCutoutResult> callback, AiCutoutResult result) throws Throwable {
        callback.accept(result);
    }

    public static void onError(Consumer<AiCutoutResult> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }
}
