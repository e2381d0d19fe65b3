/*
 * Turns the end of a firmware download task into one Pair on a SingleEmitter. The pair is (true,
 * "") when the task succeeded and the saved file's md5 matches UpdateInfo.md5, and (false, reason)
 * otherwise. Start and progress events are ignored, so the Single carries only the final outcome.
 * downloadFirmware creates one for each system or LCD package.
 */
package com.landarix.printer.update.vm;

import io.reactivex.rxjava3.core.SingleEmitter;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;

import androidx.annotation.NonNull;

import download.manager.TaskManager;

public class UpdateDownloadListener implements TaskManager.Listener {

    /**
     * 固件下载监听：下载成功后校验 md5。
     *
     * @see TaskManager
     * @see UpdateInfo
     */

    public final FirmwareUpgradeViewModel viewModel;
    /**
     * The path that is hashed after a successful download.
     */
    public final String savePath;
    /**
     * Supplies the expected md5 for the comparison.
     */
    public final UpdateInfo updateInfo;
    public final SingleEmitter<Pair<Boolean, String>> emitter;

    public UpdateDownloadListener(final FirmwareUpgradeViewModel viewModel, final String savePath, final UpdateInfo updateInfo, final SingleEmitter<Pair<Boolean, String>> emitter) {
        this.viewModel = viewModel;
        this.savePath = savePath;
        this.updateInfo = updateInfo;
        this.emitter = emitter;
    }

    /** 当任务发起时调用。 */
    @Override
    public void onStart(@NonNull String tag) {

    }

    /**
     * 任务结束时回调；下载成功时比较远端与本地文件的 md5。
     *
     * @param tag     任务标识
     * @param success 是否下载成功
     */
    @Override
    public void onResult(@NonNull String tag, boolean success) {
        // A failed download emits a false result; a successful one is checked by md5.
        if (success) {
            File file = new File(savePath);
            // Both sides are upper-cased, so the comparison ignores the case of hex letters:
            // "ab12" matches "AB12".
            String fileMd5 = FileUtils2.md5File(file).toUpperCase();
            String serverMd5 = updateInfo.md5.toUpperCase();
            boolean isMd5Equal = TextUtils.equals(serverMd5, fileMd5);
            if (isMd5Equal) {
                emitter.onSuccess(new Pair<>(true, ""));
            } else {
                emitter.onSuccess(new Pair<>(false, "未知错误，系统固件下载失败"));
            }
        } else {
            emitter.onSuccess(new Pair<>(false, "未知错误，系统固件下载失败"));
        }
    }

    /**
     * Progress is not forwarded, because a Single can carry only the final result.
     */
    @Override
    public void onProgress(@NonNull String tag, long offset, long total) {

    }

}
