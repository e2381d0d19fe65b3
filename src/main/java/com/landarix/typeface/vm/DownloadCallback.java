/*
 * Turns the download listener's events into an RxJava stream. onStart pushes 0 and onProgress
 * pushes the fraction done. onResult writes the final progress and state into the shared
 * TypefaceInfo, then completes the stream. On failure it resets the item to NORMAL and deletes the
 * partial file at path.
 */
package com.landarix.typeface.vm;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.yxslib.util.FileUtils2;

import download.manager.TaskManager;

import androidx.annotation.NonNull;

public class DownloadCallback implements TaskManager.Listener {

    private final TypefaceViewModel viewModel;

    private final ObservableEmitter emitter;

    private final TypefaceInfo info;

    private final String path;

    public DownloadCallback(TypefaceViewModel viewModel, ObservableEmitter emitter, TypefaceInfo info, String path) {
        this.viewModel = viewModel;
        this.emitter = emitter;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onStart(@NonNull String tag) {
        emitter.onNext(0f);
    }

    @Override
    public void onResult(@NonNull String tag, boolean success) {
        if (success) {
            info.progress = 1f;
            info.state = TypefaceInfo.STATE.DOWNLOADED;
        } else {
            info.progress = 0f;
            info.state = TypefaceInfo.STATE.NORMAL;
            FileUtils2.delete(path);
        }
        // Completion is signalled for both outcomes, so the subscriber can tell success from
        // failure only by info.state. The state must therefore be written before onComplete.
        emitter.onComplete();
    }

    @Override
    public void onProgress(@NonNull String tag, long cur, long max) {
        // Fraction done, e.g. 512 of 2048 gives 0.25. An unknown max (0 or less) reports nothing.
        if (max <= 0) {
            return;
        }
        emitter.onNext((float) cur / max);
    }
}
