/*
 * Turns the bytes from a camera capture into a saved JPEG and, in album or avatar mode, shows it
 * on PhotographScanActivity for review. Decoding, rotating and saving run through launchOnIO, and
 * the UI steps return to the main thread with withContext. A RuntimeException is logged, dismisses
 * the progress dialog and closes the activity, while null data only dismisses the progress dialog.
 */
package com.landarix.phomemo.ui.print.scan

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.widget.cameraview.CameraView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureTakenCallback(private val activity: PhotographScanActivity) : CameraView.Callback() {
    override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
        // The flash value is reset to 0 after every shot, before the data is checked.
        activity.findViewById<CameraView>(R.id.cv).flash = 0
        if (data != null) {
            activity.launchOnIO {
                try {
                    val previewSize = cameraView?.previewSize
                    // With no preview size, both dimensions fall back to 0 before decoding.
                    val height = previewSize?.height ?: 0
                    val width = previewSize?.width ?: 0
                    var originalBitmap = ImageUtils.getBitmapFromByte(data, width, height)
                    val matrix = Matrix()
                    // Rotates by the camera's reported degrees, so at 90 a 640x480 frame becomes
                    // 480x640.
                    matrix.setRotate(activity.findViewById<CameraView>(R.id.cv).getCameraRotate() * 1f)
                    originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, false)
                    val fileName = ImageUtils.getJPGSFileName()
                    ImageUtils.saveToJPEGFile(fileName, false, originalBitmap)
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                        // In other modes the file is still saved, but nothing is shown and
                        // photoPath stays unchanged.
                        if (activity.startCode == PhotographScanActivity.START_CODE_ALBUM || activity.startCode == PhotographScanActivity.START_CODE_AVATAR) {
                            activity.switchResult(originalBitmap)
                            activity.photoPath = fileName
                        }
                    }
                } catch (e: RuntimeException) {
                    Log.e("PictureTakenCallback", "Failed to process picture", e)
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                        activity.finish()
                    }
                }
            }
        } else {
            ProgressUtils.dismiss()
        }
    }
}
