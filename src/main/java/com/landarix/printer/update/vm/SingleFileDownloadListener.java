/*
 * Adapts one TaskManager download task to an RxJava ObservableEmitter: the start emits 0, each
 * progress event emits the fraction downloaded, and the end completes the stream.
 * startJsonDownload creates one of these for every log JSON download.
 */
package com.landarix.printer.update.vm;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.landarix.yxslib.util.FileUtils2;

import androidx.annotation.NonNull;

import download.manager.TaskManager;

/** 只下载单个文件。 */
public class SingleFileDownloadListener implements TaskManager.Listener {

  public final FirmwareUpgradeViewModel viewModel;
  public final ObservableEmitter emitter;// 发送下载进度
  public final String fileName;// 文件路径

  // >>> Constructor >>>
  public SingleFileDownloadListener(final FirmwareUpgradeViewModel viewModel, final ObservableEmitter emitter, final String fileName) {
    this.viewModel = viewModel;
    this.emitter = emitter;
    this.fileName = fileName;
  }
  // <<< Constructor <<<

  /** 当任务发起时调用。 */
  @Override
  public void onStart(@NonNull String tag) {
    emitter.onNext(0f);
  }

  /** 任务结束时回调；失败时删除文件。 */
  @Override
  public void onResult(@NonNull String tag, boolean success) {
    // Completion is signalled for both outcomes; only a failure deletes the file first.
    if (!success) {
      FileUtils2.delete(fileName);
    }
    emitter.onComplete();
  }

  /** 任务下载的进度变化时调用。 */
  @Override
  public void onProgress(@NonNull String tag, long offset, long total) {
    // Float division: 512 of 2048 bytes emits 0.25, and a total of 0 yields NaN or infinity
    // instead of throwing.
    emitter.onNext((float) offset / total);
  }

}
