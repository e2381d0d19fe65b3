/*
 * Reads every external image whose MIME type is in the allowed list and whose size is above zero,
 * newest modified first, and groups the file paths by bucket into ListEntry items. The first item
 * is an all-images entry with id 0 that collects every path. The other items follow in the order
 * their bucket first appears, so the folder with the newest image comes right after it, and paths
 * in every entry stay newest first.
 */
package album.picker;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.constants3.ThemeConstants;
import app.core.AppContext;
import app.support.ResourceUtils;

import model.ListEntry;

import java.util.ArrayList;
import java.util.List;

public class MediaFolderLoader {
    public static final String DATA_COLUMN = MediaStore.Files.FileColumns.DATA;
    public static final String BUCKET_ID_COLUMN = MediaStore.Files.FileColumns.BUCKET_ID;
    public static final String BUCKET_DISPLAY_NAME_COLUMN = MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME;
    /**
     * Literal names of the same three columns as the constants above; getColumnIndexOrThrow below
     * throws if a column is left out of this projection.
     */
    public static final String[] PROJECTION = new String[]{"_data", "bucket_id", "bucket_display_name"};
    public static final Uri EXTERNAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Four placeholders, one for each entry of MIME_TYPES_LEGACY, so the placeholder count and the
     * array length must stay equal. The OR group is bracketed so the size check applies to every
     * type.
     */
    public static final String IMAGE_SELECTION_LEGACY = "(" + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?)" +
            " AND " + MediaStore.Images.Media.SIZE + " > 0";
    /**
     * Six placeholders to match the six entries of MIME_TYPES.
     */
    public static final String IMAGE_SELECTION = "(" + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?" +
            " OR " + MediaStore.Images.Media.MIME_TYPE + " = ?)" +
            " AND " + MediaStore.Images.Media.SIZE + " > 0";

    public static final String[] MIME_TYPES_LEGACY = new String[]{
            "image/jpg",
            "image/jpeg",
            "image/png",
            "image/webp"
    };
    public static final String[] MIME_TYPES = new String[]{
            "image/jpg",
            "image/jpeg",
            "image/png",
            "image/heic",
            "image/heif",
            "image/webp"
    };
    public static final String ORDER_BY_DATE_MODIFIED_DESC = MediaStore.Images.Media.DATE_MODIFIED + " desc";

    /**
     * ListEntry: entry.time 代表文件夹编码id，entry.tags 代表文件夹下文件地址
     */
    public static List<ListEntry> loadFolders() {
        String[] mimeTypes = MIME_TYPES_LEGACY;
        String selection = IMAGE_SELECTION_LEGACY;
        // api 28 mimeTypes 加入 image/heic 和 image/heif
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            selection = IMAGE_SELECTION;
            mimeTypes = MIME_TYPES;
        }
        List<ListEntry> ret = new ArrayList<>();
        ListEntry all = new ListEntry(0, ResourceUtils.getAppContext().getString(ThemeConstants.string.all_images));
        ret.add(all);
        // A null cursor skips the loop, and the result is just the all-images entry with no paths.
        Cursor cursor = AppContext.appContext.getContentResolver().query(EXTERNAL_IMAGE_URI, PROJECTION, selection, mimeTypes, ORDER_BY_DATE_MODIFIED_DESC);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ListEntry entry = null;
                long time = cursor.getLong(cursor.getColumnIndexOrThrow(BUCKET_ID_COLUMN));
                // Linear search of the entries built so far, so the cost grows with rows times
                // folders.
                for (ListEntry tmp : ret) {
                    if (tmp.time == time) {
                        entry = tmp;
                        break;
                    }
                }
                // there is no entry.time = id elements in ret, add a new item
                if (entry == null) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(BUCKET_DISPLAY_NAME_COLUMN));
                    entry = new ListEntry(time, name);
                    ret.add(entry);
                }
                // Example: rows from bucket 7 "Camera", then bucket 9 "Screenshots", then bucket 7
                // again give [all, Camera, Screenshots], with Camera holding two paths and all
                // holding all three in row order.
                String data = cursor.getString(cursor.getColumnIndexOrThrow(DATA_COLUMN));
                entry.tags.add(data);
                all.tags.add(data);
            }
            cursor.close();
        }
        return ret;
    }
}
