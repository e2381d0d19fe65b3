/*
 * Moves document files between storage locations: it copies content URIs or local files into
 * app-side cache or temp folders, writes a temporary HTML file, and decodes Base64 payloads into
 * docx, pdf or xlsx files in the public Documents folder. Every copy goes through copyUriToFile or
 * copyFile, which stream in 1 KB chunks and delete the partial destination on IOException. Base64
 * exports funnel through saveBase64File, which uses MediaStore insertion on Android 10 and later
 * and a direct file write before that. The MediaStore branch turns its content URI back into a
 * path with resolvePath. Failures are reported as null or false rather than thrown.
 */
package app.storage2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.yxslib.util.FileUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import app.core.AppContext;
import rt.Logger2;

/**
 * 文档存储：复制到私有目录、导出到公共目录、解析路径名、Base64 导出。
 */
public class DocumentStorage {
    /** MIME: docx 文档 */
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /** MIME: pdf 文档 */
    public static final String MIME_PDF = "application/pdf";
    /** MIME: xlsx 文档 */
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * Target folder of copyUriToCache and copyToCache; like the other path constants it is
     * computed once, when the class is initialized.
     */
    public static final String cacheDocumentDir = ImageFileUtil.buildFilesPath("document");
    /**
     * Base folder for copyUriToDocuments, copyToDocuments, the temp HTML and PDF files, and
     * buildPdfPath results.
     */
    public static final String externalDocumentDir = ImageFileUtil.buildTempPath("document");
    public static final String tempHtmlPath = TextUtils.join(File.separator, new String[]{externalDocumentDir, "temp.html"});
    public static final String htmlResDir = TextUtils.join(File.separator, new String[]{externalDocumentDir, "htmlRes"});
    /** 临时 PDF 文件路径。 */
    public static final String tempPdfPath = TextUtils.join(File.separator, new String[]{externalDocumentDir, "temp.pdf"});
    /**
     * Absolute public Documents folder, used for pre-Android-10 Base64 exports and as the base of
     * resolvePath's fallback path.
     */
    public static final String documentsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

    /** 将 Uri 内容复制到文档缓存目录，返回新路径，失败返回 null。 */
    public static String copyUriToCache(Uri uri, String fileName) {
        // fileName is joined as given, so a name containing separators lands in a subfolder of the
        // cache directory.
        String path = TextUtils.join(File.separator, new String[]{cacheDocumentDir, fileName});
        if (!copyUriToFile(uri, path)) return null;
        return path;
    }

    /** 将 Uri 内容复制到临时文档目录，返回新路径，失败返回 null。 */
    public static String copyUriToDocuments(Uri uri, String fileName) {
        String path = TextUtils.join(File.separator, new String[]{externalDocumentDir, fileName});
        if (!copyUriToFile(uri, path)) return null;
        return path;
    }

    /** 复制本地文件到文档缓存目录，返回新路径。 */
    public static String copyToCache(String srcPath) {
        // Keeps only the last path segment, e.g. "/sdcard/in/a.pdf" gives "a.pdf".
        String fileName = fileName(srcPath);
        String destPath = TextUtils.join(File.separator, new String[]{cacheDocumentDir, fileName});
        // Returns null whenever copyFile reports false, so a returned path always refers to a copy
        // that finished without an IOException.
        if (!copyFile(destPath, srcPath)) return null;
        return destPath;
    }

    /** 复制本地文件到临时文档目录，返回新路径。 */
    public static String copyToDocuments(String srcPath) {
        String fileName = fileName(srcPath);
        String destPath = TextUtils.join(File.separator, new String[]{externalDocumentDir, fileName});
        if (!copyFile(destPath, srcPath)) return null;
        return destPath;
    }

    // ========== 核心文件复制 ==========

    public static boolean copyUriToFile(Uri src, String destPath) {
        File dest = new File(destPath);
        // Destination preparation is delegated to FileUtils2.createNewFile; if it reports failure,
        // the source URI is never opened.
        if (!FileUtils2.createNewFile(dest)) return false;
        // All three streams close in reverse order when the block exits, including on the
        // exception path.
        try (InputStream in = AppContext.context.getContentResolver().openInputStream(src);
             BufferedInputStream bis = new BufferedInputStream(in);
             FileOutputStream fos = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) fos.write(buf, 0, len);
            return true;
        } catch (IOException e) {
            Logger2.i(e);
            // Removes the partially written file so a failed stream copy leaves nothing behind at
            // destPath.
            dest.delete();
            return false;
        }
    }

    /**
     * Argument order is destination first, then source; returns true only after the whole source
     * has been streamed without an IOException.
     */
    public static boolean copyFile(String destPath, String srcPath) {
        Logger2.e("复制文件 %s 到 %s", srcPath, destPath);
        File dest = new File(destPath);
        if (!FileUtils2.createNewFile(dest)) { Logger2.e("创建文件失败1"); return false; }
        File src = new File(srcPath);
        if (!src.exists()) { Logger2.e("创建文件失败2"); return false; }
        try (FileInputStream in = new FileInputStream(src);
             BufferedInputStream bis = new BufferedInputStream(in);
             FileOutputStream fos = new FileOutputStream(dest);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) bos.write(buf, 0, len);
            return true;
        } catch (IOException e) {
            Logger2.i(e);
            dest.delete();
            return false;
        }
    }

    // ========== 解析文件名 ==========

    /** 从路径或 URI 解析文件名。 */
    public static String fileName(String path) {
        // Null or empty input returns null so callers can propagate the absence of a name.
        if (path == null || path.isEmpty()) return null;
        int index = path.lastIndexOf(File.separator);
        // Splits only when a separator exists and is not the last character: "docs/a.pdf" gives
        // "a.pdf", while "docs/" or "a.pdf" come back unchanged.
        if (index != -1 && index < path.length() - 1) return path.substring(index + 1);
        return path;
    }

    // ========== Uri 解析真实路径 ==========

    /** 从 Uri 解析真实路径。 */
    public static String resolvePath(Uri uri) {
        // Queries the DATA column for the URI; a null cursor is tolerated because
        // try-with-resources skips closing null resources.
        try (Cursor cursor = AppContext.context.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (columnIndex != -1) {
                    return cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            // Any query failure falls through to the constructed fallback path instead of
            // propagating.
            Logger2.i(e);
        }
        // 回退：拼出公共文档目录下的同名文件路径
        return documentsDir + File.separator + "LabelPrint" + File.separator + fileName(uri.getLastPathSegment());
    }

    // ========== PDF 相关 ==========

    /** 构建 PDF 文件路径。 */
    public static String buildPdfPath(String parent, String fileName) {
        // Joins three segments under externalDocumentDir, with parent as the middle folder and the
        // a_2.a result built from fileName and ".pdf" as the last.
        return TextUtils.join(File.separator, new String[]{externalDocumentDir, parent, androidx.concurrent.futures.a_2.a(fileName, ".pdf")});
    }

    /** 保存 PDF（Base64）到公共文档目录。复用 saveBase64File 通用逻辑。 */
    public static String savePdfFromBase64(String base64, String fileName) {
        return saveBase64File(base64, fileName, ".pdf", MIME_PDF);
    }

    // ========== Base64 导出（docx / pdf） ==========

    /** 将 Base64 解码为 docx 文件并保存到公共文档目录，返回路径。复用 saveBase64File 通用逻辑。 */
    public static String saveDocxFromBase64(String base64, String fileName) {
        return saveBase64File(base64, fileName, ".docx", MIME_DOCX);
    }

    /** 将 Base64 解码为 xlsx 文件并保存到公共文档目录，返回路径。复用 saveBase64File 通用逻辑。 */
    public static String saveXlsxFromBase64(String base64, String fileName) {
        return saveBase64File(base64, fileName, ".xlsx", MIME_XLSX);
    }

    /** 将 HTML 文本写入临时 HTML 文件，返回路径。 */
    public static String writeTempHtml(String html) {
        // Always the same path, and FileOutputStream opens without append, so each call replaces
        // the previous HTML content.
        File dest = new File(tempHtmlPath);
        if (!FileUtils2.createNewFile(dest)) return null;
        try (FileOutputStream fos = new FileOutputStream(dest);
             OutputStreamWriter isr = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
             BufferedWriter bw = new BufferedWriter(isr)) {
            // Written as UTF-8; the BufferedWriter is flushed when the try block closes it.
            bw.write(html);
            return tempHtmlPath;
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            return null;
        }
    }

    // ========== 通用 Base64 导出（复用 saveBase64File） ==========

    /**
     * 将 Base64 解码为任意格式文件并保存到公共文档目录，返回路径。
     * @param base64   Base64 编码的文件内容
     * @param fileName 文件名（可含或不含扩展名）
     * @param ext      文件扩展名（如 ".docx"）
     * @param mimeType MIME 类型
     * @return 返回保存后文件的路径，失败返回 null
     */
    public static String saveBase64File(String base64, String fileName, String ext, String mimeType) {
        // Null or empty content or name returns null before any decoding.
        if (base64 == null || base64.isEmpty() || fileName == null || fileName.isEmpty()) return null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Appends the extension only when missing, and the check is case-sensitive: "report"
            // becomes "report.pdf", "report.pdf" stays, "report.PDF" becomes "report.PDF.pdf".
            String name = fileName.endsWith(ext) ? fileName : fileName + ext;
            // Android 10 (API 29) and later go through MediaStore; older versions write the file
            // directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                return saveViaMediaStore(bytes, name, mimeType);
            } else {
                return saveToDownloads(bytes, name);
            }
        } catch (IllegalArgumentException e) {
            Logger2.i(e);
            return null;
        }
    }

    /**
     * Inserts a Documents/LabelPrint entry, writes the bytes, then publishes the entry and returns
     * its path via resolvePath.
     */
    public static String saveViaMediaStore(byte[] bytes, String name, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOCUMENTS + "/LabelPrint");
        // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are being written.
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 1);

        Uri uri = AppContext.context.getContentResolver().insert(
                MediaStore.Files.getContentUri("external"), values);
        // insert returns null when the provider refuses the row; nothing has been written yet at
        // this point.
        if (uri == null) return null;

        try (OutputStream os = AppContext.context.getContentResolver().openOutputStream(uri)) {
            if (os == null) return null;
            os.write(bytes);
            os.flush();

            values.clear();
            // Clearing IS_PENDING makes the finished file visible to other apps.
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 0);
            AppContext.context.getContentResolver().update(uri, values, null, null);
            return resolvePath(uri);
        } catch (IOException e) {
            Logger2.i(e);
            // Deletes the inserted row so an unwritten pending entry does not remain.
            AppContext.context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }

    /**
     * Writes straight into documentsDir, creating the folder if needed; FileOutputStream truncates
     * any existing file with the same name.
     */
    public static String saveToDownloads(byte[] bytes, String name) {
        File dir = new File(documentsDir);
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.i(e);
            return null;
        }
    }
}
