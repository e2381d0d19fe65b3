/*
 * Turns TaskManager download callbacks into events on the RxJava emitter that
 * CouponManager.loadImage subscribes to: start emits 0, progress emits the fraction done, and the
 * result completes the stream or fails it.
 */
package app.page;

import io.reactivex.rxjava3.core.ObservableEmitter;

import androidx.annotation.NonNull;

import com.landarix.yxslib.util.FileUtils2;

import download.manager.TaskManager;

public class DownloadListener implements TaskManager.Listener {

    public final ObservableEmitter emitter;
    public final CouponManager manager;
    public final String path;

    public DownloadListener(CouponManager manager, ObservableEmitter emitter, String path) {
        this.manager = manager;
        this.emitter = emitter;
        this.path = path;
    }

    @Override
    public void onStart(@NonNull String tag) {
        emitter.onNext(0.0F);
    }

    @Override
    public void onProgress(@NonNull String tag, long progress, long total) {
        // Example: 512 of 2048 bytes emits 0.25; a total of 0 gives Infinity or NaN from float
        // division rather than an exception.
        emitter.onNext((float) progress / total);
    }

    @Override
    public void onResult(@NonNull String tag, boolean result) {
        // A failed download removes its file and ends the stream with an error.
        if (result) {
            emitter.onComplete();
        } else {
            FileUtils2.delete(path);
            // tryOnError does nothing harmful when the subscriber is already disposed, instead of
            // raising an undeliverable error.
            emitter.tryOnError(new RuntimeException("Download failed: " + tag));
        }
    }
}
