/*
 * Makes a mutable copy of a bitmap and runs XNvUtil.drawLineDraft on it at a given level; no
 * rotation happens in this code despite the names. A synchronous form and an RxJava Single form
 * share copyRotatedInternal, and the async form reports failure as a null callback.
 */
package app.panel;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import app.util.rx.LifecycleOwnerBinder;

import com.landarix.printsdk.util.XNvUtil;

public class BitmapRotator {

    public static Bitmap copyRotated(Bitmap bitmap,int num) {
        try {
            // Checked exceptions from the copy pass out unwrapped through rethrow.
            return copyRotatedInternal(bitmap, num);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static Bitmap copyRotatedInternal(Bitmap bitmap, int num) throws Exception {
        // The source bitmap is left untouched, because drafting runs on a copy made with the same
        // config and marked mutable.
        return XNvUtil.drawLineDraft(bitmap.copy(bitmap.getConfig(), true), num);
    }

    public static void copyRotatedAsync(LifecycleOwner lifecycleOwner, Bitmap bitmap, int rotation,
                                        Consumer<Bitmap> callback) {
        // With a null bitmap nothing is scheduled, and the callback is never invoked.
        if (bitmap != null) {
            // The rotation argument is passed as the draft level.
            LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner,
                    Single.fromCallable(() -> copyRotatedInternal(bitmap, rotation)), callback)
                    .subscribe(callback::accept, new NullOnCopyErrorConsumer(callback));
        }
    }

    //////////////////////////////////////////////////util/////////////////////////////////////////////////////

    public static void onCopyErrorNull(Consumer<Bitmap> callback, Throwable e) {
        callback.accept(null);
    }

    public static void onCopyErrorNullThrow(Consumer<Bitmap> callback, Throwable e) throws Throwable {
        callback.accept(null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
