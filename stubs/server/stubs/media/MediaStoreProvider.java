// Test-side stand-in for the device's media store: a content provider under the "media" authority that
// holds image rows (path, folder id and name, mime type, date) and answers queries by filtering on the
// selection's mime types and ordering by date modified, newest first (a row's own uri: that row). A file
// inserted (a saved document) is written under the shared storage's relative path.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    public static final class Row {
        final String path, bucketName, mime;
        final long bucketId, modified;

        Row(String path, long bucketId, String bucketName, String mime, long modified) {
            this.path = path;
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.mime = mime;
            this.modified = modified;
        }
    }

    public final List<Row> rows = new ArrayList<>();
    public int queries;

    /** Registers a new, empty media store with the test's content resolver. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public void add(String path, long bucketId, String bucketName, String mime, long modified) {
        rows.add(new Row(path, bucketId, bucketName, mime, modified));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        queries++;
        List<String> mimes = selectionArgs == null ? null : Arrays.asList(selectionArgs);
        List<Row> hits = new ArrayList<>();
        for (Row r : rows) {
            if (mimes == null || mimes.contains(r.mime)) hits.add(r);
        }
        String id = uri.getLastPathSegment();
        if (id != null && id.matches("\\d+")) hits = List.of(rows.get(Integer.parseInt(id)));
        if (sortOrder != null && sortOrder.toLowerCase().contains("desc")) {
            hits.sort(Comparator.comparingLong((Row r) -> r.modified).reversed());
        }
        MatrixCursor c = new MatrixCursor(projection);
        for (Row r : hits) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": values[i] = r.path; break;
                    case "bucket_id": values[i] = r.bucketId; break;
                    case "bucket_display_name": values[i] = r.bucketName; break;
                    case "mime_type": values[i] = r.mime; break;
                    case "date_modified": values[i] = r.modified; break;
                    default: values[i] = null;
                }
            }
            c.addRow(values);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
        file.getParentFile().mkdirs();
        add(file.getPath(), 0, values.getAsString("relative_path"), values.getAsString("mime_type"), System.currentTimeMillis());
        Uri row = ContentUris.withAppendedId(uri, rows.size() - 1);
        try {
            // the resolver's stream for the new row writes its file
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStream(row, new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
