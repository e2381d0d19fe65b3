package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolves the size of [view] using [View.getWidth] and [View.getHeight]. */

interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /** If true, subtract the view's padding from its size. */
    val subtractPadding: Boolean get() = true

    override suspend fun awaitSize(): Size {
        // Fast path: the dimensions are already measured.
        size?.let { return it }

        // Slow path: wait for the view to be attached and laid out.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Guards against resuming twice if onPreDraw runs again before removal takes
                // effect.
                var isResumed = false

                override fun onPreDraw(): Boolean {
                    val size = size
                    if (size != null) {
                        removeOnPreDrawListener(viewTreeObserver, this)

                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }

                    // Returning true lets the current draw pass go ahead.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Detaches the listener on cancellation so the observer doesn't keep holding it.
            continuation.invokeOnCancellation {
                removeOnPreDrawListener(viewTreeObserver, preDrawListener)
            }
        }
    }

    /** Return the current size as [Size], or null if it is not available yet. */
    private val size: Size? get() = width?.let { width -> height?.let { Size(width, it) } }

    val width: Dimension?
        get() = toDimension(
            view.layoutParams?.width ?: -1,
            view.width,
            if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        )

    val height: Dimension?
        get() = toDimension(
            view.layoutParams?.height ?: -1,
            view.height,
            if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        )

    /**
     * Remove [victim] from [observer], or from the view's current observer if [observer] is no
     * longer alive.
     */
    private fun removeOnPreDrawListener(
        observer: ViewTreeObserver,
        victim: ViewTreeObserver.OnPreDrawListener
    ) {
        // Methods on a dead ViewTreeObserver throw, and re-attaching the view gives it a new one,
        // so fall back to the current observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(victim)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(victim)
        }
    }

    /**
     * Convert a raw layout dimension to a [Dimension].
     *
     * @param paramSize The raw size specified by the layout param.
     * @param viewSize The size stored in the view now.
     * @param paddingSize The padding that will be subtracted from the view. This only applies when
     *  [subtractPadding] is true.
     */
    private fun toDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? = when {
        // WRAP_CONTENT gives Undefined even when the view is already measured.
        paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
        // Example: param 300 with padding 40 gives Pixels(260). MATCH_PARENT and missing params
        // (-1) fall through to the measured size.
        paramSize - paddingSize > 0 -> Dimension.Pixels(paramSize - paddingSize)
        // Zero or less after padding counts as unmeasured; null keeps awaitSize waiting for a
        // pre-draw.
        viewSize - paddingSize > 0 -> Dimension.Pixels(viewSize - paddingSize)
        else -> null
    }
}
