// Stand-in for the cloud OCR engine the OCR screens call (text recognition by language code such as CHN_ENG or ENG);
// no such service can be had here, so every request ends in onFailure, on the main thread, as a network error would.
package ocr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public final class OcrEngine {
    private OcrEngine() {
    }

    public interface Callback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    public static void recognize(Context context, String imagePath, String languageType, Callback callback) {
        Exception error = imagePath == null || !new File(imagePath).isFile()
                ? new IOException("no image at " + imagePath)
                : new IOException("no OCR service for " + languageType);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }
}
