/*
 * Turns a file path into a Uri. A readable, existing file gives a file Uri; otherwise the external
 * MediaStore images table is searched for a row whose DATA column equals the path, and that row's
 * id is appended to the images content Uri.
 */
package com.landarix.libs.util.common;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;

public abstract class MediaUriResolver {

    public static File file;

    /**
     * Returns null when the query gives no cursor or no matching row; a null path throws from the
     * File constructor.
     */
    public static Uri toMediaUri(@NonNull ContentResolver resolver, String filePath) {
        var file = new File(filePath);
        if (file.canRead() && file.exists()) {
            return Uri.fromFile(file);
        } else {
            // external
            var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            var projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA
            };

            var query = resolver.query(uri, projection, MediaStore.Images.Media.DATA + " == ?", new String[]{filePath}, null);

            if (query == null) return null;

            // Only the first matching row is used, and the cursor is closed on both branches
            // before returning.
            if (query.moveToNext()) {
                long id = query.getLong(query.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                query.close();
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            } else {
                query.close();
                return null;
            }

        }
    }
}
