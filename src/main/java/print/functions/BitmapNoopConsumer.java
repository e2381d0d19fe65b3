package print.functions;

import android.graphics.Bitmap;

import aq.g_2;

public final class BitmapNoopConsumer implements g_2 {
    @Override
    public final void accept(Object p0) {
        // Only the cast runs: a non-Bitmap argument throws ClassCastException, null passes.
        Bitmap bitmap = (Bitmap) p0;
    }
}
