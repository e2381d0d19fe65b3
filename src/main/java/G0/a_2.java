// Stand-in under a shrinker-renamed name for androidx.documentfile.provider.DocumentFile (i = fromSingleUri, f = exists, o = isDirectory, t = length).
package G0;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public final class a_2 {
    private final DocumentFile file;

    private a_2(DocumentFile file) {
        this.file = file;
    }

    public static a_2 i(Context context, Uri singleUri) {
        DocumentFile file = DocumentFile.fromSingleUri(context, singleUri);
        return file == null ? null : new a_2(file);
    }

    public boolean f() {
        return file.exists();
    }

    public boolean o() {
        return file.isDirectory();
    }

    public long t() {
        return file.length();
    }
}
