package coil3.util;

import coil3.Uri;

/**
 * Coil's utilities under the shrinker's name: {@code m} tells whether a uri names a local file.
 */
public final class H_2 {
    private H_2() {
    }

    public static boolean m(Uri uri) {
        return UtilsKt.isFileUri(uri);
    }
}
