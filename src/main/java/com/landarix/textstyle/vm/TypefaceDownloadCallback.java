/*
 * Turns download events into stream items: a progress value of 0 at start, then current/total
 * fractions, then completion once the item's state and progress are written.
 */
package com.landarix.textstyle.vm;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.landarix.textstyle.data.model.TypefaceInfo;
import com.landarix.textstyle.domain.enums.TypefaceStatus;
import com.landarix.yxslib.util.FileUtils2;

import androidx.annotation.NonNull;

import download.manager.TaskManager;

/**
 * Relays one download's TaskManager events into the ObservableEmitter created in startDownload. The item
 * state is set here before the stream completes.
 */
public class TypefaceDownloadCallback implements TaskManager.Listener {

    public final TextTypefaceListViewModel viewModel;
    public final ObservableEmitter emitter;
    public final TypefaceInfo info;
    public final String path;

    public TypefaceDownloadCallback(TextTypefaceListViewModel viewModel, ObservableEmitter emitter, TypefaceInfo info, String path) {
        this.viewModel = viewModel;
        this.emitter = emitter;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onStart(@NonNull String id) {
        emitter.onNext(0F);
    }

    @Override
    public void onResult(@NonNull String id, boolean success) {
        // On failure the item is reset to NORMAL and the partial file is deleted, yet the stream
        // still completes instead of signalling an error, so startDownload's completion handler
        // reads the state.
        if (success) {
            info.setProgress(1f);
            info.setState(TypefaceStatus.DOWNLOADED);
        } else {
            info.setProgress(0f);
            info.setState(TypefaceStatus.NORMAL);
            FileUtils2.delete(path);
        }
        emitter.onComplete();
    }

    @Override
    public void onProgress(@NonNull String id, long current, long total) {
        // Sends the fraction done; for example, current 512 and total 2048 give 0.25.
        emitter.onNext((float) current / total);
    }
}
