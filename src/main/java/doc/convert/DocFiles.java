/*
 * Classifies document files by MIME type and extension and gathers their metadata into Document
 * entities. buildDocument guesses the MIME type from the file name, checks it against
 * DocMimeTypes.SUPPORTED_TYPES, fills type and extension through setTypeFromMime, and reads size
 * and modification time. isOversized then compares that size with the per-type byte limits. The
 * other helpers translate between MIME types, extensions and Document.Type, format byte counts in
 * decimal units, and derive a file name for a content Uri.
 */
package doc.convert;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import app.core.AppContext;

import com.landarix.doc.parse.model.entity.Document;

import mime.DocMimeTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class DocFiles {

    /**
     * Byte limits in decimal units, read by isOversized; 3,000,000 bytes is the 3MB that
     * formatFileSize would show.
     */
    public static final long EXCEL_MAX_SIZE = 3000000L;
    public static final long WORD_MAX_SIZE = 10000000L;
    public static final long PDF_MAX_SIZE = 50000000L;
    public static final long TXT_MAX_SIZE = 3000000L;

    /**
     * Returns null when the name maps to no supported MIME type or has no dot. The name is
     * everything before the last dot, so report.v2.docx yields report.v2 with extension docx. On
     * API 26 and above, a failed attribute read is only printed and leaves size and modifyTime
     * unset.
     */
    public static Document buildDocument(File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null || !Arrays.asList(DocMimeTypes.SUPPORTED_TYPES).contains(mime)) {
            return null;
        }
        String fullName = file.getName();
        int lastDot = fullName.lastIndexOf(".");
        if (lastDot == -1) {
            return null;
        }
        Document document = new Document();
        setTypeFromMime(document, mime);
        String name = fullName.substring(0, lastDot);
        document.name = name;
        document.path = file.getAbsolutePath();
        // java.nio.file is available only from API 26, so older devices fall back to
        // FileInputStream and File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                document.size = attr.size();
                document.modifyTime = attr.lastModifiedTime().toMillis();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() returns an int, so this branch cannot report a size above
                // Integer.MAX_VALUE.
                document.size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            document.modifyTime = file.lastModified();
        }

        return document;
    }

    /**
     * Matches exact lower-case extensions only. Unknown extensions give null, and a null extension
     * throws NullPointerException from the string switch.
     */
    public static Document.Type documentTypeForExtension(String extension) {
        switch (extension) {
            case "pdf":
                return Document.Type.PDF;
            case "docx":
            case "doc":
                return Document.Type.WORD;
            case "xlsx":
            case "xls":
                return Document.Type.EXCEL;
            case "txt":
                return Document.Type.TXT;
        }
        return null;
    }


    /**
     * Maps the same MIME types that setTypeFromMime handles, returning the extension alone.
     * Unknown types give null, which resolveDisplayName treats as unsupported.
     */
    public static String extensionForMime(String mime) {
        switch (mime) {
            case "application/pdf":
                return "pdf";
            case "application/msword":
                return "doc";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return "docx";
            case "application/vnd.ms-excel":
                return "xls";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return "xlsx";
            case "application/txt":
            case "text/plain":
                return "txt";
        }
        return null;
    }

    /**
     * Converts to decimal megabytes rounded to the nearest whole number: 2,600,000 bytes gives 3
     * and 2,400,000 gives 2.
     */
    public static int bytesToMegabytes(double bytes) {
        long mb;
        try {
            mb = Math.round(bytes / 1000 / 1000);
        } catch (Exception e) {
            return 0;
        }
        return (int) mb;
    }

    /**
     * Steps by 1000. B and KB values are truncated, while MB and GB keep one decimal: 999 gives
     * 999B, 1,536 gives 1KB, 2,500,000 gives 2.5MB and 3,400,000,000 gives 3.4GB.
     */
    public static String formatFileSize(double bytes) {
        if (bytes < 1000) {
            return (long) bytes + "B";
        }
        double kb = bytes / 1000;
        if (kb < 1000) {
            return (long) kb + "KB";
        }
        double mb = kb / 1000;
        String pattern = "0.0";
        NumberFormat formatter = new DecimalFormat(pattern);
        if (mb < 1000) {
            return formatter.format(mb) + "MB";
        }
        double gb = mb / 1000;
        return formatter.format(gb) + "GB";
    }

    /**
     * Sets process-wide system properties that name Aalto StAX factory classes under these POI
     * keys, so every later lookup of these keys in the process sees them.
     */
    public static void configurePoiStaxFactories() {
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    /**
     * Sets type and extension together from the MIME type; an unknown type leaves both fields as
     * they were.
     */
    public static void setTypeFromMime(Document result, String mime) {
        switch (mime) {
            case "application/pdf":
                result.type = Document.Type.PDF;
                result.extension = "pdf";
                break;
            case "application/msword":
                result.type = Document.Type.WORD;
                result.extension = "doc";
                break;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                result.type = Document.Type.WORD;
                result.extension = "docx";
                break;
            case "application/vnd.ms-excel":
                result.type = Document.Type.EXCEL;
                result.extension = "xls";
                break;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                result.type = Document.Type.EXCEL;
                result.extension = "xlsx";
                break;
            case "application/txt":
            case "text/plain":
                result.type = Document.Type.TXT;
                result.extension = "txt";
                break;
        }
    }

    /**
     * Accepts the same six lower-case extensions that documentTypeForExtension maps.
     */
    public static boolean isSupportedExtension(String extension) {
        switch (extension) {
            case "pdf":
            case "docx":
            case "doc":
            case "xlsx":
            case "xls":
            case "txt":
                return true;
        }
        return false;
    }

    /**
     * Compares the size with the limit for the document's type using strictly greater, so a Word
     * file of exactly 10,000,000 bytes passes. A null document and any type without a limit are
     * never oversized.
     */
    public static boolean isOversized(Document doc) {
        if (doc == null) {
            return false;
        }
        switch (doc.type) {
            case WORD: return doc.size > WORD_MAX_SIZE;
            case PDF: return doc.size > PDF_MAX_SIZE;
            case EXCEL: return doc.size > EXCEL_MAX_SIZE;
            case TXT: return doc.size > TXT_MAX_SIZE;
        }
        return false;
    }

    /**
     * Builds a file name for a content Uri from its display name, falling back to the title column
     * when the display name is empty. Any existing extension is replaced with the one implied by
     * the Uri's MIME type: scan.jpeg reported as application/pdf becomes scan.pdf, and notes
     * reported as text/plain becomes notes.txt. Returns null when the type is missing or
     * unsupported, the query gives no cursor or no row, or no name is found.
     */
    public static String resolveDisplayName(Uri inputUri) {
        ContentResolver resolver = AppContext.appContext.getContentResolver();
        String mime = resolver.getType(inputUri);
        if (mime == null) return null;
        String extension = DocFiles.extensionForMime(mime);
        if (extension == null) return null;
        String name = null;
        Cursor cursor = resolver.query(inputUri, new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE}, null, null, null);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) return null;
                // getColumnIndexOrThrow throws IllegalArgumentException when DISPLAY_NAME is
                // absent, while TITLE is optional and checked against -1.
                int columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                int columnIndex2 = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
                name = cursor.getString(columnIndex);
                if (TextUtils.isEmpty(name) && columnIndex2 != -1) {
                    name = cursor.getString(columnIndex2);
                }
                if (name == null) return null;
                int lastDot = name.lastIndexOf(".");
                if (lastDot != -1) {
                    name = name.substring(0, lastDot);
                }
                name += "." + extension;
            } finally {
                cursor.close();
            }
        }
        return name;
    }
}
