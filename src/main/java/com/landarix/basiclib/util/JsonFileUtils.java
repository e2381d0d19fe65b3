package com.landarix.basiclib.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * JSON objects kept as UTF-8 files in the app's files folder, and JSON files bundled in assets.
 * Readers answer null for a missing or unreadable file or text that is not a JSON object.
 */
public final class JsonFileUtils {

    private static final String TAG = "JsonFileUtils";

    private JsonFileUtils() {
    }

    public static JSONObject readAssetJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return parse(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static JSONObject readFileJson(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return parse(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static JSONObject readJson(Context context, String fileName) {
        return readFileJson(context, fileName);
    }

    /** Replaces the file's content with the object's JSON text; a failure is logged. */
    public static void writeJson(Context context, JSONObject json, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "writeJson " + fileName, e);
        }
    }

    private static JSONObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        try {
            return new JSONObject(buffer.toString(StandardCharsets.UTF_8.name()));
        } catch (JSONException e) {
            return null;
        }
    }
}
