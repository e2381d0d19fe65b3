/*
 * Gathers Document records from four separate sources: a recursive walk of any directory tree, a
 * fixed set of chat-app download folders on external storage, the top level of the external
 * documents folder, and a MediaStore query by supported MIME type. Each entry point builds and
 * returns its own new list and none shares state, so a caller that merges several sources can
 * receive the same file more than once. The extension rule in isSupportedDocument is used by the
 * folder scan through DocumentFilenameFilter. The directory walk instead leaves the decision to
 * DocFiles.buildDocument.
 */
package app.document.scan;

import paper.policy.PaperManager;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.landarix.basiclib.util.FileChecker;
import com.landarix.doc.parse.model.entity.Document;

import app.core.AppContext;
import app.storage2.DocumentStorage;
import doc.convert.DocFiles;
import mime.DocMimeTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 每种目录或者媒体库，对应扫描到的结果可能有重复
 *
 */

public class DocumentScanner {

    /**
     * Same result as isSupportedDocument; dir is passed through and not read.
     */
    public static boolean accept(File dir, String name) {
        return isSupportedDocument(dir, name);
    }

    public static boolean isSupportedDocument(File dir, String name) {
        // The extension is the text after the last dot, or empty when there is no dot, so
        // "report.PDF" gives "PDF" and "archive." gives "".
        int pos = name.lastIndexOf(".");
        String extension = pos != -1 ? name.substring(pos + 1) : "";

        // Spreadsheet extensions are rejected in any letter case unless PaperManager.isSheetType()
        // is true; every other extension goes to the lowercase lookup below.
        if ((extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
                && !PaperManager.isSheetType()) {
            return false;
        }

        return DocFiles.isSupportedExtension(extension.toLowerCase());
    }

    /**
     * Walks depth-first, adding each subdirectory's results before moving on, and keeps only files
     * for which DocFiles.buildDocument returns a non-null Document.
     */
    public final List<Document> scanDirectory(File dir) {
        List<Document> documents = new ArrayList<>();
        // listFiles returns null when dir is not a directory or cannot be read, which gives an
        // empty result rather than an exception.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    documents.addAll(scanDirectory(file));
                } else {
                    Document document = DocFiles.buildDocument(file);
                    if (document != null) {
                        documents.add(document);
                    }
                }
            }
        }
        return documents;
    }

    /**
     * A missing path gives an empty list; a path to a plain file also ends up empty, because
     * scanDirectory gets null from listFiles.
     */
    public final List<Document> scanPath(String path) {
        List<Document> result = new ArrayList<>();
        File directory = new File(path);
        if (directory.exists()) {
            result.addAll(scanDirectory(directory));
        }
        return result;
    }

    /**
     * Scans the directory named by DocumentStorage.cacheDocumentDir; lint requires callers to be
     * on API level 30 or higher.
     */
    @androidx.annotation.RequiresApi(Build.VERSION_CODES.R)
    public List<Document> scanDefaultDirectory() {
        return scanPath(DocumentStorage.cacheDocumentDir);
    }

    public List<Document> scanChatDownloads() {
        List<Document> result = new ArrayList<>();

        // Nothing is scanned unless external storage is mounted. Each folder is scanned on its
        // own, and folders that do not exist add nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // QQ
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            result.addAll(scanPath(storagePath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
            result.addAll(scanPath(storagePath + "/tencent/QQfile_recv"));
            // 微信
            result.addAll(scanPath(storagePath + "/Android/data/com.tencent.mm/MicroMsg/Download"));
            result.addAll(scanPath(storagePath + "/tencent/MicroMsg/Download"));
            result.addAll(scanPath(storagePath + "/Download/WeiXin"));
            // 企业微信
            result.addAll(scanPath(storagePath + "/tencent/WeixinWork/filecache"));
        }

        return result;
    }

    public List<Document> scanDocumentsFolder() {
        List<Document> result = new ArrayList<>();

        File folder = new File(DocumentStorage.externalDocumentDir);
        if (folder.exists()) {
            // Only the top level is listed, with no recursion, and the filter drops names with
            // unsupported extensions before any Document is built.
            File[] files = folder.listFiles(new DocumentFilenameFilter());
            if (files != null) {
                for (File file : files) {
                    int pos = file.getName().lastIndexOf(".");
                    String extension = pos != -1 ? file.getName().substring(pos + 1) : "";
                    // A name with no extension has no type to look up, so it is skipped.
                    if (TextUtils.isEmpty(extension)) {
                        continue;
                    }

                    Document document = new Document();
                    // A null type means DocFiles has no mapping for this extension, and the file
                    // is skipped without being added.
                    document.type = DocFiles.documentTypeForExtension(extension.toLowerCase());
                    if (document.type == null) {
                        continue;
                    }

                    document.name = file.getName();
                    document.path = file.getPath();
                    document.size = file.length();
                    document.modifyTime = file.lastModified();
                    result.add(document);
                }
            }
        }

        // distinct() removes entries that Document.equals treats as equal and keeps the first
        // occurrence in listing order.
        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Reads external-volume files whose MIME type is supported and whose size is above zero,
     * newest first. It keeps only rows whose file still exists and whose MIME type maps to a
     * document type.
     */
    public List<Document> queryMediaStore() {
        List<Document> result = new ArrayList<>();

        Uri queryUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
        };

        // The selection gets one placeholder per supported MIME type, bound in array order. With
        // three types it reads "(mime_type = ? OR mime_type = ? OR mime_type = ?) AND _size > 0".
        StringBuilder mimeConditionBuilder = new StringBuilder("(");
        for (int i = 0; i < DocMimeTypes.SUPPORTED_MIME_TYPES.length; i++) {
            if (i == 0) {
                mimeConditionBuilder.append(MediaStore.Files.FileColumns.MIME_TYPE + " = ?");
            } else if (i == DocMimeTypes.SUPPORTED_MIME_TYPES.length - 1) {
                mimeConditionBuilder.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?)");
            } else {
                mimeConditionBuilder.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?");
            }
        }
        mimeConditionBuilder.append(" AND " + MediaStore.Files.FileColumns.SIZE + " > 0");

        // A null cursor gives an empty list; sorting by DATE_MODIFIED desc puts the most recently
        // changed files first.
        Cursor cursor = AppContext.appContext.getContentResolver()
                .query(queryUri, projection, mimeConditionBuilder.toString(), DocMimeTypes.SUPPORTED_MIME_TYPES, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                // MediaStore can still list files that were deleted, so the path is checked on
                // disk before the row is used.
                if (!FileChecker.fileExists(filePath)) {
                    continue;
                }
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                Document document = new Document();
                DocFiles.setTypeFromMime(document, mimeType);
                if (document.type == null) {
                    continue;
                }

                document.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                document.path = filePath;
                document.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                // MediaStore gives DATE_MODIFIED in seconds; multiplying by 1000 matches the
                // milliseconds that File.lastModified gives in scanDocumentsFolder, so 1500 s
                // becomes 1,500,000 ms.
                document.modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000;
                result.add(document);
            }
            cursor.close();
        }

        return result;
    }
}
