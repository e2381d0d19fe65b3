/*
 * Routes a picked document to the screen that can show it, and passes parsing, type lookup, size
 * formatting and format checks through to DocFiles. openDocument looks at the document type,
 * whether the paper is a sheet type, the current printer and the network state. It starts at most
 * one activity, and shows a warning in the refused cases.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.view.activity.ExcelResolveActivity;
import com.landarix.doc.parse.view.activity.WordResolveActivity;
import com.landarix.document.view.activity.DocEnhancePreviewActivity;
import com.landarix.document.view.activity.DocViewingActivity;
import com.landarix.yxslib.util.NetworkUtil;

import analytics2.Analytics;
import app.image.TipViews;
import doc.convert.DocFiles;
import paper.policy.PaperManager;
import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import app.document2.Res;

import java.io.File;
import java.util.HashMap;

public class DocumentOpener {

    public static Document parseDocument(File file) {
        return DocFiles.buildDocument(file);
    }

    public static Document.Type getDocumentType(String fileType) {
        return DocFiles.documentTypeForExtension(fileType);
    }

    public static int toSizeIndex(double fileSize) {
        return DocFiles.bytesToMegabytes(fileSize);
    }

    public static String formatSize(double fileSize) {
        return DocFiles.formatFileSize(fileSize);
    }

    public static void initialize() {
        DocFiles.configurePoiStaxFactories();
    }

    public static boolean isSupportedFormat(String fileType) {
        return DocFiles.isSupportedExtension(fileType);
    }

    /**
     * True when DocFiles does not flag the document as oversized; the size limit is kept in
     * DocFiles.
     */
    public static boolean isValidDocument(Document document) {
        return !DocFiles.isOversized(document);
    }

    public static void reportUnsupportedFormat(String fileType) {
        // The event carries the current printer's machine name under the key Machine and the
        // rejected extension under the key format.
        String machineName = PrinterManager.getInstance().getMachineName();
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", machineName);
        map.put("format", fileType);
        Analytics.reportEventWithParams("ac_Document_notsupport", map);
    }

    public static String getPathFromUri(Uri uri) {
        return DocFiles.resolveDisplayName(uri);
    }

    public static void openDocument(Context context, Document document) {
        boolean isSheet = PaperManager.isSheetType();
        Document.Type type = document.type;
        Intent intent = null;
        // Word files open in the previewer unless the paper is a sheet type
        if (type == Document.Type.TXT || type == Document.Type.PDF
                || (type == Document.Type.WORD && !isSheet)) {
            // Reached for TXT, PDF, or WORD on non-sheet paper. A WORD file here had isSheet
            // false, so it goes to the plain viewer. TXT or PDF on sheet paper gets the enhanced
            // preview when the printer is not wireless and the special or simulated mode is off.
            if (PaperManager.isSheetType() && !PrinterUtils.isWirelessPrinter(PrinterManager.getCurrentPrinter()) && !PrinterUtils.isSpecialOrSimulated()) {
                intent = DocEnhancePreviewActivity.createIntent(context, document);
            } else {
                intent = DocViewingActivity.getStartIntent(context, document);
            }
        } else if (type == Document.Type.EXCEL && !isSheet) {
            // Excel on non-sheet paper is refused: a warning and an analytics event, and no intent
            // is built.
            TipViews.showWarningRes(Res.Strings.excelUnsupported);
            reportUnsupportedFormat(document.extension);
        } else if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showWarningRes(Res.Strings.networkUnavailable);
        } else if (document.type == Document.Type.WORD) {
            intent = WordResolveActivity.createIntent(context, document);
        } else if (document.type == Document.Type.EXCEL) {
            intent = ExcelResolveActivity.createIntent(context, document);
        }
        // Unmatched types and refused cases leave intent null, so nothing is launched.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
