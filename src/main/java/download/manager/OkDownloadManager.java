/*
 * Downloads a file from a URL given as text to a local path using the OkDownload library,
 * reporting start, progress and end to a TaskManager.Listener under the caller's key.
 * TaskManager.start calls createTask, which enqueues the download at once and returns it for
 * storage in the shared tasks map; the end callback then removes it from that map.
 */
package download.manager;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

public class OkDownloadManager extends TaskManager<DownloadTask> {

    public OkDownloadManager() {}

    @Override
    public DownloadTask createTask(@NonNull String key, @NonNull String text, @NonNull String path, @NonNull Listener listener) {
        File file = new File(path);
        DownloadTask.Builder builder = new DownloadTask.Builder(text, file);
        // Progress callbacks come at most every 5 ms; a single connection is used, and a file
        // already complete at the path ends the task as completed without downloading again.
        builder.setMinIntervalMillisCallbackProcess(5);
        builder.setPassIfAlreadyCompleted(true);
        builder.setConnectionCount(1);
        DownloadTask download = builder.build();
        download.setTag(key);
        download.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                listener.onStart(key);
            }

            @Override
            public void connected(@NonNull DownloadTask task, int block, long total, long time) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long total, long time) {
                listener.onProgress(key, total, time);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Reports success only for EndCause.COMPLETED; cancellation, errors and every
                // other cause report false.
                listener.onResult(key, cause == EndCause.COMPLETED);
                // The two-argument remove drops the entry only if the key still maps to this task,
                // so a newer task started under the same key stays tracked.
                tasks.remove(key, task);
            }
        });
        return download;
    }

    @Override
    public void cancelTask(@NonNull DownloadTask item) {
        item.cancel();
    }

    /**
     * Ignores its int argument and builds the same empty manager as the default constructor.
     */
    public OkDownloadManager(int i) {}

}
