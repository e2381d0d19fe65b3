/*
 * Builds one list entry that holds the paths of the image files in the capture folder, and exposes
 * it and the media folder list as Singles. buildCaptureList does the file scan. loadLatestCapture
 * calls it and rethrows any checked exception as unchecked. observeCapture reaches it through
 * LoadCaptureCallable on RxJava's io scheduler.
 */
package capture;

import io.reactivex.rxjava3.core.Single;

import app.constants3.CaptureConstants;

import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.List;

import model.ListEntry;

public class CaptureRepository {
    public static ListEntry loadLatestCapture() {
        try {
            return buildCaptureList();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ListEntry buildCaptureList() throws Exception {
        ListEntry listEntry = new ListEntry(-1L, "Capture");
        File folder = new File(CaptureConstants.captureLabel);
        File[] files = folder.listFiles();
        // listFiles() returns null when the folder is missing or can't be read, and the entry then
        // comes back with empty tags.
        if (folder.exists() && files != null && files.length > 0) {
            // Walking from the end and inserting each match at index 0 keeps the listing order.
            // Files [a.jpg, b.txt, c.png] give [c.png], then b.txt is skipped, then [a.jpg,
            // c.png].
            for (int i = files.length - 1; i > -1; i--) {
                File file = files[i];
                String path = file.getPath();
                if (FileUtils2.isImage(path)) {
                    listEntry.tags.add(0, path);
                }
            }
        }
        return listEntry;
    }

    public Single<ListEntry> observeCapture() {
        // Nothing is read until subscription. The scan then runs on an io thread, and any
        // exception it throws reaches the subscriber as onError.
        return Single.fromCallable(new LoadCaptureCallable())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Single<List<ListEntry>> observeCaptureList() {
        return Single.fromCallable(new CaptureListCallable())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
