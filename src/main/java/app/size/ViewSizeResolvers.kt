package app.size

import android.view.View

/** Create a new [ViewSizeResolver] that wraps [view]. */
@JvmOverloads
fun <T : View> create(
    view: T,
    subtractPadding: Boolean = true
): ViewSizeResolver<T> {
    // Padding is subtracted unless the caller passes false.
    return RealViewSizeResolver(view, subtractPadding)
}
