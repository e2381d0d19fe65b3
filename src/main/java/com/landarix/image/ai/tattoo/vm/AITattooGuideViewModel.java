/*
 * Fetches the guide example list, takes its first entry and makes sure that entry's image exists
 * as a local file, downloading it when absent. loadGuide validates the server result, and
 * loadImage either reports an existing file at once or runs the download on an IO thread through
 * DownloadCallback. Progress, error and completion reach the GuideCallback on the main thread. The
 * config key AITattooGuideJson is the shared state: notifySuccess stores the local path there, and
 * every failure path resets it to an empty string.
 */
package com.landarix.image.ai.tattoo.vm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.image.ai.draw.model.entity.AIExample;
import com.landarix.yxslib.util.FileUtils2;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import app.image.config.ImageConfig;
import imageconfig.ImageDirs;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.welnotia.WelnoTiaApi;

public class AITattooGuideViewModel extends com.landarix.basicres.vm.BaseViewModel {
    public final WelnoTiaApi api = new WelnoTiaApi();
    /**
     * Shared by every loadImage call on this view model; each download is started with the
     * example's id as its task id.
     */
    public final TaskManager<?> downloader = new OkDownloadManager(0);

    public AITattooGuideViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadGuide(final GuideCallback callback) {
        addDisposable(api.getExamples().observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onGuideResult(callback, result),
                        error -> notifyFail(callback, error)
                )
        );
    }

    private void onGuideResult(GuideCallback callback, QuinResult<List<AIExample>> result) throws Throwable {
        // A null result, a code other than 2000, or missing or empty data all count as failure;
        // the failure message then carries the code, or nothing after it when result itself is
        // null.
        if (result == null || result.code != 2000 || result.data == null || result.data.isEmpty()) {
            ImageConfig.setValue("AITattooGuideJson", "");
            if (callback != null) {
                callback.onFail("数据错误==" + (result != null ? result.code : ""));
            }
            return;
        }

        // Only the first example is used; any later entries are ignored.
        AIExample json = result.data.get(0);
        if (PathUtil.isNotEmpty(json.getImageUrl())) {// 有数据，检测下本地，没有就下载
            loadImage(json, callback);
            return;
        }

        ImageConfig.setValue("AITattooGuideJson", "");
        if (callback != null) {
            callback.onFail("数据错误==imageUrl为空");
        }
    }

    @android.annotation.SuppressLint("CheckResult")
    public final void loadImage(AIExample json, GuideCallback callback) {
        // The path is derived from the guide directory and the image URL, so the same URL maps to
        // the same file and a later call finds it and skips the network.
        final String fileName = PathUtil.getLocalPath(ImageDirs.GUIDE_DIR, json.getImageUrl());
        // 有文件，直接回调即可
        if (FileChecker.fileExists(fileName)) {
            notifySuccess(fileName, callback);
            return;
        }
        // 下载任务
        addDisposable(Observable.create(emitter -> startDownload(json, fileName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> notifyProgress(callback, (Float) progress),
                        error -> notifyError(fileName, callback, error),
                        () -> notifySuccess(fileName, callback)
                )
        );
    }

    private void startDownload(AIExample json, String fileName, ObservableEmitter emitter) throws Throwable {
        downloader.start(json.getId(), json.getImageUrl(), fileName, new DownloadCallback(this, emitter, fileName));
    }

    /**
     * progress is the fraction from 0 to 1 emitted by DownloadCallback, for example 0.25 after a
     * quarter of the bytes.
     */
    private static void notifyProgress(GuideCallback callback, Float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    /**
     * The partial file is deleted so that a later loadImage does not find it and report it as
     * ready.
     */
    private static void notifyError(String fileName, GuideCallback callback, Throwable error) {
        FileUtils2.delete(fileName);
        ImageConfig.setValue("AITattooGuideJson", "");
        if (callback != null) {
            callback.onFail(error.getMessage());
        }
    }

    private static void notifySuccess(String fileName, GuideCallback callback) {
        ImageConfig.setValue("AITattooGuideJson", fileName);
        if (callback != null) {
            callback.onSuccess(fileName);
        }
    }

    private static void notifyFail(GuideCallback callback, Throwable error) {
        ImageConfig.setValue("AITattooGuideJson", "");
        if (callback != null) {
            callback.onFail(error.getMessage());
        }
    }

    public interface GuideCallback {

        void onSuccess(String localPath);

        void onProgress(float percentage);

        void onFail(String msg);
    }
}
