package com.landarix.phomemo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import app.core.AppContext;

/**
 * Folders of the older label and toolbox pages, under the app's files folder, and file paths
 * for picked documents.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** Downloaded and bundled typefaces. */
    public static String fonts() {
        return dir("fonts");
    }

    /** Rendered and compressed images. */
    public static String images() {
        return dir("images");
    }

    /** A new file path in images() for a JPEG, named by the current time. */
    public static String getJPGSFileName() {
        return new File(images(), System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * The file path behind a file: or content: uri, or null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException ignored) {
            // Providers without a _data column refuse the query.
        }
        return null;
    }

    private static String dir(String name) {
        File dir = new File(AppContext.appContext.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
