/*
 * Stores each Bitmap it receives in the held ScanImage's removeHandwritingBitmap field, replacing
 * any earlier value. A non-Bitmap argument fails the cast with ClassCastException.
 */
package scan;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import com.landarix.scan.widesmartscan.model.entity.ScanImage;

public final class HandwritingBitmapConsumer implements Consumer {
    public final ScanImage image;

    public HandwritingBitmapConsumer(ScanImage image) {
        this.image = image;
    }

    @Override
    public final void accept(Object object) {
        Bitmap bitmap = (Bitmap) object;
        image.removeHandwritingBitmap = bitmap;
    }
}
