// Stand-in for PhotoPicker (me.iwf.photopicker; no registry here serves it): reads the device's pictures from the
// media store, newest first, into album folders (the first folder holds all of them) and hands them on on the main
// thread. Arguments: SHOW_GIF (include GIFs), FILTER_KEY_WORD (only paths holding the word).
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * Each call starts a new thread for the query and posts the folders to the main thread,
     * dropping them if the activity is finishing; the library loads through the activity's loader
     * manager instead.
     */
    public static void loadMedia(Activity activity, Bundle args, PhotosResultCallback callback) {
        boolean showGif = args != null && args.getBoolean("SHOW_GIF");
        String keyword = args == null ? null : args.getString("FILTER_KEY_WORD");
        new Thread(() -> {
            List<PhotoDirectory> directories = query(activity, showGif, keyword);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    callback.onResultCallback(directories);
                }
            });
        }).start();
    }

    private static List<PhotoDirectory> query(Activity activity, boolean showGif, String keyword) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] types = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"} : new String[]{"image/jpeg", "image/png"};
        PhotoDirectory all = new PhotoDirectory();
        all.setName("All");
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                selection, types, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                if (path == null || (!TextUtils.isEmpty(keyword) && !path.contains(keyword))) {
                    continue;
                }
                String bucketId = cursor.getString(2);
                PhotoDirectory bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new PhotoDirectory();
                    bucket.setName(cursor.getString(3));
                    bucket.setCoverPath(path);
                    buckets.put(bucketId, bucket);
                }
                bucket.getPhotos().add(new Photo(id, path));
                all.getPhotos().add(new Photo(id, path));
                if (all.getCoverPath() == null) {
                    all.setCoverPath(path);
                }
            }
        } catch (RuntimeException unreadable) {
            // no media store or no permission: no pictures
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(buckets.values());
        return directories;
    }
}
