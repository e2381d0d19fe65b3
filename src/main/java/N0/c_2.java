// Stand-in under a shrinker-renamed name for androidx.exifinterface.media.ExifInterface (l = getAttributeInt).
package N0;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public final class c_2 {
    private final ExifInterface exif;

    public c_2(String filename) throws IOException {
        exif = new ExifInterface(filename);
    }

    public int l(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
