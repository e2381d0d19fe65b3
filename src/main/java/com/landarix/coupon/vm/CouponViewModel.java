/*
 * Downloads a JSON file from a URL to a local path, hands the path or null to a callback, and
 * records coupon click and display events. loadJson builds the path, creates an Observable that
 * requestJson feeds through DownloadListener, binds it to the caller's lifecycle and routes
 * completion to notifyResult and errors to onResolveError. One lazily created downloader serves
 * every load, so cancel stops them all.
 */
package com.landarix.coupon.vm;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.coupon.model.entity.Coupon;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.yxslib.util.FileUtils2;

import androidx.annotation.NonNull;
import download.manager.OkDownloadManager;
import download.manager.TaskManager;
import app.rx.lifecycle.LifecycleObservables;

public class CouponViewModel extends BaseViewModel {

    public static final String JSON_CACHE_TYPE = ImageFileUtil.buildFilesPath("json");

    public final MutableLiveData<String> result = new MutableLiveData<>();

    /**
     * Created on the first loadJson with a non-empty URL and reused afterwards; it is null before
     * that, hence the check in cancel.
     */
    public OkDownloadManager downloader;

    public CouponViewModel(SavedStateHandle savedState) {
        super(savedState);
    }


    /**
     * Deletes whatever was written at cachePath and reports null, so callers tell failure from
     * success by the argument; the throwable itself is dropped.
     */
    public static void onResolveError(String cachePath, Consumer<String> callback, Throwable throwable) throws Throwable {
        FileUtils2.delete(cachePath);
        if (callback != null) {
            callback.accept(null);
        }
    }


    public static void notifyResult(Consumer<String> callback, String cachePath) throws Throwable {
        if (callback != null) {
            callback.accept(cachePath);
        }
    }

    public void cancel() {
        if (downloader != null) {
            downloader.cancelAll();
        }
    }

    public void loadJson(LifecycleOwner source, String url, Consumer<String> callback) {
        // An empty or null URL answers null synchronously, before any downloader exists.
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }
        if (downloader == null) {
            downloader = new OkDownloadManager(0);
        }
        // The path joins the cache directory, the URL and the current time in milliseconds; if a
        // file already exists there it is returned synchronously without downloading.
        String cachePath = PathUtil.buildPath(JSON_CACHE_TYPE, url, String.valueOf(System.currentTimeMillis()));
        if (FileChecker.fileExists(cachePath)) {
            callback.accept(cachePath);
            return;
        }
        // The download starts only on subscribe; the stream ends when source is destroyed and the
        // subscription is kept in compositeDisposable. Progress values go to reportPercent.
        compositeDisposable.add(Observable.<Float>create(emitter -> requestJson(url, cachePath, emitter))
                .compose(LifecycleObservables.bindUntilDestroySingle(source))
                .subscribe(CouponViewModel::reportPercent,
                        throwable -> onResolveError(cachePath, callback, throwable),
                        () -> notifyResult(callback, cachePath)));
    }

    public MutableLiveData<String> getResult() {
        return result;
    }


    /**
     * Needs downloader to be non-null, which loadJson ensures before subscribing.
     */
    public final void requestJson(String url, String cachePath, ObservableEmitter emitter) throws Throwable {
        downloader.start("tag_json", url, cachePath, new CouponViewModel.DownloadListener(emitter, cachePath));
    }

    public void loadResult(LifecycleOwner source, String content) {
        // When the result is empty and content is a URL, the downloaded path, or null on failure,
        // is set as the result; otherwise content is set as is.
        if (TextUtils.isEmpty(result.getValue()) && PathUtil.isUrl(content)) {
            loadJson(source, content, result::setValue);
        } else {
            result.setValue(content);
        }
    }


    public static void reportPercent(Float aFloat) throws Throwable {

    }

    public static void reportProgress(Float aFloat) {

    }

    // Forwards download progress to the emitter; a failed download's partial file is deleted.
    public static class DownloadListener implements TaskManager.Listener {

        private final ObservableEmitter emitter;
        private final String cachePath;

        public DownloadListener(ObservableEmitter emitter, String cachePath) {
            this.emitter = emitter;
            this.cachePath = cachePath;
        }

        @Override
        public void onStart(@NonNull String url) {
            emitter.onNext(0f);
        }

        @Override
        public void onResult(@NonNull String url, boolean isSuccess) {
            // Success completes; on failure the partial file is removed and the stream ends with
            // an error.
            if (!isSuccess) {
                FileUtils2.delete(cachePath);
                // tryOnError drops the error, rather than passing it to the global RxJava handler,
                // if the stream was already disposed, such as after source was destroyed.
                emitter.tryOnError(new RuntimeException("Download failed: " + url));
                return;
            }
            emitter.onComplete();
        }

        @Override
        public void onProgress(@NonNull String url, long current, long total) {
            // For example 512 of 2048 bytes emits 0.25; a total of 0 yields NaN or Infinity, not
            // an exception, because the division is in float.
            emitter.onNext((float) current / (float) total);
        }
    }

    /**
     * Ignores a null coupon; otherwise sends a click event with the coupon's JSON, id and SKU,
     * typed partial and subtyped coupon, through the static trackEvent.
     */
    public void trackCouponClick(Coupon coupon) {
        if (coupon == null) {
            return;
        }
        AppElementClickEvent event = new AppElementClickEvent();
        event.setApiJson(coupon.toJsonString());
        event.setElementId(coupon.getId());
        event.setElementType("partial");
        event.setElementSubType("coupon");
        event.setSku(coupon.getSku());
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * Fills the same fields as trackCouponClick but sends a display event through the event's own
     * track method.
     */
    public void trackCouponDisplay(Coupon coupon) {
        if (coupon == null) {
            return;
        }
        AppElementDisplayEvent event = new AppElementDisplayEvent();
        event.setApiJson(coupon.toJsonString());
        event.setElementId(coupon.getId());
        event.setElementType("partial");
        event.setElementSubType("coupon");
        event.setSku(coupon.getSku());
        event.track();
    }

}
