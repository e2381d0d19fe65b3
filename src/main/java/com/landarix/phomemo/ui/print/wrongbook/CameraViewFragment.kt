/*
 * Shows a live camera preview for capturing a page, or lets the user pick an image from the album,
 * then opens CropFragment in a full-screen activity with the image path and closes itself. The
 * Fotoapparat instance is built in onViewCreated and then started and stopped with the fragment's
 * start and stop callbacks, but only while permissionsGranted is true. That flag can become true
 * later in onRequestPermissionsResult, which then starts the camera itself. A captured frame is
 * scaled, rotated and saved as a JPEG on the IO dispatcher, and navigation happens back on the
 * main thread.
 */
package com.landarix.phomemo.ui.print.wrongbook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ToastUtil
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Zoom
import io.fotoapparat.result.transformer.scaled
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import io.fotoapparat.view.CameraRenderer
import io.fotoapparat.view.CameraView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraViewFragment : BaseFragment() {

    /**
     * Read only when fotoapparat is built, so assigning it afterwards would not switch the lens of
     * the running instance.
     */
    private var activeCamera: Camera = Camera.Back
    private var cameraZoom: Zoom.VariableZoom? = null
    /**
     * Gates every start and stop call, so the camera is never started before permission is known
     * to be granted.
     */
    private var permissionsGranted: Boolean = false
    private lateinit var fotoapparat: Fotoapparat

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If this is false, the preview stays hidden and the camera stopped until
        // onRequestPermissionsResult reports a grant.
        permissionsGranted = PermissionsUtils.checkCameraPermission(this)
        // Built even without permission, so that onRequestPermissionsResult and onStart always
        // find an initialized instance to start.
        fotoapparat = Fotoapparat(
                context = context!!,
                view = requireView().findViewById<CameraView>(R.id.cameraView) as CameraRenderer,
                focusView = requireView().findViewById(R.id.focusView),
                logger = logcat(),
                cameraConfiguration = activeCamera.configuration,
                lensPosition = activeCamera.lensPosition,
                cameraErrorCallback = { Log.e("CameraViewFragment", "Camera error: ", it) },
                scaleType = ScaleType.CenterInside)
        if (permissionsGranted) {
            requireView().findViewById<CameraView>(R.id.cameraView).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_takeshot).setOnClickListener {
            takePicture()
        }
        requireView().findViewById<CheckBox>(R.id.cb_light_control).setOnCheckedChangeListener { _, isChecked ->
            toggleFlash(isChecked)
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        requireView().findViewById<ImageView>(R.id.iv_imgscan).setOnClickListener {
            // The picker's result returns through onActivityResult under REQUEST_CODE_ALBUM.
            val imagePickerIntent = BackAbleActivity.newIntent(ImagePickerFragment::class.java, ImagePickerFragment.newBundle(true, false, true, 3, 1, null, "phomemo"), false)
            startActivityForResult(imagePickerIntent, REQUEST_CODE_ALBUM)
        }
    }

    private fun toggleFlash(isChecked: Boolean) {
        // firstAvailable falls back to off() when the device has no torch, so checking the box
        // there leaves the light off.
        val cameraConfiguration = UpdateConfiguration(
            flashMode = if (isChecked) firstAvailable(torch(), off()) else off()
        )
        fotoapparat.updateConfiguration(cameraConfiguration)
    }

    private fun takePicture() {
        // The bitmap is scaled to 0.6 of each side, so a 4000x3000 frame becomes 2400x1800.
        fotoapparat
                .autoFocus()
                .takePicture()
                .toBitmap(scaled(scaleFactor = 0.6f))
                .whenDone {
                    // A null result leaves the preview running and does nothing else.
                    it ?: return@whenDone
                    fotoapparat.stop()
                    GlobalScope.launch(Dispatchers.IO) {
                        // Rotate the captured frame upright before saving
                        val matrix = Matrix()
                        // A 90 degree rotation swaps the sides, turning 2400x1800 into 1800x2400.
                        matrix.setRotate(90f)
                        val rotatedBitmap = Bitmap.createBitmap(it.bitmap!!, 0, 0, it.bitmap.width, it.bitmap.height, matrix, true)
                        val imagePath = ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, rotatedBitmap)
                        withContext(Dispatchers.Main) {
                            // The fragment may have been detached while the file was written, and
                            // starting an activity from a detached fragment throws.
                            if (!isAdded) return@withContext
                            // The flag is true here and false in the album path, letting
                            // CropFragment tell the two sources apart.
                            startActivity(FullScreenActivity.newIntent(CropFragment::class.java, CropFragment.newBundle(imagePath, true)))
                            finish()
                        }
                    }
                }
    }

    override fun onStart() {
        super.onStart()
        if (permissionsGranted) {
            fotoapparat.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (permissionsGranted) {
            fotoapparat.stop()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any request code is accepted here. onStart already ran without starting the camera, so
        // it has to be started here.
        if (PermissionsUtils.verifyPermissions(grantResults)) {
            permissionsGranted = true
            fotoapparat.start()
            requireView().findViewById<CameraView>(R.id.cameraView).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used. Missing data or a missing list throws through
            // the non-null assertions, and an empty list throws on the index.
            val imagePath = data!!.getStringArrayListExtra("SELECTED_IMAGE_PATH")!![0]
            // A null entry shows a loading-failure toast and still closes the screen.
            if (imagePath != null) {
                startActivity(FullScreenActivity.newIntent(CropFragment::class.java, CropFragment.newBundle(imagePath, false)))
                finish()
            } else {
                ToastUtil.toast(getString(R.string.Key_LoadingFail))
                finish()
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the image picker's result.
         */
        const val REQUEST_CODE_ALBUM = 1
    }
}
