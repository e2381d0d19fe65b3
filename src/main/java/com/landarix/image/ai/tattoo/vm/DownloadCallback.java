/*
 * Feeds download-manager listener events into the emitter built in
 * AITattooGuideViewModel.loadImage: progress 0 at start, byte fractions while running, and
 * completion when the task ends. A failed task first deletes the file and clears the
 * AITattooGuideJson key.
 */
package com.landarix.image.ai.tattoo.vm;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.landarix.yxslib.util.FileUtils2;

import download.manager.TaskManager;

import app.image.config.ImageConfig;

import androidx.annotation.NonNull;

public class DownloadCallback implements TaskManager.Listener {
    private final AITattooGuideViewModel viewModel;
    private final ObservableEmitter emitter;
    private final String fileName;

    public DownloadCallback(AITattooGuideViewModel viewModel, ObservableEmitter emitter, String fileName) {
        this.viewModel = viewModel;
        this.emitter = emitter;
        this.fileName = fileName;

    }

    @Override
    public void onStart(@NonNull String taskId) {
        emitter.onNext(0f); // 每次任务开始都第进度从0开始
    }

    @Override
    public void onResult(@NonNull String taskId, boolean success) {
        if (!success) {
            FileUtils2.delete(fileName);
            ImageConfig.setValue("AITattooGuideJson", "");
        }
        emitter.onComplete();
    }

    @Override
    public void onProgress(@NonNull String taskId, long bytesCurrent, long bytesTotal) {
        // An unknown or zero total is skipped to avoid dividing by zero; otherwise 512 of 2048
        // bytes emits 0.25.
        if (bytesTotal <= 0) {
            return;
        }
        emitter.onNext((float) bytesCurrent / (float) bytesTotal);
    }
}
