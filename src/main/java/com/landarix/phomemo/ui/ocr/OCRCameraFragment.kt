/*
 * Full-screen camera screen for OCR: it previews the back camera, and either captures a photo or
 * lets the user pick an image from the album, then opens the crop screen with that image's path.
 * The camera object is built in onViewCreated and started and stopped with the fragment's
 * lifecycle, but only once camera permission is known to be granted. The torch is tied to a
 * checkbox. Any result intent given to getStartIntent travels in the arguments and is handed on to
 * the crop screen.
 */
package com.landarix.phomemo.ui.ocr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.result.transformer.scaled
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch
import io.fotoapparat.view.CameraRenderer

import kotlinx.android.synthetic.main.fragment_camera_ocr_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OCRCameraFragment : BaseFragment() {
    /**
     * Built in onViewCreated, so lifecycle methods and click handlers must not touch it before
     * that.
     */
    private lateinit var fotoapparat: Fotoapparat
    /**
     * Gates every start and stop of the camera; it becomes true at view creation or after a
     * granted permission request.
     */
    private var permissionsGranted = false

    private var activeCamera: Camera = Camera.Back

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The literal exceeds Int range, so Kotlin types it as Long; toInt wraps it to the Int the
        // color setter takes.
        requireActivity().window.navigationBarColor = 0xFF1B1D21.toInt()
        return inflater.inflate(R.layout.fragment_camera_ocr_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionsGranted = PermissionsUtils.checkCameraPermission(this)
        fotoapparat = Fotoapparat(
            context = context!!,
            view = cameraView as CameraRenderer,
            focusView = focusView,
            lensPosition = activeCamera.lensPosition,
            logger =
            logcat(),
            cameraConfiguration = activeCamera.configuration,
            scaleType = ScaleType.CenterInside,
            cameraErrorCallback = { e -> Log.e("OCRCameraFragment", "Camera error: ", e) })

        // Without permission the preview stays in its layout default state until
        // onRequestPermissionsResult reveals it.
        if (permissionsGranted) {
            cameraView.visibility = View.VISIBLE
        }

        iv_takeshot.setOnClickListener {
            takePicture()
        }

        cb_light_control.setOnCheckedChangeListener { _, isChecked ->
            toggleFlash(isChecked)
        }

        iv_close.setOnClickListener {
            finish()
        }

        iv_imgscan.setOnClickListener {
            val intent_sharerImagePickerFragment =
                    BackAbleActivity.newIntent(
                        ImagePickerFragment::class.java,
                        ImagePickerFragment.newBundle(false, false, true, 3, 1, null, "phomemo"),
                        false
                    )
            startActivityForResult(intent_sharerImagePickerFragment, REQUEST_CODE_ALBUM)
            // Unchecking fires the checkbox listener, which turns the torch off before the picker
            // opens.
            cb_light_control.isChecked = false
        }

    }

    private fun toggleFlash(isChecked: Boolean) {
        fotoapparat.updateConfiguration(UpdateConfiguration(
            if (isChecked) {
                // Torch where the device supports it, otherwise flash simply stays off.
                firstAvailable(torch(), off())
            } else {
                off()
            }
        ))
    }

    private fun takePicture() {
        // Focuses first, then captures and scales the bitmap to 60% per side, so for example
        // 2000x1500 becomes 1200x900.
        fotoapparat.autoFocus().takePicture()
            .toBitmap(scaled(0.6f)).whenDone(object : WhenDoneListener<BitmapPhoto> {
                    override fun whenDone(ph: BitmapPhoto?) {
                        // A null photo means the capture failed, and nothing else happens.
                        ph ?: return

                        // Stops the preview so it freezes while the image is processed.
                        fotoapparat.stop()

                        // Bitmap rotation and the JPEG write run off the main thread, and only the
                        // navigation returns to Main.
                        GlobalScope.launch(Dispatchers.IO) {
                            val originalBitmap = ph.bitmap
                            val matrix = Matrix()
                            // A fixed 90 degree turn swaps the sides, so 1200x900 is saved as
                            // 900x1200.
                            matrix.setRotate(90f)
                            val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
                            val imagePath = ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, rotatedBitmap)
                            withContext(Dispatchers.Main) {
                                startCropActivity(imagePath)
                            }
                        }
                    }
                })
    }

    override fun onStart() {
        super.onStart()
        if (permissionsGranted) {
            fotoapparat.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the torch whenever the screen returns; the listener only fires if the box was
        // checked.
        cb_light_control?.isChecked = false
    }

    override fun onStop() {
        super.onStop()
        if (permissionsGranted) {
            fotoapparat.stop()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionsUtils.verifyPermissions(grantResults)) {
            permissionsGranted = true
            // Starts the camera here because onStart has already run while the permission was
            // missing.
            fotoapparat.start()
            cameraView.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK) {
            // Expects the picker to return a non-null path list with at least one entry; only a
            // null first entry is handled gracefully.
            val listImg = data!!.getStringArrayListExtra("SELECTED_IMAGE_PATH")
            val imgPath = listImg!![0]
            if (imgPath == null) {
                ToastUtil.toast(getString(R.string.Key_LoadingFail))
                finish()
            } else {
                startCropActivity(imgPath)
            }
        }
    }

    fun startCropActivity(path: String) {
        // The optional intent stored by getStartIntent, or null if none was given.
        val activityIntentIntent = arguments?.getParcelable<Intent>(INTENT_RESULT_ACTIVITY_INTENT)
        startActivity(OCRCropFragment.getStartIntent(path, activityIntentIntent))
    }

    companion object {

        const val REQUEST_CODE_ALBUM = 1

        private const val INTENT_RESULT_ACTIVITY_INTENT = "resultActivityIntent"

        /**
         * Wraps this fragment in a full-screen activity and stores the optional result intent for
         * startCropActivity.
         */
        fun getStartIntent(resultActivityIntent: Intent? = null): Intent {
            val args = Bundle()
            args.putParcelable(INTENT_RESULT_ACTIVITY_INTENT, resultActivityIntent)

            return FullScreenActivity.newIntent(OCRCameraFragment::class.java, args, false)
        }
    }
}
