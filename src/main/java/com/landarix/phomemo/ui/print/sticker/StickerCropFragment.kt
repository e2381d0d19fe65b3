/*
 * Shows a photo in a crop view, lets the user rotate it in 90-degree steps, and returns the path
 * of the saved cropped JPEG to the caller. The file path comes from the arguments built by
 * newBundle and is decoded on an IO coroutine, then shown on the main thread. Rotation swaps the
 * shared bitmap field off the main thread, and the rotating flag keeps taps from overlapping.
 * Confirm crops, saves, puts the path under KEY_CROP_IMAGE_PATH and finishes.
 */
package com.landarix.phomemo.ui.print.sticker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.theartofdev.edmodo.cropper.CropImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerCropFragment : BaseFragment() {
    private var srcPath: String? = null
    private lateinit var bitmap: Bitmap
    private var photoRotate: Int? = 0
    private var rotating = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_crop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = view.findViewById<CropImageView>(R.id.cropImageView).layoutParams as RelativeLayout.LayoutParams
        // Pushes the crop view down by the status bar height so it is not drawn under it.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity!!)
        arguments?.apply {
            launchOnIO {
                srcPath = arguments?.getString("photo_path")
                photoRotate = arguments?.getInt("photo_rotate")
                srcPath?.let {
                    // Kept in the field so the rotate handler can use it; rotate taps are ignored
                    // until this assignment has run.
                    bitmap = BitmapFactory.decodeFile(it)
                    withContext(Dispatchers.Main) {
                        view.findViewById<CropImageView>(R.id.cropImageView).apply {
                            setMinCropResultSize(200, 200)
                            setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_crop_cancel).setOnClickListener {
            finish()
        }
        view.findViewById<ImageView>(R.id.iv_crop_rotate).setOnClickListener {
            // Ignores the tap until a bitmap is decoded, or while a rotation is still running, so
            // two rotations never read or recycle the same bitmap.
            if (!::bitmap.isInitialized || rotating) {
                return@setOnClickListener
            }
            rotating = true
            GlobalScope.launch(Dispatchers.IO) {
                // Keeps the previous bitmap so it can be recycled once the view shows the rotated
                // one.
                val old = bitmap
                //由于加载到裁剪控件的bitmap是origin，若是被裁剪过数据可能丢失，
                //所以仅仅是create一个matrix Rotate一个新的bitmap出来重新进行setImageBitmap操作
                rotateBitmap(bitmap, 90f)

                withContext(Dispatchers.Main) {
                    view.findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
                    // rotateBitmap leaves the field unchanged when no new bitmap was made, so the
                    // bitmap still on screen is only recycled when it has really been replaced.
                    if (old != bitmap) {
                        old.recycle()
                    }
                    rotating = false
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_crop_confirm).setOnClickListener {
            val path = cropImage()
            val data = Intent()
            data.putExtra(KEY_CROP_IMAGE_PATH, path)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun cropImage(): String {
        // The crop view works on the bitmap last set, so the result includes every rotation done
        // so far.
        val bitmap = view!!.findViewById<CropImageView>(R.id.cropImageView).croppedImage
        val fileName = ImageUtils.getJPGSFileName()
        return ImageUtils.saveToJPEGFile(fileName, false, bitmap)
    }
    /**
     * Puts its result into the bitmap field instead of returning it; alpha is in degrees, and a
     * null origin leaves the field as it was.
     */
    private fun rotateBitmap(origin: Bitmap?, alpha: Float) {
        if (origin == null) {
            return
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(alpha)
        // 围绕原地进行旋转
        val newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap can return the source itself when the matrix leaves it unchanged. A 400x300
        // source turned 90 degrees comes back as a new 300x400 bitmap.
        if (newBitmap == origin) {
            return
        }
        bitmap = newBitmap
    }
    companion object {
        const val KEY_CROP_IMAGE_PATH = "crop_image_path"
        /**
         * The path and rotation are stored only for a non-empty path; null or "" gives an empty
         * bundle, and then no image is loaded.
         */
        fun newBundle(path: String? = null, rotate: Int = 0): Bundle {
            return Bundle().apply {
                if (!TextUtils.isEmpty(path)) {
                    putString("photo_path", path)
                    putInt("photo_rotate", rotate)
                }
            }
        }
    }
}
