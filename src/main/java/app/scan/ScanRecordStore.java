/*
 * Keeps each scan record in its own directory under the scan directory, laid out as
 * scan/record/recordId/image.png, and deletes a record by removing that whole directory.
 */
package app.scan;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;

/** 保存文档扫描记录 */
public class ScanRecordStore {
    public static final String SCAN_DIR = ImageFileUtil.buildFilesPath("scan");
    public static final String RECORD_DIR = TextUtils.join(File.separator, new String[]{SCAN_DIR, "record"});
    public static final String IMAGE_FILE_NAME = "image.png";

    /** 删除文档扫描记录 */
    public static void deleteRecord(String recordId) {
        FileUtils2.delete(getRecordDir(recordId));
    }

    public static String getRecordDir(String recordId) {
        return TextUtils.join(File.separator, new String[]{RECORD_DIR, recordId});
    }

    public static String getImagePath(String recordId) {
        return TextUtils.join(File.separator, new String[]{RECORD_DIR, recordId, IMAGE_FILE_NAME});
    }

    /**
     * 保存文档扫描记录
     *
     * @param recordId          记录 id
     * @param modifiedImageBitmap 扫描记录修改后的图片
     * @return 图片保存位置
     */
    public static String saveRecordImage(String recordId, Bitmap modifiedImageBitmap) throws Exception {
        // 创建目录
        if (!FileUtils2.mkdirs(getRecordDir(recordId))) {
            // A failure to create the directory stops the save before any image is written, and
            // the caller gets a plain Exception with a message.
            throw new Exception("保存扫描记录失败! ——创建记录目录");
        }
        // 保存修改后的图片
        String imagePath = getImagePath(recordId);
        if (!ImageFileUtil.saveBitmapPng(imagePath, modifiedImageBitmap)) {
            throw new Exception("保存扫描记录失败! ——保存保存图片文件");
        }
        // The returned path is the same as getImagePath(recordId), so a caller can rebuild it
        // later from the id alone.
        return imagePath;
    }
}
