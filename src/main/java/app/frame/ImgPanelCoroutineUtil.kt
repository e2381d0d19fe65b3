/*
 * Turns the callback-based BitmapOps.cropBitmapAsync into a suspend call. cropImage suspends,
 * posts a CropTask to the main looper, and the task starts the crop with a CropCallback holding
 * the same continuation. The callback resumes the coroutine with the cropped bitmap, or with a
 * NullPointerException when the result is null.
 */
package app.frame

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import app.panel.BitmapOps
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ImgPanelCoroutineUtil {
    /**
     * Can be called from any thread, because the crop itself is always started on the main thread
     * through the posted Handler.
     */
    suspend fun cropImage(
        owner: LifecycleOwner,
        rect: RectF,
        src: Bitmap,
        flipH: Boolean,
        flipV: Boolean
    ): Bitmap = suspendCancellableCoroutine { cont ->
        Handler(Looper.getMainLooper()).post(
            CropTask(owner, rect, src, flipH, flipV, cont)
        )
        cont.invokeOnCancellation { }
    }
    class CropTask(
        private val owner: LifecycleOwner,
        private val rect: RectF,
        private val src: Bitmap,
        private val flipH: Boolean,
        private val flipV: Boolean,
        private val cont: CancellableContinuation<Bitmap>
    ) : Runnable {
        override fun run() {
            BitmapOps.cropBitmapAsync(
                owner,
                rect,
                src,
                flipH,
                flipV,
                CropCallback(cont)
            )
        }
        private class CropCallback(
            private val cont: CancellableContinuation<Bitmap>
        ) : Consumer<Bitmap?> {
            /**
             * A continuation accepts only one resume, so this callback must be invoked once per
             * crop.
             */
            override fun accept(bitmap: Bitmap?) {
                if (bitmap != null) {
                    cont.resume(bitmap)
                } else {
                    // A null result becomes an exception so that the function's non-null Bitmap
                    // return type holds.
                    cont.resumeWithException(NullPointerException("\u88c1\u526a\u540e\u56fe\u7247\u4e3a\u7a7a"))
                }
            }
        }
    }
}
