// Stand-in for Fotoapparat (a camera library; no registry here serves it): a picture being taken and the bitmap made
// from it; the listener gets null when the camera gave no picture.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import io.fotoapparat.parameter.Resolution

class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)

fun interface WhenDoneListener<T> {
    fun whenDone(result: T?)
}

/** A result that arrives later; whenDone runs on the main thread. */
class PendingResult<T> internal constructor() {
    private var done = false
    private var value: T? = null
    private var listener: WhenDoneListener<T>? = null
    private val main = Handler(Looper.getMainLooper())

    internal fun complete(result: T?) = main.post {
        done = true
        value = result
        listener?.whenDone(result)
    }

    fun whenDone(listener: WhenDoneListener<T>) = main.post {
        this.listener = listener
        if (done) listener.whenDone(value)
    }

    internal fun <R> map(transform: (T) -> R?): PendingResult<R> {
        val next = PendingResult<R>()
        whenDone { next.complete(it?.let(transform)) }
        return next
    }
}

/** The JPEG bytes of a picture and the turn that shows it upright. */
class Photo(@JvmField val encodedImage: ByteArray, @JvmField val rotationDegrees: Int)

class PhotoResult internal constructor(private val photo: PendingResult<Photo>) {
    /** The picture decoded at the size sizeTransformer makes of its own. */
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = { it }): PendingResult<BitmapPhoto> = photo.map { p ->
        val bitmap = BitmapFactory.decodeByteArray(p.encodedImage, 0, p.encodedImage.size) ?: return@map null
        val size = sizeTransformer(Resolution(bitmap.width, bitmap.height))
        val scaled = if (size.width == bitmap.width && size.height == bitmap.height || size.width <= 0 || size.height <= 0) bitmap
        else Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
        BitmapPhoto(scaled, p.rotationDegrees)
    }

    companion object {
        internal fun pending() = PendingResult<Photo>()
        internal fun of(photo: PendingResult<Photo>) = PhotoResult(photo)
        internal fun complete(pending: PendingResult<Photo>, photo: Photo?) = pending.complete(photo)
    }
}
