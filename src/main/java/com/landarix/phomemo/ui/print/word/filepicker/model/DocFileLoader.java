/*
 * Queries the external MediaStore files table for entries whose MIME type is one of six document
 * types (Word, PDF, plain text, Excel, old and new formats). It returns a cursor with the columns
 * DocFileCollection reads, ordered by datetaken descending. LoaderManager runs the query off the
 * main thread and redelivers the cursor when the content changes.
 */
package com.landarix.phomemo.ui.print.word.filepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.loader.content.CursorLoader;

public class DocFileLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * Package-visible column list; DocFileCollection looks up _ID, DATA, SIZE, DATE_ADDED,
     * DATE_MODIFIED and MIME_TYPE by name and stops reading rows if _ID or DATA is missing.
     */
    static final String[] DOC_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };
    private static final String BUCKET_ORDER_BY = "datetaken DESC";

    /**
     * One "?" per entry of SELECTION_ARGS; both arrays must keep the same count, six here.
     */
    private static final String SELECTION = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " +
            MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
            " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
            " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
            " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? " +
            " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
    private static final String[] SELECTION_ARGS = {
            "application/msword",
            "application/pdf",
            "text/plain",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    };

    /**
     * Always passes the class constants for URI, projection, selection, arguments and sort order
     * to CursorLoader.
     */
    private DocFileLoader(Context context, String selection, String[] selectionArg) {
        super(context, QUERY_URI, DOC_PROJECTION, SELECTION, SELECTION_ARGS, BUCKET_ORDER_BY);
    }

    public static CursorLoader newInstance(Context context) {
        return new DocFileLoader(context, SELECTION, SELECTION_ARGS);
    }

    @Override
    public Cursor loadInBackground() {
        return super.loadInBackground();
    }
}
