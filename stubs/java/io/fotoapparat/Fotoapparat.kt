// Stand-in for Fotoapparat (a camera library; no registry here serves it): opens the camera of the chosen lens on
// android.hardware.Camera, sets it up from the configuration's selectors, shows its preview in the view, switches the
// flash, focuses and takes a picture.
package io.fotoapparat

import android.content.Context
import android.hardware.Camera
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraRenderer
import io.fotoapparat.view.FocusView

@Suppress("DEPRECATION")
class Fotoapparat(
    private val context: Context,
    private val view: CameraRenderer,
    private val focusView: FocusView? = null,
    private val lensPosition: (Iterable<LensPosition>) -> LensPosition?,
    private val scaleType: ScaleType = ScaleType.CenterCrop,
    private val cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val cameraErrorCallback: (CameraException) -> Unit = {},
    private val logger: Logger? = null
) {
    private var camera: Camera? = null
    private var cameraId = -1

    // start opens and sets up the camera on the calling thread before it returns, unlike
    // Fotoapparat, which does its camera work on a thread of its own.
    fun start() {
        if (camera != null) return
        val lenses = (0 until Camera.getNumberOfCameras()).associateBy { id ->
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) LensPosition.Front else LensPosition.Back
        }
        val lens = lensPosition(lenses.keys)
        if (lens == null) {
            cameraErrorCallback(CameraException("no camera of the wanted lens among ${lenses.keys}"))
            return
        }
        try {
            cameraId = lenses.getValue(lens)
            val opened = Camera.open(cameraId)
            camera = opened
            configure(opened)
            logger?.log("camera $cameraId opened")
            view.getPreview { holder ->
                camera?.let {
                    it.setPreviewDisplay(holder)
                    it.startPreview()
                }
            }
        } catch (e: RuntimeException) {
            camera = null
            cameraErrorCallback(CameraException("camera $cameraId could not be opened", e))
        }
    }

    fun stop() {
        camera?.let {
            it.stopPreview()
            it.release()
            logger?.log("camera $cameraId closed")
        }
        camera = null
    }

    fun updateConfiguration(update: UpdateConfiguration) {
        val opened = camera ?: return
        val parameters = opened.parameters
        update.flashMode?.let { select -> flash(parameters, select) }
        opened.parameters = parameters
    }

    /** Focuses once where the camera can focus by itself. */
    fun autoFocus(): Fotoapparat {
        val opened = camera ?: return this
        if (opened.parameters.focusMode == Camera.Parameters.FOCUS_MODE_AUTO) {
            try {
                opened.autoFocus(null)
            } catch (e: RuntimeException) {
                logger?.log("focus failed: $e")
            }
        }
        return this
    }

    fun takePicture(): PhotoResult {
        val pending = PhotoResult.pending()
        val opened = camera
        if (opened == null) {
            PhotoResult.complete(pending, null)
        } else {
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
            opened.takePicture(null, null) { data, _ ->
                PhotoResult.complete(pending, data?.let { Photo(it, info.orientation) })
            }
        }
        return PhotoResult.of(pending)
    }

    // The configuration's frameProcessor is never called here, so it gets no preview frames,
    // unlike in Fotoapparat. The scaleType and focusView passed to the constructor are not used
    // either.
    private fun configure(opened: Camera) {
        val parameters = opened.parameters
        val focusModes = parameters.supportedFocusModes.orEmpty().mapNotNull { focusOf(it) }
        cameraConfiguration.focusMode(focusModes)?.let { parameters.focusMode = focusName(it) }
        flash(parameters, cameraConfiguration.flashMode)
        parameters.supportedPreviewFpsRange.orEmpty().map { FpsRange(it[0], it[1]) }
            .let(cameraConfiguration.previewFpsRange)?.let { parameters.setPreviewFpsRange(it.min, it.max) }
        parameters.supportedPictureSizes.orEmpty().map { Resolution(it.width, it.height) }
            .let(cameraConfiguration.pictureResolution)?.let { parameters.setPictureSize(it.width, it.height) }
        parameters.supportedPreviewSizes.orEmpty().map { Resolution(it.width, it.height) }
            .let(cameraConfiguration.previewResolution)?.let { parameters.setPreviewSize(it.width, it.height) }
        opened.parameters = parameters
    }

    // Only the off and torch modes the camera reports can be picked here, while Fotoapparat also
    // offers auto, on and red-eye flash.
    private fun flash(parameters: Camera.Parameters, select: (Iterable<Flash>) -> Flash?) {
        val modes = parameters.supportedFlashModes.orEmpty().mapNotNull {
            when (it) {
                Camera.Parameters.FLASH_MODE_OFF -> Flash.Off
                Camera.Parameters.FLASH_MODE_TORCH -> Flash.Torch
                else -> null
            }
        }
        when (select(modes)) {
            Flash.Off -> parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            Flash.Torch -> parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            null -> {}
        }
    }

    private fun focusOf(name: String): FocusMode? = when (name) {
        Camera.Parameters.FOCUS_MODE_FIXED -> FocusMode.Fixed
        Camera.Parameters.FOCUS_MODE_AUTO -> FocusMode.Auto
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE -> FocusMode.ContinuousFocusPicture
        else -> null
    }

    private fun focusName(mode: FocusMode) = when (mode) {
        FocusMode.Fixed -> Camera.Parameters.FOCUS_MODE_FIXED
        FocusMode.Auto -> Camera.Parameters.FOCUS_MODE_AUTO
        FocusMode.ContinuousFocusPicture -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
    }
}
