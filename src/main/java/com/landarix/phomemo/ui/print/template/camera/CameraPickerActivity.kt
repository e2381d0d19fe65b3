/*
 * A custom camera screen that shows a live preview, takes one photo, rotates it and saves it as a
 * JPEG on a background coroutine. Depending on the start mode it then either shows the photo for
 * confirm or retake, or opens a crop screen. The mode (startCode) and the saved path (photoPath)
 * are the shared state across the click handlers, the capture callback and onActivityResult.
 * Camera start is gated on permissions in onCreate, onResume, the back button and a cancelled
 * crop, and onPause turns the flash off and stops the camera.
 */
package com.landarix.phomemo.ui.print.template.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import androidx.core.app.ActivityCompat
import android.view.View
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.cameraview.CameraView
import kotlinx.android.synthetic.main.activity_camera_picker.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 自定义相机
 */
class CameraPickerActivity: BaseActivity(), View.OnClickListener {

    /**
     * Modes 2, 3 and 4 each get a post-capture branch; any other value, including the default 1,
     * saves the JPEG but then only dismisses the progress dialog.
     */
    companion object {
        const val START_CODE_ALBUM = 2
        const val START_CODE_AVATAR = 3
        const val START_CODE_CROP = 4
        private const val REQUEST_AVATAR_CODE = 903
        private const val REQUEST_CROP_CODE = 904
        /**
         * The camera is started only when every permission in this list is held.
         */
        private val mPermissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        const val START_UP_CODE = "START_UP_CODE"

        /**
         * 打开相机界面
         * @param code 启动模式
         */
        fun start(context: Context, code: Int) {
            // The mode travels as an Int extra under START_UP_CODE, and initBundle falls back to 1
            // when the extra is absent.
            val intent = Intent(context, CameraPickerActivity::class.java)
            intent.putExtra(START_UP_CODE, code)
            context.startActivity(intent)
        }
    }

    /**
     * When true, onPause puts off the flash-off and stop by 50 ms instead of doing them at once.
     */
    private var mDelaysStop = false
    var startCode = 1
        private set
    /**
     * Set only after a successful save in modes 2, 3 and 4. The confirm button does nothing while
     * it is null.
     */
    var photoPath:String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_picker)
        StatusBarUtils.immersiveStatusBar(this)
        initBundle()
        initView()
        setListener()
        // When this returns false the preview stays hidden here, and only
        // onRequestPermissionsResult makes it visible once all requested permissions are granted.
        if (PermissionsUtils.checkPermissionFirst(this, 0, mPermissions)) {
            cv.visibility = View.VISIBLE
        }
    }

    private fun initBundle() {
        this.startCode = intent.getIntExtra(START_UP_CODE, 1)
    }


    /**
     * 初始化页面
     */
    private fun initView() {
        // Only the icon differs by mode. The click handler flips the lens in modes 2, 3 and 4
        // alike.
        if (startCode == START_CODE_ALBUM || startCode == START_CODE_AVATAR) {
            iv_photo_album.setImageResource(R.mipmap.ic_photo_album)
        } else {
            iv_photo_album.setImageResource(R.mipmap.ic_rotate_lens)
        }
    }

    private fun setListener() {
        iv_close.setOnClickListener(this)
        iv_photo_album.setOnClickListener(this)
        iv_take_picture.setOnClickListener(this)
        iv_flash_lamp.setOnClickListener(this)

        // Retake undoes switchResult: it clears and hides the captured image, shows the preview
        // again, and restarts the camera only if permissions are still held.
        backView.setOnClickListener {
            cv.visibility = View.VISIBLE
            rl_tool_bar.visibility = View.VISIBLE
            bottom_toolbar.visibility = View.GONE
            imageCorpResultView.controller.resetState()
            imageCorpResultView.setImageDrawable(null)
            imageCorpResultView.visibility = View.GONE
            val context = imageCorpResultView.context
            if (PermissionsUtils.checkPermission(context, mPermissions)) {
                cv?.start()
            }
        }

        // Returns the single saved path as a one-element list under "SELECTED_IMAGE_PATH".
        confirmView.setOnClickListener {
            photoPath?.let {
                val intent = Intent()
                intent.putStringArrayListExtra("SELECTED_IMAGE_PATH", arrayListOf(it))
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }

        cv.addCallback(object : CameraView.Callback() {

            override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
                // The flash is reset before the null check, so the torch never stays lit after a
                // shot, even a failed one.
                cv.flash = CameraView.FLASH_OFF
                // With no data nothing is saved, and the progress dialog shown by the shutter
                // click is dismissed.
                data?:run {
                    ProgressUtils.dismiss()
                    return
                }
                launchOnIO {
                    try {
                        val previewSize = cameraView?.previewSize
                        // A missing preview size is passed as 0 x 0 to getBitmapFromByte.
                        val height = previewSize?.height?:0
                        val width = previewSize?.width?:0
                        var bitmap = ImageUtils.getBitmapFromByte(data,width,height)
                        // Rotates by cv.cameraRotate degrees with filtering off. For example, a
                        // rotation of 90 turns a 4000 x 3000 bitmap into 3000 x 4000.
                        val matrix = Matrix()
                        // 设置旋转角度
                        matrix.setRotate(cv.cameraRotate.toFloat())
                        // 重新生成图片
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                        val path = ImageUtils.getJPGSFileName()
                        ImageUtils.saveToJPEGFile(path,false,bitmap)
                        // The dialog, views and startCode branch are handled on the main thread,
                        // after the file is written on IO.
                        withContext(Dispatchers.Main) {
                            ProgressUtils.dismiss()
                            when (startCode) {
                                // The preview is replaced by the captured bitmap, and the path is
                                // stored for the confirm button.
                                START_CODE_AVATAR, START_CODE_ALBUM -> {
                                    switchResult(bitmap)
                                    photoPath = path
                                }
                                // The crop screen's result is handled in onActivityResult under
                                // REQUEST_CROP_CODE.
                                START_CODE_CROP -> {
                                    photoPath = path
                                    startActivityForResult(FullScreenActivity.newIntent(ImageCropFragment::class.java,
                                            ImageCropFragment.newBundle(path), false), REQUEST_CROP_CODE)
                                }
                            }
                        }
                    } catch (e: RuntimeException) {
                        // Only a RuntimeException is caught. Then the dialog is dismissed and the
                        // screen closes without setting a result.
                        withContext(Dispatchers.Main) {
                            ProgressUtils.dismiss()
                            finish()
                        }
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_close -> {
                finish()
            }
            iv_photo_album -> {
                if ((startCode == START_CODE_ALBUM || startCode == START_CODE_AVATAR || startCode == START_CODE_CROP) && cv != null) {
                    // Switching to the front lens clears the flash icon's selected state but
                    // leaves cv.flash as it was.
                    cv.facing = if (cv.facing == CameraView.FACING_FRONT) CameraView.FACING_BACK else CameraView.FACING_FRONT
                    if (cv.facing == CameraView.FACING_FRONT) {
                        iv_flash_lamp.isSelected = false
                    }
                }
            }
            iv_take_picture -> {
                // This dialog is dismissed on every path in onPictureTaken.
                ProgressUtils.show(this)
                cv.takePictureOneShotPreview()
            }
            iv_flash_lamp -> {
                // The flash button does nothing on the front lens.
                if (cv.facing == CameraView.FACING_FRONT) return
                // With a flash, the button toggles between FLASH_TORCH (steady light) and
                // FLASH_OFF and keeps the icon in step. Without one, only the icon toggles.
                if (isSupportFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    if (cv.flash == CameraView.FLASH_OFF) {
                        iv_flash_lamp.isSelected = true
                        cv.flash = CameraView.FLASH_TORCH
                    } else {
                        iv_flash_lamp.isSelected = false
                        cv.flash = CameraView.FLASH_OFF
                    }
                } else {
                    iv_flash_lamp.isSelected = !iv_flash_lamp.isSelected
                }
            }
        }
    }

    /**
     * Shows the bottom confirm/back bar and the captured bitmap, and hides the preview and the top
     * toolbar. Retake reverses each of these steps.
     */
    fun switchResult(bitmap: Bitmap){
        cv.visibility = View.GONE
        rl_tool_bar.visibility = View.GONE
        bottom_toolbar.visibility = View.VISIBLE
        imageCorpResultView.setImageBitmap(bitmap)
        imageCorpResultView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AVATAR_CODE) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (requestCode == REQUEST_CROP_CODE) {
                // The crop screen must return its path under "photo_path". If it is missing, the
                // !! throws.
                val path = data?.getStringExtra("photo_path")
                val pathList = arrayListOf<String>()
                pathList.add(path!!)
                val intent = Intent()
                intent.putStringArrayListExtra("SELECTED_IMAGE_PATH", pathList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }else if(resultCode == RESULT_CANCELED){
            // A cancelled crop clears the result view and restarts the camera. The toolbars are
            // left alone because switchResult is not called in crop mode.
            when(requestCode){
                REQUEST_CROP_CODE->{
                    imageCorpResultView.controller.resetState()
                    imageCorpResultView.setImageDrawable(null)
                    imageCorpResultView.visibility = View.GONE
                    val context = imageCorpResultView.context
                    if (PermissionsUtils.checkPermission(context, mPermissions)) {
                        cv?.start()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera restarts on each resume only when permissions are held, which includes
        // returning from the permission dialog.
        if (PermissionsUtils.checkPermission(this, mPermissions)) {
            cv?.start()
        }
    }

    /**
     * The flash is turned off before stopping, so the torch does not stay on while the screen is
     * in the background.
     */
    override fun onPause() {
        super.onPause()
        if (!mDelaysStop) {
            iv_flash_lamp.isSelected = false
            cv.flash = CameraView.FLASH_OFF
            cv?.stop()
        } else {
            // Here the same flash reset and stop run 50 ms after onPause instead of at once.
            android.os.Handler().postDelayed({
                iv_flash_lamp.isSelected = false
                cv.flash = CameraView.FLASH_OFF
                cv?.stop()
            }, 50)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val deniedPermissions = arrayListOf<String>()
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i])
                // A denied permission whose rationale should not be shown, for example after
                // "don't ask again", closes the screen at once with a toast asking the user to
                // enable permissions.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    ToastUtil.toast(getString(R.string.Key_OpenPermissions))
                    finish()
                    return
                }
            }
        }

        // The preview becomes visible 50 ms after all permissions are granted. Any denial that did
        // not return early above also closes the screen.
        if (deniedPermissions.isEmpty()) {
            android.os.Handler().postDelayed({
                cv.visibility = View.VISIBLE
            }, 50)
        } else {
            finish()
        }
    }

    /**
     * 是否支持某项功能
     * @param featureName
     * @return
     */
    fun isSupportFeature(featureName: String): Boolean {
        // A linear scan over the system's feature list. It returns false for a null or empty list
        // and skips null entries.
        val features = packageManager.systemAvailableFeatures
        if (features == null || features.isEmpty()) {
            return false
        }
        for (feature in features) {
            if (feature != null && featureName == feature.name) {
                return true
            }
        }
        return false
    }
}
