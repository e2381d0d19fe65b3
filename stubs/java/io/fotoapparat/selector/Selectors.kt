// Stand-in for Fotoapparat (a camera library; no registry here serves it): the selectors that pick a lens, focus and
// flash mode, frame-rate range and picture size from what a camera offers.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

private fun <T> single(wanted: T): (Iterable<T>) -> T? = { available -> available.firstOrNull { it == wanted } }

fun front(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Front)

fun back(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Back)

fun fixed(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Fixed)

fun autoFocus(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Auto)

fun continuousFocusPicture(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun off(): (Iterable<Flash>) -> Flash? = single(Flash.Off)

fun torch(): (Iterable<Flash>) -> Flash? = single(Flash.Torch)

/** The first selector that picks something. */
fun <T> firstAvailable(vararg selectors: (Iterable<T>) -> T?): (Iterable<T>) -> T? = { available ->
    selectors.asSequence().mapNotNull { it(available) }.firstOrNull()
}

/** The range that reaches the most frames per second (the wider one of equal top). */
fun highestFps(): (Iterable<FpsRange>) -> FpsRange? = { available ->
    available.maxWithOrNull(compareBy<FpsRange> { it.max }.thenBy { it.max - it.min })
}

fun highestResolution(): (Iterable<Resolution>) -> Resolution? = { available -> available.maxByOrNull { it.area } }

private fun ratio(wanted: Float, selector: (Iterable<Resolution>) -> Resolution?): (Iterable<Resolution>) -> Resolution? =
    { available ->
        selector(available.filter { abs(maxOf(it.aspectRatio, 1 / it.aspectRatio) - wanted) < 0.1f })
    }

/** Among the 16:9 sizes. */
fun wideRatio(selector: (Iterable<Resolution>) -> Resolution?) = ratio(16f / 9f, selector)

/** Among the 4:3 sizes. */
fun standardRatio(selector: (Iterable<Resolution>) -> Resolution?) = ratio(4f / 3f, selector)
