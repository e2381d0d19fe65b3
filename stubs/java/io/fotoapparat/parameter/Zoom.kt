// Stand-in for Fotoapparat's zoom setting (not served here), the type the wrong-book camera keeps: a camera without
// zoom, or one with its zoom ratios (percent of the unzoomed view) up to the largest step.
package io.fotoapparat.parameter

sealed class Zoom {
    object FixedZoom : Zoom()

    data class VariableZoom(val maxZoom: Int, val zoomRatios: List<Int>) : Zoom()
}
