/*
 * Turns download callbacks into an RxJava stream of progress fractions from 0 to 1, then forwards
 * each call unchanged to an outer listener, which may be null. The emitter gets 0 on start, and 1
 * followed by completion on result.
 */
package app.border;

import download.manager.TaskManager;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * 把下载进度转发给发射器和外部监听
 */
public class BorderDownloadListener implements TaskManager.Listener {
    public final ObservableEmitter emitter;
    public final TaskManager.Listener listener;

    public BorderDownloadListener(final ObservableEmitter emitter, final TaskManager.Listener listener) {
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public void onStart(@NonNull final String name) {
        this.emitter.onNext(0.0f);
        if (this.listener != null) {
            this.listener.onStart(name);
        }
    }

    @Override
    public void onResult(@NonNull final String name, final boolean isSuccess) {
        // Completion is sent whether isSuccess is true or false, so a failed download ends the
        // stream normally and only the outer listener learns of the failure.
        this.emitter.onNext(1.0f);
        this.emitter.onComplete();
        if (this.listener != null) {
            this.listener.onResult(name, isSuccess);
        }
    }

    @Override
    public void onProgress(@NonNull final String name, final long currentOffset, final long totalLength) {
        float progress;
        // Example: 512 of 2048 bytes gives 0.25, while a zero or negative total gives 0 instead of
        // dividing by zero.
        if (totalLength > 0L) {
            progress = currentOffset / (float) totalLength;
        }
        else {
            progress = 0.0f;
        }
        this.emitter.onNext(progress);
        if (this.listener != null) {
            this.listener.onProgress(name, currentOffset, totalLength);
        }
    }
}
