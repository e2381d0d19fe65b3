// Stand-in for Fotoapparat (a camera library; no registry here serves it): how a camera is set up, each setting a
// selector that picks from what the camera offers (null picks nothing).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.off

data class CameraConfiguration(
    val flashMode: (Iterable<Flash>) -> Flash? = off(),
    val focusMode: (Iterable<FocusMode>) -> FocusMode? = autoFocus(),
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewFpsRange: (Iterable<FpsRange>) -> FpsRange? = highestFps(),
    val pictureResolution: (Iterable<Resolution>) -> Resolution? = highestResolution(),
    val previewResolution: (Iterable<Resolution>) -> Resolution? = highestResolution()
)
