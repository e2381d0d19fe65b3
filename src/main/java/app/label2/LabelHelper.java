/*
 * Stores label resources on disk and reads them back. Frame images come in left, center and right
 * parts, and stickers are single images. Both are downloaded by URL into files named by the URL's
 * MD5, then decoded into bitmaps bounded by the screen width. The usual flow is download, then the
 * isDownloaded check, then load. Loading deletes any file that fails to decode, so the next check
 * reports it missing and triggers a fresh download. Label history lives in one directory per id,
 * holding a thumbnail plus a copy of each image.
 */
package app.label2;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.image.ImageLoader;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.FileChecker;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.yxslib.util.DigestUtils;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelHelper {
    /**
     * The callback gets true only when all three downloads succeed; the first error makes it
     * false. No scheduler is applied here, so the callback runs on whichever thread the zip emits
     * from.
     */
    public static void downloadFrames(Context context, FrameInfo frameInfo,
                                      Consumer<Boolean> callback) {
        String leftFile = frameLocalPath(frameInfo.leftImgUrl);
        String centerFile = frameLocalPath(frameInfo.centerImgUrl);
        String rightFile = frameLocalPath(frameInfo.rightImgUrl);
        Single.zip(
                downloadImage(context, frameInfo.leftImgUrl, leftFile),
                downloadImage(context, frameInfo.centerImgUrl, centerFile),
                downloadImage(context, frameInfo.rightImgUrl, rightFile),
                (value1, value2, value3) -> true
        ).subscribe(callback::accept, ignore -> callback.accept(false));
    }

    /**
     * Wraps ImageLoader's callback in a Single. The loaded file is copied to savePath, and
     * savePath is emitted on success or an error if the copy fails.
     */
    public static Single<String> downloadImage(Context context, String frameImgUrl, String savePath) {
        return Single.create(emitter -> {
            ImageLoader.loadFile(context, frameImgUrl, file -> {
                // Skips the copy when the subscriber has gone, for example after a sibling
                // download in the zip failed and the zip disposed the others.
                if (emitter.isDisposed()) {
                    return;
                }
                if (FileUtils2.copyFile(file, new File(savePath))) {
                    emitter.onSuccess(savePath);
                } else {
                    emitter.onError(new Exception("标签宝盒-下载资源图失败"));
                }
            });
        });
    }

    /**
     * Returns null if any of the three files is missing.
     */
    public static Bitmap[] loadFrameBitmaps(FrameInfo frameInfo) {
        if (!isFrameDownloaded(frameInfo)) {
            return null;
        }
        Bitmap[] bitmaps = new Bitmap[3];
        String leftFile = frameLocalPath(frameInfo.leftImgUrl);
        String centerFile = frameLocalPath(frameInfo.centerImgUrl);
        String rightFile = frameLocalPath(frameInfo.rightImgUrl);
        // The screen width bounds both dimensions, so each image is sampled down to roughly screen
        // size rather than decoded at full resolution.
        int screenWidth = SystemBarUtils.getScreenWidth();
        bitmaps[0] = ImageUtils2.decodeSampled(leftFile, screenWidth, screenWidth);
        bitmaps[1] = ImageUtils2.decodeSampled(centerFile, screenWidth, screenWidth);
        bitmaps[2] = ImageUtils2.decodeSampled(rightFile, screenWidth, screenWidth);
        // If any decode fails, all three files are deleted, yet the array is still returned with
        // null entries. Callers must check each element.
        if (bitmaps[0] == null || bitmaps[1] == null || bitmaps[2] == null) {
            FileUtils2.delete(leftFile);
            FileUtils2.delete(centerFile);
            FileUtils2.delete(rightFile);
        }
        return bitmaps;
    }

    /**
     * A URL whose digest is empty has no local path, so it fails at once without downloading.
     */
    public static void downloadSticker(Context context, String stickerUrl, Consumer<Boolean> callback) {
        String saveFile = stickerLocalPath(stickerUrl);
        if (saveFile == null) {
            callback.accept(false);
            return;
        }
        downloadImage(context, stickerUrl, saveFile)
                .subscribe(s -> callback.accept(true), e -> callback.accept(false));
    }

    /**
     * Returns null when there is no path, the file is missing, or decoding fails. A failed decode
     * also deletes the file so it can be downloaded again.
     */
    public static Bitmap loadStickerBitmap(String stickerUrl) {
        String localFile = stickerLocalPath(stickerUrl);
        if (localFile == null || !FileChecker.fileExists(localFile)) {
            return null;
        }
        int screenWidth = SystemBarUtils.getScreenWidth();
        Bitmap bitmap = ImageUtils2.decodeSampled(localFile, screenWidth, screenWidth);
        if (bitmap == null) {
            FileUtils2.delete(localFile);
        }
        return bitmap;
    }

    public static boolean isFrameDownloaded(FrameInfo frameInfo) {
        String leftFile = frameLocalPath(frameInfo.leftImgUrl);
        String centerFile = frameLocalPath(frameInfo.centerImgUrl);
        String rightFile = frameLocalPath(frameInfo.rightImgUrl);
        return FileChecker.fileExists(leftFile)
                && FileChecker.fileExists(centerFile)
                && FileChecker.fileExists(rightFile);
    }

    public static boolean isStickerDownloaded(String stickerUrl) {
        String saveFile = stickerLocalPath(stickerUrl);
        return saveFile != null && FileChecker.fileExists(saveFile);
    }

    /**
     * The same URL always maps to the same file, so downloading it again writes to that path.
     */
    public static String frameLocalPath(String frameImgUrl) {
        return TextUtils.join(File.separator, new String[]{FRAME_DIR, pngFileName(frameImgUrl)});
    }

    public static String stickerLocalPath(String stickerUrl) {
        return TextUtils.isEmpty(pngFileName(stickerUrl)) ? null
                : TextUtils.join(File.separator, new String[]{STICKER_DIR, pngFileName(stickerUrl)});
    }

    /**
     * Returns null when the digest is empty; otherwise the digest plus ".png".
     */
    public static String pngFileName(String frameImgUrl) {
        String md5 = DigestUtils.md5String(frameImgUrl);
        return TextUtils.isEmpty(md5) ? null : md5 + ".png";
    }

    /**
     * Creates the history directory, saves the thumbnail, and then copies each image. The two
     * lists run in parallel by index: wherever a path is not an existing file, imageBitmaps must
     * hold a bitmap at the same index. The result maps each original path to its copy. The first
     * failure throws and leaves the files already written in place; deleteHistory removes the
     * whole directory.
     */
    public static Map<String, String> saveLabelHistory(String historyId, Bitmap thumbBitmap,
                                                       List<String> imagePaths, List<Bitmap> imageBitmaps) throws Exception {
        if (!FileUtils2.mkdirs(historyDir(historyId))) {
            throw new Exception("保存标签历史失败! ——创建历史目录");
        }
        if (!ImageFileUtil.saveBitmapPng(historyThumbPath(historyId), thumbBitmap)) {
            throw new Exception("保存标签历史失败! ——保存缩略图文件");
        }
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); ++i) {
            String imagePath = imagePaths.get(i);
            // Only the last path segment is kept, so two images with the same file name in
            // different folders get the same copy path.
            String copyPath = historyCopyPath(historyId, imagePath);
            boolean copied;
            if (FileChecker.fileExists(imagePath)) {
                // 若是原始图片，复制
                copied = FileUtils2.copyFile(imagePath, copyPath);
            } else {
                // 若是已保存在内存中的图片，保存
                copied = ImageFileUtil.saveBitmapPng(copyPath, imageBitmaps.get(i));
            }
            if (!copied) {
                throw new Exception("保存标签历史失败! ——复制图片文件");
            }
            // A duplicate image path keeps a single map entry.
            result.put(imagePath, copyPath);
        }
        return result;
    }

    /**
     * Ignores all three arguments; TrueTriFunction uses it as a zip combiner.
     */
    public static Boolean alwaysTrue(String s, String s1, String s2) {
        return Boolean.TRUE;
    }

    public static void deleteHistory(String historyId) {
        FileUtils2.delete(historyDir(historyId));
    }

    public static String historyDir(String historyId) {
        return TextUtils.join(File.separator, new String[]{HISTORY_DIR, historyId});
    }

    public static String historyThumbPath(String historyId) {
        return TextUtils.join(File.separator, new String[]{historyDir(historyId), THUMB_FILE_NAME});
    }

    /**
     * Example: id "42" and "/a/b/photo.png" give HISTORY_DIR/42/photo.png. With no separator,
     * lastIndexOf returns -1, so the whole string is kept.
     */
    public static String historyCopyPath(String historyId, String imagePath) {
        String fileName = imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
        return TextUtils.join(File.separator, new String[]{historyDir(historyId), fileName});
    }

    /**
     * These are built by method calls rather than compile-time constants, so they start in textual
     * order. FRAME_DIR, STICKER_DIR and HISTORY_DIR depend on LABEL_DIR being declared above them.
     */
    public static final String LABEL_DIR = ImageFileUtil.buildFilesPath("label");
    public static final String THUMB_FILE_NAME = "thumb.png";
    public static final String FRAME_DIR = TextUtils.join(File.separator, new String[]{LABEL_DIR, "frame"});
    public static final String STICKER_DIR = TextUtils.join(File.separator, new String[]{LABEL_DIR, "sticker"});
    public static final String HISTORY_DIR = TextUtils.join(File.separator, new String[]{LABEL_DIR, "history"});
}
