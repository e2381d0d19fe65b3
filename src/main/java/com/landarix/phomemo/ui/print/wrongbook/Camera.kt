/*
 * Describes the two camera setups used with Fotoapparat, and each one pairs a lens selector with a
 * CameraConfiguration. The firstAvailable selectors try their options in order and keep the first
 * one the device supports.
 */
package com.landarix.phomemo.ui.print.wrongbook

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.off
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.front
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.standardRatio
import io.fotoapparat.selector.wideRatio

sealed class Camera(
    val lensPosition: (Iterable<LensPosition>) -> LensPosition?,
    val configuration: CameraConfiguration) {
    /**
     * The front camera prefers fixed focus and falls back to auto focus. It takes pictures at the
     * highest wide-ratio resolution, or at the highest standard-ratio one when no wide size
     * exists.
     */
    object Front : Camera(front(), CameraConfiguration(
        focusMode = firstAvailable(fixed(), autoFocus()),
        flashMode = off(),
        previewFpsRange = highestFps(),
        pictureResolution = firstAvailable(wideRatio(highestResolution()), standardRatio(highestResolution()))
    ))

    /**
     * The back camera uses the same resolution rule for preview as for pictures, and its frame
     * processor does nothing with the frames it gets.
     */
    object Back : Camera(back(), CameraConfiguration(
        focusMode = firstAvailable(continuousFocusPicture(), autoFocus()),  // 聚焦
        flashMode = off(),  // 闪光灯
        previewResolution = firstAvailable(wideRatio(highestResolution()), standardRatio(highestResolution())),
        pictureResolution = firstAvailable(wideRatio(highestResolution()), standardRatio(highestResolution())), //照片精度
        previewFpsRange = highestFps(),
        frameProcessor = {}
    ))
}
