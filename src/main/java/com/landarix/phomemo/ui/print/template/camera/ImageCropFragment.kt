/*
 * Loads a photo from a file path, lets the user crop it, and returns the cropped JPEG's path to
 * the host activity as its result. The path comes from the fragment arguments first, then from the
 * activity intent, both under the "photo_path" key. The photo is decoded on a background coroutine
 * and rotated by the degree read from the file. It is then shown in the crop view on the main
 * thread. Only after that are the back and confirm buttons wired. On confirm, the image is cropped
 * and saved off the main thread, and the saved path is returned under the same key.
 */
package com.landarix.phomemo.ui.print.template.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCropFragment : BaseFragment() {

    companion object {

        /**
         * Leaves the key out for a null or empty path, so onViewCreated falls back to the activity
         * intent.
         */
        fun newBundle(path: String? = null) = Bundle().apply {
            if (!TextUtils.isEmpty(path)) {
                putString("photo_path", path)
            }
        }
    }

    private var srcPath: String? = null
    /**
     * Assigned on the IO coroutine once decoding succeeds; reading it before then throws.
     */
    private lateinit var bitmap: Bitmap

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_crop_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        srcPath = arguments?.getString("photo_path")
        // Arguments win; the intent extra is consulted only when they give no usable path.
        if (srcPath.isNullOrEmpty()) {
            srcPath = activity?.intent?.getStringExtra("photo_path")
        }

        val path = srcPath
        // Without a path, nothing is loaded and initEvent is never called.
        if (!path.isNullOrEmpty()) {
            launchOnIO {
                val result = BitmapFactory.decodeFile(path)
                // decodeFile yields null for a missing or undecodable file; the toast has to be
                // posted on the main thread.
                if (result == null) {
                    withContext(Dispatchers.Main) {
                        ToastUtil.toast(getString(R.string.Key_LoadingFail))
                    }
                    finish()
                    return@launchOnIO
                }

                // Rotates around the image centre, so a 4000x3000 photo pivots at (2000, 1500).
                bitmap = com.blankj.utilcode.util.ImageUtils.rotate(
                    result,
                    com.blankj.utilcode.util.ImageUtils.getRotateDegree(path),
                    result.width / 2f,
                    result.height / 2f
                )
                withContext(Dispatchers.Main) {
                    requireView().findViewById<CropImageView>(R.id.cropImageView).scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                    requireView().findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
                    // Listeners are attached only after a bitmap is displayed.
                    initEvent()
                }
            }
        }
    }

    fun initEvent() {
        requireView().findViewById<Button>(R.id.backView).setOnClickListener {
            finish()
        }

        requireView().findViewById<Button>(R.id.confirmView).setOnClickListener {
            ProgressUtils.show(context!!)

            // Cropping and saving run on the IO scheduler, and both outcomes are handled on the
            // main thread, where the progress dialog is dismissed.
            Observable.create<String> {
                it.onNext(cropImage())
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ProgressUtils.dismiss()

                        val data = Intent()
                        // The output reuses the input key, so callers read the cropped file path
                        // under photo_path.
                        data.putExtra("photo_path", it)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }, {
                        ProgressUtils.dismiss()
                        // Any error while cropping or saving ends the screen with a cancelled
                        // result.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    })
        }
    }

    /**
     * 图片裁剪并保存为文件
     */
    fun cropImage(): String {
        // Takes the current crop-window area from the displayed, already rotated bitmap.
        val clipBitmap = requireView().findViewById<CropImageView>(R.id.cropImageView).croppedImage

        // 保存图片
        val imgFileName = ImageUtils.getJPGSFileName()
        return ImageUtils.saveToJPEGFile(imgFileName, false, clipBitmap)
    }
}
