// Stand-in for Fotoapparat (a camera library; no registry here serves it): the camera settings its selectors choose
// among (focus mode, flash mode, preview frame-rate range, picture or preview size).
package io.fotoapparat.parameter

sealed class FocusMode {
    object Fixed : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
}

sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}

/** Frames per second times 1000, as the camera reports them. */
data class FpsRange(val min: Int, val max: Int)

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
    val aspectRatio: Float get() = if (height == 0) 0f else width.toFloat() / height
}
