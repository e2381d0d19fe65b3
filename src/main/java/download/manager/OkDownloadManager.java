package download.manager;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;

import annotation.NonNull;
import annotation.Nullable;

import assist.ProgressAssist;

import listener.ProgressListener;

/**
 * Every callback reports the key given to createTask rather than the task object, so listeners
 * never see DownloadTask.
 */
public class OkDownloadManager extends TaskManager<DownloadTask> {

    public OkDownloadManager() {}

    @Override
    public DownloadTask createTask(@NonNull String key, @NonNull String text, @NonNull String path, @NonNull Listener listener) {
        File file = new File(path);
        DownloadTask.Builder builder = new DownloadTask.Builder(text, file);
        builder.j = 5;
        builder.l = true;
        builder.o = 1;
        DownloadTask download = builder.b();
        download.s0(key);
        download.w(new ProgressListener() {
            @Override
            public void onTaskStart(@NonNull DownloadTask task, @NonNull ProgressAssist.TaskModel info) {
                listener.onStart(key);
            }

            // Connection events are not forwarded to the Listener.
            @Override
            public void onConnected(@NonNull DownloadTask task, int block, long total, long time) {

            }

            @Override
            public void onProgress(@NonNull DownloadTask task, long total, long time) {
                listener.onProgress(key, total, time);
            }

            // Retries are not forwarded either; the Listener only sees start, progress and end.
            @Override
            public void onRetry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull ProgressAssist.TaskModel model) {
                // The result is reported before the key is dropped, so inside onResult the task is
                // still listed. Once removed, cancel(key) is a no-op.
                listener.onResult(key, StatusUtil.f(download));
                tasks.remove(key);
            }
        });
        return download;
    }

    @Override
    public void cancelTask(@NonNull DownloadTask item) {
        item.q();
    }

    public OkDownloadManager(int i) {}

}
