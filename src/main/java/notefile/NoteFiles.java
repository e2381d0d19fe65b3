/*
 * Builds paths for note storage and moves files into them. Stickers are cached under a sticker
 * directory, with file names taken from the MD5 of their URL. Each record gets its own directory,
 * named by uuid, holding a thumbnail and one PNG per image or border element. backupOriginal
 * renames a record directory to a sibling with an _ORI suffix; restoreOriginal renames it back and
 * deleteOriginal removes it. saveRecord writes a record's directory and throws on the first step
 * that fails.
 */
package notefile;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.image.ImageLoader;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.yxslib.util.DigestUtils;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.ImageUtils2;

import java.io.File;
import java.util.List;

public class NoteFiles {

    /**
     * The other directories nest under this one, as noteDir/sticker and noteDir/record.
     */
    public static final String noteDir = ImageFileUtil.buildFilesPath("note");
    public static final String stickerDir = TextUtils.join(File.separator, new String[]{noteDir, "sticker"});
    public static final String recordDir = TextUtils.join(File.separator, new String[]{noteDir, "record"});

    public static final String thumbName = "thumb.png";

    public static Bitmap loadStickerBitmap(String stickerUrl) {
        String path = stickerPath(stickerUrl);
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // A file that exists but fails to decode is deleted, so the next load or stickerExists
        // call treats it as missing and it can be fetched again.
        Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(path);
        if (bitmap == null) {
            FileUtils2.delete(file);
        }
        return bitmap;
    }

    public static void loadStickerFile(
            Context context, String stickerUrl, Consumer<Boolean> callback) {
        // Asynchronous: ImageLoader supplies a file for the URL, then copyStickerFile copies it
        // into the sticker cache and reports the result to callback.
        ImageLoader.loadFile(context, stickerUrl, file -> copyStickerFile(stickerUrl, callback, file));
    }

    public static void deleteOriginal(String uuid) {
        FileUtils2.delete(oriPath(uuid));
    }

    public static void deleteRecordDir(String uuid) {
        FileUtils2.delete(recordDirPath(uuid));
    }

    public static boolean backupOriginal(String uuid) {
        // Renames record/<uuid> to record/<uuid>_ORI; false means the rename did not succeed.
        return FileUtils2.rename(recordDirPath(uuid), oriPath(uuid));
    }

    public static String borderPath(String uuid, String elementId) {
        String dir = recordDirPath(uuid);
        return TextUtils.join(File.separator, new String[]{dir, "Border_" + elementId + ".png"});
    }

    public static String oriPath(String uuid) {
        return TextUtils.join(File.separator, new String[]{recordDir, uuid + "_ORI"});
    }

    public static String recordDirPath(String uuid) {
        return TextUtils.join(File.separator, new String[]{recordDir, uuid});
    }

    public static void restoreOriginal(String uuid) {
        // Moves the _ORI directory back to the plain uuid name, undoing backupOriginal.
        FileUtils2.rename(oriPath(uuid), recordDirPath(uuid));
    }

    public static boolean stickerExists(String stickerUrl) {
        String path = NoteFiles.stickerPath(stickerUrl);
        return FileChecker.fileExists(path);
    }

    public static String stickerPath(String url) {
        // Hashing the URL gives a fixed-length name with no path separators, and the same URL
        // always maps to the same cache file.
        return TextUtils.join(File.separator, new String[]{stickerDir, DigestUtils.md5String(url) + ".png"});
    }

    public static String thumbPath(String uuid) {
        String dir = recordDirPath(uuid);
        return TextUtils.join(File.separator, new String[]{dir, thumbName});
    }

    public static void saveRecord(String uuid, Bitmap thumbBitmap, List<NoteElement> elements
    ) throws Exception {
        // The directory must exist first, because every later write targets a path inside it.
        if (!FileUtils2.mkdirs(recordDirPath(uuid))) {
            throw new Exception("mkdirs recordDir failed!");
        }
        // A null thumbnail is skipped rather than treated as an error.
        if (thumbBitmap != null && !ImageFileUtil.saveBitmapPng(thumbPath(uuid), thumbBitmap)) {
            throw new Exception("saveThumbBitmap failed!");
        }
        for (NoteElement element : elements) {
            if (element instanceof ImageElement) {
                ImageElement image = (ImageElement) element;
                String path = imagePath(uuid, image.id);
                // An image whose source file exists is copied byte for byte; otherwise its
                // in-memory oriBitmap is encoded as PNG.
                boolean ok = new File(image.path).exists()
                        ? FileUtils2.copyFile(image.path, path)
                        : ImageFileUtil.saveBitmapPng(path, image.oriBitmap);
                if (!ok) {
                    throw new Exception("saveImageBitmap failed! recordId = " + uuid);
                }
                continue;
            }
            if (element instanceof BorderElement) {
                BorderElement border = (BorderElement) element;
                String path = borderPath(uuid, border.id);
                // A border with neither an existing source file nor a bitmap counts as success and
                // writes nothing. Elements that are neither images nor borders are skipped.
                boolean ok =
                        border.path != null && new File(border.path).exists()
                                ? FileUtils2.copyFile(border.path, path)
                                : (border.borderBitmap != null
                                ? ImageFileUtil.saveBitmapPng(path, border.borderBitmap)
                                : true);
                if (!ok) {
                    throw new Exception("saveBorderBitmap failed! recordId = " + uuid);
                }
            }
        }
    }

    public static String imagePath(String uuid, String elementId) {
        String dir = recordDirPath(uuid);
        return TextUtils.join(File.separator, new String[]{dir, "Image_" + elementId + ".png"});
    }

    /**
     * Raw Consumer: callback receives a Boolean that is true when the copy succeeded.
     */
    public static void copyStickerFile(String stickerUrl, Consumer callback, File source) {
        File target = new File(stickerPath(stickerUrl));
        boolean ok = FileUtils2.copyFile(source, target);
        callback.accept(ok);
    }

}
