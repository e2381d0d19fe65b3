/*
 * Shows a camera preview, takes a photo, rotates it and saves it as a JPEG, then either returns
 * the file path to the caller or shows the image on a review screen first. onCreate checks
 * permissions and reveals the preview, onResume starts the camera and onPause stops it. The
 * shutter button shows a progress dialog and triggers capture. The capture callback processes the
 * image inside launchOnIO, then switches to Dispatchers.Main to dismiss the dialog and update the
 * UI. photoPath is shared between that callback and the confirm button, and it is set only in
 * review mode.
 */
package com.landarix.phomemo.ui.print.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.app.ActivityCompat
import android.view.View
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.cameraview.CameraView
import kotlinx.android.synthetic.main.activity_album_camera.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumCameraActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private const val INTENT_SWITCH_RESULT = "switchResult"//是否是切换预览页模式
        /**
         * The preview is started only when every one of these three permissions is granted.
         */
        private val mPermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        /**
         * onActivityResult matches this request code before finishing with RESULT_OK.
         */
        private const val REQUEST_AVATAR_CODE = 903
        /**
         * Passing switchResult as true makes a capture open the review screen instead of returning
         * the photo path right away.
         */
        fun getStartIntent(
            context: Context,
            switchResult: Boolean
        ): Intent {
            return Intent(context, AlbumCameraActivity::class.java)
                .putExtra(INTENT_SWITCH_RESULT, switchResult)
        }
    }

    /**
     * When true, onPause stops the camera after a 50 ms delay instead of stopping it at once.
     */
    private var mDelaysStop = false
    var mIsSwitchResult = false

    /**
     * Holds the saved JPEG's file name after a capture in review mode; while it is null, confirm
     * shows a toast asking for a retake.
     */
    var photoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_camera)
        StatusBarUtils.immersiveStatusBar(this)
        // 设置导航栏颜色
        window.navigationBarColor = 0xff121212.toInt()
        initBundle()
        setListener()
        // The preview is revealed here only if the check passes; otherwise
        // onRequestPermissionsResult reveals it after every permission is granted.
        if (PermissionsUtils.checkPermissionFirst(
                this, 0, mPermissions
            )
        ) {
            cv.visibility = View.VISIBLE
        }
    }

    private fun initBundle() {
        mIsSwitchResult = intent.getBooleanExtra(INTENT_SWITCH_RESULT, false)
    }

    private fun setListener() {
        iv_close.setOnClickListener(this)
        iv_rotate_lens.setOnClickListener(this)
        iv_take_picture.setOnClickListener(this)
        iv_flash_lamp.setOnClickListener(this)
        // Retake: restores the camera UI, resets the review view's controller state and clears its
        // image, then restarts the camera if the permissions are still held.
        backView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                cv.visibility = View.VISIBLE
                rl_tool_bar.visibility = View.VISIBLE

                bottom_toolbar.visibility = View.GONE

                imageCorpResultView.controller.resetState()
                imageCorpResultView.setImageDrawable(null)
                imageCorpResultView.visibility = View.GONE

                val context: Context = imageCorpResultView.getContext()
                if (PermissionsUtils.checkPermission(context, mPermissions)) {
                    cv?.start()
                }


            }
        })
        // Confirm returns the path stored by the last review-mode capture as "photo_path" and
        // closes the activity.
        confirmView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != photoPath) {
                    var intent = Intent()
                    intent.putExtra("photo_path",photoPath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtil.toast("请重拍照片")
                }

            }
        })
        cv.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(
                cameraView: CameraView?,
                data: ByteArray?
            ) {
                // Turns the torch off after each shot, so it does not stay lit on the review
                // screen.
                cv.flash = CameraView.FLASH_OFF
                if (data != null) {
                    launchOnIO {
                        try {
                            // The preview dimensions are swapped: a previewSize of 1920x1080 gives
                            // width 1080 and height 1920, so getBitmapFromByte receives (data,
                            // 1920, 1080); a missing preview size gives 0 for both.
                            var width =
                                cameraView?.previewSize?.height
                                    ?: 0
                            var height =
                                cameraView?.previewSize?.width
                                    ?: 0
                            var bitmap: Bitmap =
                                ImageUtils.getBitmapFromByte(
                                    data, height, width
                                )
                            // Rotates by the camera's reported angle, so 90 turns a 1920x1080
                            // bitmap into 1080x1920; filtering is off.
                            var matrix = Matrix()
                            matrix.setRotate(cv.cameraRotate.toFloat())
                            bitmap = Bitmap.createBitmap(
                                bitmap,
                                0, 0,
                                bitmap.width,
                                bitmap.height, matrix,
                                false
                            )
                            val fileName: String = ImageUtils.getJPGSFileName()
                            ImageUtils.saveToJPEGFile(fileName, false, bitmap)

                            // UI work and the activity result must run on the main thread; the
                            // progress dialog opened by the shutter click is closed here.
                            withContext(Dispatchers.Main) {
                                ProgressUtils.dismiss()
                                if (mIsSwitchResult) {
                                    switchResult(bitmap)
                                    photoPath = fileName
                                } else {
                                    val intent = Intent()
                                    intent.putExtra("photo_path", fileName)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }

                            }
                        } catch (e: RuntimeException) {
                            Log.e("AlbumCameraActivity", "Failed to process captured photo", e)
                            withContext(Dispatchers.Main) {
                                ProgressUtils.dismiss()
                                ToastUtil.toast("请重拍照片")
                                finish()
                            }
                        }
                    }
                } else {
                    // With no image data the activity stays on the camera and only the progress
                    // dialog is closed.
                    ProgressUtils.dismiss()
                }
            }
        })
    }

    /**
     * Views are matched by identity; an unknown view does nothing.
     */
    override fun onClick(v: View?) {
        if (v === iv_close) {
            finish()
        } else if (v === iv_rotate_lens) {
            if (cv != null) {
                val facing: Int = cv.getFacing()
                // Switching to the front camera clears the flash icon, because the flash button
                // ignores clicks while the front camera is active.
                cv.setFacing(if (facing == CameraView.FACING_FRONT) CameraView.FACING_BACK else CameraView.FACING_FRONT)
                if (cv.getFacing() == CameraView.FACING_FRONT) {
                    iv_flash_lamp.setSelected(false)
                }
            }
        } else if (v === iv_take_picture) {
            ProgressUtils.show(this)
            // Every path of onPictureTaken dismisses the progress dialog shown here.
            cv.takePictureOneShotPreview()
        } else if (v === iv_flash_lamp) {
            if (cv.getFacing() == CameraView.FACING_FRONT) {
                return
            }
            // Toggles between OFF and TORCH; any other flash mode falls into the else branch and
            // becomes OFF.
            if (cv.flash == CameraView.FLASH_OFF) {
                iv_flash_lamp.setSelected(true)
                cv.flash = CameraView.FLASH_TORCH
            } else {
                iv_flash_lamp.setSelected(false)
                cv.flash = CameraView.FLASH_OFF
            }
        }
    }

    /**
     * Hides the camera and its toolbar and shows the captured bitmap with the retake and confirm
     * bar.
     */
    internal fun switchResult(bitmap: Bitmap) {
        cv.visibility = View.GONE
        rl_tool_bar.visibility = View.GONE


        bottom_toolbar.visibility = View.VISIBLE
        imageCorpResultView.setImageBitmap(bitmap)
        imageCorpResultView.visibility = View.VISIBLE
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_AVATAR_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs after the permission dialog closes, so the camera starts as soon as all
        // permissions are granted.
        if (PermissionsUtils.checkPermission(this@AlbumCameraActivity, mPermissions)) {
            if (cv != null) {
                cv.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The delayed stop re-checks cv because the views may be gone once the 50 ms have passed.
        if (!mDelaysStop) {
            if (cv != null) {
                cv.stop()
            }
        } else {
            Handler().postDelayed(Runnable {
                if (cv != null) {
                    cv.stop()
                }
            }, 50)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Collects denied permissions, but stops at the first denied one whose rationale should
        // not be shown: for example, camera denied with "don't ask again" shows a toast and closes
        // the activity at once.
        val deny: MutableList<String> = ArrayList()
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deny.add(permissions[i])
                //false 也有两种情况,第一种:用户禁止了权限请求,第二种:禁止权限请求并且勾选了"不再提示"
                // 所以这里需要用另一个判断
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permissions[i]
                    )
                ) {
                    ToastUtil.toast(
                        getString(R.string.Key_OpenPermissions)
                    )
                    finish()
                    return
                }
            }
        }
        // The preview is shown only if nothing was denied, after a 50 ms delay; any denial closes
        // the activity.
        if (deny.isEmpty()) {
            //成功获取到权限
            Handler().postDelayed(Runnable {
                cv.visibility = View.VISIBLE
            }, 50)
        } else {
            //没有获取到哪些权限
            finish()
        }
    }
}
