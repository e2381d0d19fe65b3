// Stand-in for the cloud OCR engine the OCR screens call (text recognition by language code such as CHN_ENG or ENG):
// the picture goes as base64, with the language code, to the OCR service at the setting ocr.host (the stand-in service
// in stubs/server/stubs/api, on this machine), and the recognised lines come back joined by line breaks. Without the
// setting, or when the service can't be reached, the request ends in onFailure as a network error would. Callbacks
// run on the main thread.
package ocr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OcrEngine {
    // The service on this machine runs tesseract, which on a busy machine takes longer than OkHttp's 10 s default.
    private static final OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES).build();

    private OcrEngine() {
    }

    public interface Callback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    public static void recognize(Context context, String imagePath, String languageType, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String text = request(imagePath, languageType);
                main.post(() -> callback.onSuccess(text));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }, "ocr-engine").start();
    }

    private static String request(String imagePath, String languageType) throws IOException {
        String host = System.getProperty("ocr.host");
        if (host == null) throw new IOException("no OCR service for " + languageType);
        if (imagePath == null || !new File(imagePath).isFile()) throw new IOException("no image at " + imagePath);
        FormBody form = new FormBody.Builder()
                .add("image", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(imagePath).toPath())))
                .add("language_type", languageType)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(host + "/ocr/general").post(form).build()).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!o.has("words_result")) throw new IOException("OCR error " + o.get("error_code"));
            StringBuilder text = new StringBuilder();
            for (JsonElement w : o.getAsJsonArray("words_result")) {
                if (text.length() > 0) text.append('\n');
                text.append(w.getAsJsonObject().get("words").getAsString());
            }
            return text.toString();
        }
    }
}
