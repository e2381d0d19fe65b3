/*
 * Loads a photo from the path in the fragment arguments on an IO coroutine, turns it upright using
 * the rotation degree read from the file, and shows it in a crop view. The cancel, rotate and
 * confirm buttons are wired only after the image is on screen. Confirm saves the cropped area as a
 * new JPEG and opens the enhance screen with that file's path.
 */
package com.landarix.phomemo.ui.print.wrongbook

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ToastUtil
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropFragment : BaseFragment() {
    private var srcPath: String? = null
    private lateinit var bitmap: Bitmap

    companion object {
        /**
         * An empty or null path is left out of the bundle, so the fragment then loads nothing and
         * its buttons stay unwired.
         */
        fun newBundle(path: String? = null, fromCamera: Boolean) = Bundle().apply {
            if (!TextUtils.isEmpty(path)) putString("photo_path", path)
            putBoolean("photo_from", fromCamera)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            launchOnIO {
                srcPath = arguments?.getString("photo_path")
                srcPath?.apply {
                    val bm = BitmapFactory.decodeFile(this)
                    // decodeFile gives null for a missing or unreadable file; the toast is
                    // switched to Main because this block runs on IO.
                    if (bm == null) {
                        withContext(Dispatchers.Main) {
                            ToastUtil.toast(getString(R.string.Key_LoadingFail))
                        }
                        finish()
                        return@launchOnIO
                    }
                    // Rotates about the bitmap's centre, so a 100x60 photo with a 90 degree
                    // reading turns about (50, 30) and becomes 60x100.
                    bitmap = com.blankj.utilcode.util.ImageUtils.rotate(bm, com.blankj.utilcode.util.ImageUtils.getRotateDegree(srcPath), (bm.width / 2f), (bm.height / 2f))
                    withContext(Dispatchers.Main) {
                        requireView().findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
                        // Wiring the buttons here means confirm can only crop an image that has
                        // already loaded.
                        initEvent()
                    }
                }
            }
        }
    }

    fun initEvent() {
        requireView().findViewById<ImageView>(R.id.iv_crop_cancel).setOnClickListener { finish() }
        requireView().findViewById<ImageView>(R.id.iv_crop_rotate).setOnClickListener {
            // Each tap turns the shown image another 90 degrees, and the crop is taken from that
            // turned view.
            requireView().findViewById<CropImageView>(R.id.cropImageView).rotateImage(90)
        }
        requireView().findViewById<ImageView>(R.id.iv_crop_confirm).setOnClickListener {
            val output = cropImage()
            startActivity(EnhanceActivity.newIntent(requireContext(), output))
            finish()
        }
    }

    private fun cropImage(): String {
        val cropImageView = requireView().findViewById<CropImageView>(R.id.cropImageView)
        // Runs on the main thread inside the click handler and returns the path of the saved file.
        return ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, cropImageView.croppedImage)
    }

    private fun rotateBitmap(origin: Bitmap?, alpha: Float) {
        if (origin == null) {
            return
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(alpha)
        // 围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        if (newBM == origin) {
            return
        }
        origin.recycle()
        bitmap = newBM
    }
}
