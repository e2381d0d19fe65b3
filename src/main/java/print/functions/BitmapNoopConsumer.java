/*
 * RxJava consumer that casts each item to Bitmap and does nothing more; the int constructor
 * ignores its argument.
 */
package print.functions;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.functions.Consumer;

public final class BitmapNoopConsumer implements Consumer {
    public BitmapNoopConsumer() {
    }

    public BitmapNoopConsumer(int i) {
    }

    @Override
    public final void accept(Object p0) {
        Bitmap bitmap = (Bitmap) p0;
    }
}
