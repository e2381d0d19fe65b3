/*
 * Defines the camera setups as a sealed set, each pairing a lens selector with a Fotoapparat
 * configuration that OCRCameraFragment passes to its camera when it is built.
 */
package com.landarix.phomemo.ui.ocr

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.*

sealed class Camera(
        val lensPosition: Iterable<LensPosition>.() -> LensPosition?,
        val configuration: CameraConfiguration) {

    // Back camera with flash off, continuous picture focus or else autofocus, and the highest
    // resolution in a wide ratio, falling back to standard ratio, for both preview and picture.
    // The empty frame processor means preview frames are not analysed.
    object Back : Camera(
            lensPosition = back(),
            configuration = CameraConfiguration(
                    flashMode = off(),
                    focusMode = firstAvailable(
                        continuousFocusPicture(),
                        autoFocus()
                    ),
                    frameProcessor = {},
                    previewFpsRange = highestFps(),
                    pictureResolution = firstAvailable(
                        wideRatio(highestResolution()),
                        standardRatio(highestResolution())
                    ),
                    previewResolution = firstAvailable(
                        wideRatio(highestResolution()),
                        standardRatio(highestResolution())
                    )
            )
    )
}
