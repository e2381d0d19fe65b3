package app.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import printer3.BasePrinter;

/**
 * Print file manager
 * Save print task data: print data (txt + png), send data (bin), bitmap (png)
 *
 * Usage:
 * <pre>
 * // Save print data as text
 * PrintFileManager.savePrintData(bitmap, printData, "task_123");
 *
 * // Save send data (binary)
 * PrintFileManager.saveSendData(dataBytes, "send_123");
 *
 * // Save bitmap only
 * String path = PrintFileManager.saveBitmapToImageDir(bitmap);
 * </pre>
 */
public class PrintFileManager {

    /**
     * Root directory
     * Location: app-specific external files directory,
     * or the internal files directory when it is unavailable
     */
    public static final String ROOT_DIR;
    static {
        // This block runs on first use of the class, so PrinterManager must already hold a context
        // by then. getExternalFilesDir returns null when external storage is unavailable.
        File externalFilesDir = PrinterManager.getContext().getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = PrinterManager.context.getFilesDir();
        }
        ROOT_DIR = externalFilesDir.getAbsolutePath();
    }

    /**
     * Cache directory for print images and texts
     */
    public static final String PRINT_DIR;


    /**
     * Subdirectories of the print directory
     */
    public static final String PRINT_IMAGE_DIR = "imageprint";
    /**
     * SEND_DATA_DIR below reads ROOT_DIR. Static fields initialize in text order, so the block
     * that sets ROOT_DIR must stay above it.
     */
    public static final String PRINT_TXT_DIR = "imagetxt";

    /**
     * Directory for send data (binary)
     */
    public static final String SEND_DATA_DIR = TextUtils.join(File.separator,
            new String[]{ROOT_DIR, "send_data"});

    /**
     * Temporary directory in the cache
     */
    public static final String TEMP_DIR;

    // External cache directory, or the internal cache directory when it is unavailable
    static {
        // This block also assigns PRINT_DIR, which is declared above. Both temp and print sit
        // under the cache directory, which the system may clear.
        File cacheDir = PrinterManager.context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = PrinterManager.context.getCacheDir();
        }
        TEMP_DIR = TextUtils.join(File.separator, new String[]{cacheDir.getAbsolutePath(), "temp"});
        PRINT_DIR = TextUtils.join(File.separator, new String[]{cacheDir.getAbsolutePath(), "print"});
    }

    /**
     * Subdirectory of the temp directory for images
     */
    public static final String IMAGE_DIR = "image";


    // File extensions
    public static final String PNG_EXT = ".png";
    public static final String TXT_EXT = ".txt";
    public static final String BIN_EXT = ".bin";

    /**
     * Build absolute path from root directory
     *
     * @param segments Path segments to join
     * @return Absolute path
     */
    public static String resolveRootPath(String... segments) {
        // Segments are joined first, then placed under ROOT_DIR. ("a", "b.png") gives
        // ROOT_DIR/a/b.png.
        return TextUtils.join(File.separator, new String[]{ROOT_DIR, TextUtils.join(File.separator, segments)});
    }

    /**
     * Build absolute path from print directory
     *
     * @param segments Path segments to join
     * @return Absolute path
     */
    public static String resolvePrintPath(String... segments) {
        return TextUtils.join(File.separator, new String[]{PRINT_DIR, TextUtils.join(File.separator, segments)});
    }
    public static String getPrintImageDir() {
        return resolvePrintPath(PRINT_IMAGE_DIR);
    }

    /**
     * Get image file path in print task directory
     *
     * @param path Filename (with or without .png extension)
     * @return Absolute image file path
     */
    public static String getPrintImagePath(String path) {
        // Any dot anywhere counts as an extension, so "v1.2" gets no .png appended.
        if (!path.contains(".")) {
            path = path + PNG_EXT;
        }
        return TextUtils.join(File.separator, new String[]{getPrintImageDir(), path});
    }

    public static String getPrintTxtDir() {
        return resolvePrintPath(PRINT_TXT_DIR);
    }

    /**
     * Get text file path in print task directory
     *
     * @param imagePath Filename (with or without .txt extension)
     * @return Absolute text file path
     */
    public static String getPrintTxtPath(String imagePath) {
        // Same dot rule as the image path: a name with any dot keeps it as given.
        if (!imagePath.contains(".")) {
            imagePath = imagePath + TXT_EXT;
        }
        return TextUtils.join(File.separator, new String[]{getPrintTxtDir(), imagePath});
    }

    /**
     * Build absolute path for send data file
     *
     * @param segments Path segments to join
     * @return Absolute path
     */
    public static String resolveSendDataPath(String... segments) {
        return TextUtils.join(File.separator, new String[]{SEND_DATA_DIR, TextUtils.join(File.separator, segments)});
    }

    /**
     * Get send data file path (binary format)
     *
     * @param path Filename (with or without .bin extension)
     * @return Absolute file path
     */
    public static String getSendDataFilePath(String path) {
        if (!path.contains(".")) {
            path = path + BIN_EXT;
        }
        // The name is appended directly to SEND_DATA_DIR, with no segment joining.
        return TextUtils.join(File.separator, new String[]{SEND_DATA_DIR, path});
    }

    /**
     * Build absolute path for temporary file
     *
     * @param segments Path segments to join
     * @return Absolute path
     */
    public static String resolveTempPath(String... segments) {
        return TextUtils.join(File.separator, new String[]{TEMP_DIR, TextUtils.join(File.separator, segments)});
    }

    /**
     * Get temporary image directory
     *
     * @return Absolute path to temp image directory
     */
    public static String getImageDir() {
        return resolveTempPath(IMAGE_DIR);
    }

    /**
     * Generate unique image filename
     *
     * @return Filename in format: {timestamp}.png
     */
    public static String generateImageName() {
        // Millisecond timestamp only. Two calls in the same millisecond give the same name, and
        // saving the second replaces the first.
        return System.currentTimeMillis() + PNG_EXT;
    }

    /**
     * Generate unique image file path
     *
     * @return Absolute path to new image file
     */
    public static String generateImagePath() {
        return getImagePath(generateImageName());
    }

    /**
     * Get image file path in temp directory
     *
     * @param path Filename (with or without .png extension)
     * @return Absolute image file path
     */
    public static String getImagePath(String path) {
        if (!path.contains(".")) {
            path = path + PNG_EXT;
        }
        return TextUtils.join(File.separator, new String[]{getImageDir(), path});
    }

    /**
     * Save bitmap to file
     *
     * @param path Absolute file path
     * @param bitmap Bitmap to save
     * @return true if save success
     */
    public static boolean saveBitmapToFile(String path, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        // createFile deletes any existing file at the path and creates missing parent directories.
        if (!FileUtil.createFile(file)) {
            return false;
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }




    /**
     * Save print data (text + bitmap) to the printData directory
     *
     * <b>Files created:</b>
     * <ul>
     *   <li>{taskId}_{model}_data_{timestamp}.txt - Print data as text</li>
     *   <li>{taskId}_{model}_data_{timestamp}.png - Print bitmap</li>
     * </ul>
     *
     * @param imageData Print data text
     * @param bitmap Print task bitmap
     * @param taskId Task identifier
     * @return true if save success
     */
    public static boolean savePrintData(Bitmap bitmap,
                                        String imageData,
                                        String taskId) {
        PrintLogger.logPrint("蓝牙机-任务：打印数据content：" + imageData);
        Writer writer = null;
        FileOutputStream pngStream = null;
        try {
            BasePrinter printer = PrinterManager.getPrinter();
            // Placed under ROOT_DIR, which already falls back when getExternalFilesDir returns null.
            File dir = new File(ROOT_DIR, "printData");
            if (!dir.exists()) {
                boolean ok = dir.mkdirs();
                if (!ok) {
                    PrintLogger.logPrint("蓝牙机-任务：创建目录失败：" + dir.getAbsolutePath());
                    return false;
                }
            }
            String ts = DateUtils.formatFileStamp();
            // The txt and png share this base name so the two files can be paired.
            String baseName = taskId + "_" + printer.getModel() + "_data_" + ts;

            // 保存为 txt 文件
            File txtFile = new File(dir, baseName + ".txt");
            writer = new FileWriter(txtFile);
            // The text file is written even when the bitmap below is missing, and true is still
            // returned in that case.
            writer.write(imageData);
            PrintLogger.logPrint("蓝牙机-任务：打印数据保存成功：" + txtFile.getAbsolutePath());

            // 保存前先判空
            if (bitmap != null && !bitmap.isRecycled()) {
                // 保存图片为 png 文件
            File pngFile = new File(dir, baseName + ".png");
            pngStream = new FileOutputStream(pngFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            pngStream.flush();
            PrintLogger.logPrint("蓝牙机-任务：打印图片保存成功：" + pngFile.getAbsolutePath());
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            PrintLogger.logPrint("蓝牙机-任务：保存打印数据失败：" + e.getMessage());
            PrintLogger.logException(e);
            return false;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (pngStream != null) {
                    pngStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Save bitmap with custom filename to print task directory
     *
     * @param fileName Filename
     * @param bitmap Bitmap to save
     * @return Absolute file path if success, null if failed
     */
    public static String saveBitmapWithName(String fileName, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Saves to the print image directory, not the temp image directory used by
        // saveImageWithName.
        String file = getPrintImagePath(fileName);
        if (saveBitmapToFile(file, bitmap)) {
            return file;
        }
        return null;
    }

    /**
     * Save send data to file
     *
     * @param data 下发数据字节数组
     * @param fileName 文件名
     * @return 成功返回文件路径，失败返回null
     */
    public static String saveSendData(byte[] data, String fileName) {
        // Empty data and blank names are both rejected with a log line and a null return.
        if (data == null || data.length == 0) {
            PrintLogger.logPrint("下发数据为空，保存失败");
            return null;
        }
        
        if (fileName == null || fileName.trim().isEmpty()) {
            PrintLogger.logPrint("文件名为空，保存失败");
            return null;
        }
        
        // A name without a dot gets .bin appended.
        String filePath = getSendDataFilePath(fileName);
        File file = new File(filePath);
        
        // 确保目录存在
        File parentDir = file.getParentFile();
        // The directory is created on demand, and an existing one is reused.
        if (!parentDir.exists() && !parentDir.mkdirs()) {
            PrintLogger.logPrint("创建下发数据目录失败：" + parentDir.getAbsolutePath());
            return null;
        }
        
        FileOutputStream outputStream = null;
        try {
            // An existing file with this name is overwritten, not appended to.
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            PrintLogger.logPrint("下发数据保存成功：" + filePath);
            return filePath;
        } catch (IOException e) {
            PrintLogger.logPrint("保存下发数据失败：" + e.getMessage());
            PrintLogger.logException(e);
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    PrintLogger.logException(e);
                }
            }
        }
    }

    /**
     * Save bitmap with auto-generated filename to temp image directory
     *
     * @param bitmap Bitmap to save
     * @return Absolute file path if success, null if failed
     */
    public static String saveBitmapToImageDir(Bitmap bitmap) {
        String fileName = generateImageName();
        return saveImageWithName(fileName, bitmap);
    }

    /**
     * Save bitmap with custom filename to temp image directory
     *
     * @param fileName Filename
     * @param bitmap Bitmap to save
     * @return Absolute file path if success, null if failed
     */
    public static String saveImageWithName(String fileName, Bitmap bitmap) {
        String file = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            file = getImagePath(fileName);
            if (saveBitmapToFile(file, bitmap)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Save bitmap to public gallery (Pictures directory)
     *
     * @param context Application context
     * @param bitmap Bitmap to save
     * @return Absolute file path if success, null if failed
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Saved under the shared Pictures directory with a timestamp name.
        String file = TextUtils.join(File.separator, new String[]{
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                generateImageName()});
        if (saveBitmapToFile(file, bitmap)) {
            // The media scanner is notified only after the save succeeds.
            MediaScannerConnection.scanFile(context, new String[]{file}, null, null);
            return file;
        }
        return null;
    }

    /**
     * Clear all cached temp images
     * Deletes the temp image directory with its contents
     */
    public static void clearImageCache() {
        // Removes only the temp image directory; print files and send data are kept.
        FileUtil.deleteRecursivelyByPath(getImageDir());
    }
}
