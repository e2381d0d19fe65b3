/*
 * Helpers for uploading documents to the screen printer. They read a content URI's display name,
 * map a file extension to a template kind, and open the next screen for a parsed Document.
 * queryDisplayName takes its resolver from AppContext, so it needs no Context argument.
 * openDocumentPreview starts at most one activity, or shows a network tip instead.
 */
package com.landarix.screenprinter.util;

import buildinfo.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.core.AppContext;
import app.image.TipViews;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.view.activity.ExcelResolveActivity;
import com.landarix.doc.parse.view.activity.WordResolveActivity;
import com.landarix.screenprinter.view.activity.SelectUploadTemplateActivity;
import com.landarix.yxslib.util.NetworkUtil;

public class ScreenPrinterUtil {

    /**
     * Template kinds recognised from an extension; UNKNOWN covers null and any unlisted extension.
     */
    public enum PrintTemplateType {
        WORD, TXT, PDF, EXCEL, UNKNOWN
    }

    /**
     * Returns the first row's display name. It returns null for a null URI, a null or empty
     * cursor, a missing DISPLAY_NAME column, or any exception.
     */
    public static String queryDisplayName(Uri documentUri) {
        ContentResolver resolver = AppContext.appContext.getContentResolver();
        if (documentUri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // A null projection requests every column; the name column index is looked up
            // afterwards.
            cursor = resolver.query(documentUri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex == -1) {
                return null;
            }
            return cursor.getString(nameIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The input is lowercased first, so "DOCX" becomes "docx" and gives WORD. The extension must
     * come without a dot, since ".pdf" yields UNKNOWN.
     */
    public static PrintTemplateType resolveTemplateType(String extent) {
        if (extent == null) {
            return PrintTemplateType.UNKNOWN;
        }
        extent = extent.toLowerCase();
        switch (extent) {
            case "doc":
            case "docx":
                return PrintTemplateType.WORD;
            case "xls":
            case "xlsx":
                return PrintTemplateType.EXCEL;
            case "txt":
                return PrintTemplateType.TXT;
            case "pdf":
                return PrintTemplateType.PDF;
            default:
                return PrintTemplateType.UNKNOWN;
        }
    }

    /**
     * TXT, PDF and WORD go straight to SelectUploadTemplateActivity with no network check. Other
     * types show the network tip when offline; when online, EXCEL opens ExcelResolveActivity with
     * entry type "uploadPrintTemp".
     */
    public static void openDocumentPreview(Context context, Document dbDocument) {
        Intent onwardIntent = null;
        Document.Type type = dbDocument.type;
        if (type == Document.Type.TXT || type == Document.Type.PDF) {
            onwardIntent = SelectUploadTemplateActivity.Companion.createIntent(context, dbDocument);
        } else if (type == Document.Type.WORD) {
            onwardIntent = SelectUploadTemplateActivity.Companion.createIntent(context, dbDocument);
        } else if (!NetworkUtil.isNetworkConnected()) {
            // Other document types are parsed online
            TipViews.showTipRes(R.string.network_unavailable);
        } else if (dbDocument.type == Document.Type.WORD) {
            onwardIntent = WordResolveActivity.createIntentWithEntryType(context, dbDocument, "uploadPrintTemp");
        } else if (dbDocument.type == Document.Type.EXCEL) {
            onwardIntent = ExcelResolveActivity.createIntentWithEntryType(context, dbDocument, "uploadPrintTemp");
        }
        // A null intent means the device was offline or the type had no branch; nothing is started
        // then.
        if (onwardIntent != null) {
            context.startActivity(onwardIntent);
        }
    }
}
