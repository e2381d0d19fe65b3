package capture;

import Yp.P_2;

import app.constants3.CaptureConstants;

import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.List;

import model.ListEntry;

public class CaptureRepository {
    /**
     * Same as buildCaptureList, but checked exceptions are rethrown without being declared.
     */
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
        // listFiles gives null when the folder is missing or not a directory, and the entry then
        // stays empty.
        if (folder.exists() && files != null && files.length > 0) {
            // Walking backwards while inserting at index 0 keeps the listFiles order: files a, b,
            // c give tags a, b, c.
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

    public P_2<ListEntry> observeCapture() {
        return P_2.C0(new LoadCaptureCallable())
                .N1(io.reactivex.rxjava3.schedulers.b_2.e());
    }

    public P_2<List<ListEntry>> observeCaptureList() {
        return P_2.C0(new CaptureListCallable())
                .N1(io.reactivex.rxjava3.schedulers.b_2.e());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
