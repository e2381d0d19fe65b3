/*
 * Runs an AI cutout request for an image path and type and hands the result to a callback. Each
 * request stops when the lifecycle owner is destroyed and is also registered with the base view
 * model's disposables.
 */
package com.landarix.image.ai.cutout.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;

import app.rx.lifecycle.LifecycleObservables;

import cutoutdata.AiCutoutDatasource;

import printtag.ErrorCallbackConsumer;

public class AICutoutViewModel extends BaseViewModel {

    public AiCutoutDatasource resultLoader = new AiCutoutDatasource();
    public Disposable request;

    public AICutoutViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void loadAiCutout(String path, String type, LifecycleOwner lifecycleOwner, Consumer<AiCutoutResult> callback) {
        // Each call replaces request, so cancelRequest afterwards disposes only the latest one.
        // Errors go through ErrorCallbackConsumer.
        request = resultLoader.loadResult(path, type)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(result -> deliverResult(callback, result), new ErrorCallbackConsumer(callback));
        addDisposable(request);
    }

    /** Drops the running cutout request, if any: its callback won't be called. */
    public void cancelRequest() {
        if (request != null) {
            request.dispose();
        }
    }

    public void clearResources() {
        onCleared();
    }

    /**
     * The error helpers pass null to the callback, so a null result signals a failed cutout.
     */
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
