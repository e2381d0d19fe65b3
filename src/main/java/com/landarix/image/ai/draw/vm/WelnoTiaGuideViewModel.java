/*
 * Finds the guide image for the drawing screen and makes sure a local copy of it exists.
 * fetchGuide asks WelnoTiaApi for examples and passes the first one to loadGuideImage.
 * loadGuideImage reuses a file that already exists, or otherwise downloads it while reporting
 * progress. Each outcome is written to the shared ImageConfig key "WelnoTiaGuideJsonPath": the
 * local path on success, or an empty string on any failure. GuideCallback carries the result, and
 * every call on it first checks that it is not null.
 */
package com.landarix.image.ai.draw.vm;

import io.reactivex.rxjava3.core.Observable;

import app.welnotia.WelnoTiaApi;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.ai.draw.model.entity.AIExample;
import com.landarix.yxslib.util.FileUtils2;

import app.image.config.ImageConfig;
import imageconfig.ImageDirs;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import java.util.List;

import android.annotation.SuppressLint;

import app.rx.lifecycle.LifecycleObservables;

import androidx.annotation.NonNull;

public class WelnoTiaGuideViewModel extends BaseViewModel {

    /**
     * The download manager is built once per view model, with the argument 0. Every guide download
     * goes through it.
     */
    public final TaskManager<?> downloader;
    public final WelnoTiaApi repository;

    public WelnoTiaGuideViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        repository = new WelnoTiaApi();
        downloader = new OkDownloadManager(0);
    }

    /**
     * On success, onSuccess gets the absolute local path. onFail gets a readable message.
     * onProgress gets values from 0 to 1 while a download runs.
     */
    public interface GuideCallback {
        void onSuccess(String filePath);
        void onFail(String message);
        void onProgress(float progress);
    }

    @SuppressLint("CheckResult")
    public final void loadGuideImage(LifecycleOwner owner, AIExample example, GuideCallback callback) {
        // 图片本地保存路径
        String fileName = PathUtil.buildPath(ImageDirs.GUIDE_DIR, example.getImageUrl());
        // The path is built from the image URL, so a file already at that path is reused. In that
        // case no download starts and no progress is reported.
        if (FileChecker.fileExists(fileName)) {
            ImageConfig.setValue("WelnoTiaGuideJsonPath", fileName);
            if (callback != null) {
                callback.onSuccess(fileName);
            }
            return;
        }

        // The download listener is wrapped in an Observable of Float progress values. This lets
        // the download be tied to owner's lifecycle through LifecycleObservables, and lets all
        // three outcomes arrive through one subscriber.
        Observable.create(
                emitter -> {
                    downloader.start(example.getId(), example.getImageUrl(), fileName, new TaskManager.Listener() {
                        @Override
                        public void onStart(@NonNull String taskId) {
                            // A start event reports progress 0 before any bytes arrive.
                            emitter.onNext(0f);
                        }

                        @Override
                        public void onProgress(@NonNull String taskId, long offset, long length) {
                            // Fraction of bytes received, e.g. 512 of 2048 gives 0.25. An unknown
                            // length (0 or less) reports nothing.
                            if (length <= 0) {
                                return;
                            }
                            emitter.onNext( offset / (float)length);
                        }

                        @Override
                        public void onResult(@NonNull String taskId, boolean isSuccess) {
                            // A failed download deletes the partial file and clears the stored
                            // path before the error is raised. This keeps a later call from
                            // treating the leftover file as a finished guide.
                            if (!isSuccess) {
                                FileUtils2.delete(fileName);
                                ImageConfig.setValue("WelnoTiaGuideJsonPath", "");
                                emitter.onError(new Exception("Download failed"));
                                return;
                            }
                            emitter.onComplete();
                        }
                    });
                })
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(
                        progress -> {
                            if (callback != null) {
                                callback.onProgress((float) progress);
                            }
                        },
                        e -> {
                            // Every error, including one raised by the listener above, deletes the
                            // file and clears the stored path before onFail is called.
                            FileUtils2.delete(fileName);
                            ImageConfig.setValue("WelnoTiaGuideJsonPath", "");
                            if (callback != null) {
                                callback.onFail(e.getMessage());
                            }
                        },
                        () -> {
                            // The path is stored only after the download completes, so the key
                            // never points at a file that is still being written.
                            ImageConfig.setValue("WelnoTiaGuideJsonPath", fileName);
                            if (callback != null) {
                                callback.onSuccess(fileName);
                            }
                        }
                );
    }

    @SuppressLint("CheckResult")
    public void fetchGuide(LifecycleOwner owner, GuideCallback callback) {
        // The subscription is bound to owner through LifecycleObservables, so the owner must be
        // given. The guide image load it may start is bound to the same owner.
        repository.getExamples()
                .compose(
                        LifecycleObservables.bindSingleUntilDestroy(owner)
                )
                .subscribe(
                        result -> {
                            // Success needs code 2000 and a non-null, non-empty data list. Only
                            // the first example in the list is used, and any others are ignored.
                            if (result != null && result.code == 2000 && result.data != null && !((List<AIExample>)result.data).isEmpty()) {
                                AIExample example = ((List<AIExample>)result.data).get(0);
                                // An example without an image URL cannot be downloaded, so it is
                                // reported as a data error.
                                if (PathUtil.isNotEmpty(example.getImageUrl())) {
                                    loadGuideImage(owner, example, callback);
                                } else {
                                    ImageConfig.setValue("WelnoTiaGuideJsonPath", "");
                                    if (callback != null) {
                                        callback.onFail("数据错误==imageUrl为空");
                                    }
                                }
                            } else {
                                // For a code of 500, the message becomes "数据错误==500". For a null
                                // result, nothing follows the separator.
                                ImageConfig.setValue("WelnoTiaGuideJsonPath", "");
                                if (callback != null) {
                                    callback.onFail("数据错误==" + (result != null ? result.code : ""));
                                }
                            }
                        },
                        e -> {
                            // A failed request also clears the stored path, so any earlier guide
                            // path is dropped.
                            ImageConfig.setValue("WelnoTiaGuideJsonPath", "");
                            if (callback != null) {
                                callback.onFail(e.getMessage());
                            }
                        }

                );
    }
}
