/*
 * Lays out and writes the on-disk files of tattoo records. Each record is a directory named by its
 * recordId under RECORDS_DIR, holding thumb.png, print.png and one Image_<uuid>.png per item.
 * backupRecord and restoreRecord are inverse renames between that directory and a sibling named
 * <recordId>_ORI, and deleteOriginalImage removes the sibling. Every path method derives its
 * result from getRecordDir or getOriginalDir, so both methods and RECORDS_DIR define the whole
 * layout.
 */
package app.tattoo.files;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.List;

public class TattooRecordFiles {

    public static final String THUMB_FILE_NAME = "thumb.png";
    public static final String PRINT_FILE_NAME = "print.png";
    /**
     * Resolved once at class load, when the class first initialises.
     */
    public static final String TATTOO_ROOT = ImageFileUtil.buildFilesPath("tattoo");
    /**
     * Every record path is built from this root, so changing it moves all records at once.
     */
    public static final String RECORDS_DIR = TextUtils.join(File.separator, new String[]{TATTOO_ROOT, "record"});

    public static void deleteOriginalImage(String recordId) {
        FileUtils2.delete(TattooRecordFiles.getOriginalDir(recordId));
    }

    public static void deleteRecordDir(String recordId) {
        FileUtils2.delete(TattooRecordFiles.getRecordDir(recordId));
    }

    public static String getImagePath(String recordId, String itemId) {
        // For example, recordId "r1" and itemId "x" give RECORDS_DIR/r1/Image_x.png; a null itemId
        // becomes the text "null" in the name.
        return TextUtils.join(File.separator, new String[]{TattooRecordFiles.getRecordDir(recordId), "Image_" + itemId + ".png"});
    }

    public static String getTypedImagePath(String recordId, String prefix, String itemId) {
        // For example, ("r1", "A", "x") gives RECORDS_DIR/r1/Image_A_x.png, which differs from
        // getImagePath's name by the prefix segment.
        return TextUtils.join(File.separator, new String[]{TattooRecordFiles.getRecordDir(recordId), "Image_" + prefix + "_" + itemId + ".png"});
    }

    public static String getOriginalDir(String recordId) {
        // A sibling of the record directory, not a child, so deleting or renaming the record
        // directory leaves it untouched: "r1" gives RECORDS_DIR/r1_ORI.
        return TextUtils.join(File.separator, new String[]{RECORDS_DIR, recordId + "_ORI"});
    }

    public static String getPrintPath(String recordId) {
        return TextUtils.join(File.separator, new String[]{TattooRecordFiles.getRecordDir(recordId), PRINT_FILE_NAME});
    }

    public static String getRecordDir(String recordId) {
        return TextUtils.join(File.separator, new String[]{RECORDS_DIR, recordId});
    }

    public static String getThumbPath(String recordId) {
        return TextUtils.join(File.separator, new String[]{TattooRecordFiles.getRecordDir(recordId), THUMB_FILE_NAME});
    }

    public static void restoreRecord(String recordId) {
        // The result of the rename is discarded, unlike in backupRecord, so callers cannot tell
        // whether the restore happened.
        FileUtils2.rename(TattooRecordFiles.getOriginalDir(recordId), TattooRecordFiles.getRecordDir(recordId));
    }

    public static boolean backupRecord(String recordId) {
        // Returns whether the rename succeeded.
        return FileUtils2.rename(TattooRecordFiles.getRecordDir(recordId), TattooRecordFiles.getOriginalDir(recordId));
    }

    /**
     * Writes the record directory step by step and stops with an Exception at the first failure;
     * files written before that stay on disk. A null bitmap is skipped rather than treated as a
     * failure, and a null or empty items list writes no item images.
     */
    public static void saveRecord(String recordId, Bitmap thumbBitmap, Bitmap printBitmap, List<FreeItem> items) throws Exception {
        // The directory must exist before any PNG is saved into it.
        if (!FileUtils2.mkdirs(TattooRecordFiles.getRecordDir(recordId))) {
            throw new Exception("mkdirs recordDir failed!");
        }
        if (thumbBitmap != null && !ImageFileUtil.saveBitmapPng(TattooRecordFiles.getThumbPath(recordId), thumbBitmap)) {
            throw new Exception("saveThumbBitmap failed!");
        }
        if (printBitmap != null && !ImageFileUtil.saveBitmapPng(TattooRecordFiles.getPrintPath(recordId), printBitmap)) {
            throw new Exception("saveThumbBitmap failed!");
        }
        if (items != null && !items.isEmpty()) {
            // Each item is saved under its uuid, so two items with the same uuid write to the same
            // file and the later one wins.
            for (FreeItem item : items) {
                String path = TattooRecordFiles.getImagePath(recordId, item.uuid);
                Image image = item.image;
                // An item without an image counts as a failed save
                boolean result = image != null ? ImageFileUtil.saveBitmapPng(path, image.oriBitmap) : false;
                if (!result) {
                    throw new Exception("saveImageBitmap failed! recordId = " + recordId);
                }
            }
        }
    }
}
