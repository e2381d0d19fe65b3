/*
 * A camera screen that takes one photo, shows it for review and hands the saved file path back to
 * its caller. onCreate reads the launch code, sets up the buttons and shows the camera view only
 * once permissions are held, while onResume and onPause start and stop the camera. The shutter
 * button shows a progress dialog and fires a one-shot capture, and PictureTakenCallback then saves
 * the image and, in album or avatar mode, calls switchResult and sets photoPath. The back view
 * returns to the live camera, and the confirm view returns photoPath as a result.
 */
package com.landarix.phomemo.ui.print.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.core.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.widget.cameraview.CameraView
import com.alexvasilkov.gestures.views.GestureImageView

/**
 * 拍照
 */
class PhotographScanActivity : BaseActivity(), View.OnClickListener {

    /**
     * When true, onPause stops the camera 50 ms later instead of at once.
     */
    private var mDelaysStop: Boolean = false

    /**
     * Set by PictureTakenCallback after the JPEG is saved, and only in album or avatar mode, so it
     * stays null until such a capture succeeds and the confirm button refuses to finish.
     */
    internal var photoPath: String? = null
    /**
     * Falls back to 1 when the extra is missing, and only START_CODE_ALBUM (2) or
     * START_CODE_AVATAR (3) lets a capture reach the review screen.
     */
    internal var startCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photograph_scan)
        //沉浸式状态栏
        StatusBarUtils.immersiveStatusBar(this)
        initBundle()
        initView()
        setListener()

        // When permissions are already held the camera view is shown here, and otherwise
        // onRequestPermissionsResult shows it once every permission is granted.
        if (PermissionsUtils.checkPermissionFirst(this, 0, mPermissions)) {
            val cameraView = findViewById<CameraView>(R.id.cv)
            cameraView.visibility = View.VISIBLE
        }
    }

    private fun initBundle() {
        // 获得传递过来的数据
        startCode = intent.getIntExtra(START_UP_CODE, 1)
    }


    private fun initView() {
        // In these two modes the left toolbar button acts as a camera switch, so it gets the
        // rotate-lens icon.
        if (startCode == START_CODE_ALBUM || startCode == START_CODE_AVATAR) {
            val ivPhotoAlbum = findViewById<ImageView>(R.id.iv_photo_album) //切换摄像头
            ivPhotoAlbum.setImageResource(R.mipmap.ic_rotate_lens)
        }

    }

    private fun setListener() {
        findViewById<View>(R.id.iv_close).setOnClickListener(this)//关闭
        findViewById<View>(R.id.iv_photo_album).setOnClickListener(this)//切换摄像头
        findViewById<View>(R.id.iv_take_picture).setOnClickListener(this)//拍照
        findViewById<View>(R.id.iv_flash_lamp).setOnClickListener(this)//打开或关闭闪光灯


        // Retake: brings back the live camera and top toolbar, hides the review bar and result
        // image, and restarts the camera only if permissions are still held.
        findViewById<View>(R.id.backView).setOnClickListener {
            val cameraView = findViewById<CameraView>(R.id.cv)
            cameraView.visibility = View.VISIBLE
            val rlToolBar = findViewById<RelativeLayout>(R.id.rl_tool_bar)
            rlToolBar.visibility = View.VISIBLE
            val bottomToolBar = findViewById<RelativeLayout>(R.id.bottom_toolbar)
            bottomToolBar.visibility = View.GONE

            val imageCorpView = findViewById<GestureImageView>(R.id.imageCorpResultView)
            // Clears the zoom and pan from the last review so the next photo is not shown at the
            // old scale.
            imageCorpView.controller.resetState()
            imageCorpView.setImageDrawable(null)
            imageCorpView.visibility = View.GONE

            val mContext = imageCorpView.context
            if (PermissionsUtils.checkPermission(mContext, mPermissions)) {
                cameraView?.start()
            }
        }

        // Returns the saved file path to the caller under the key PHOTO_PATH with RESULT_OK.
        findViewById<View>(R.id.confirmView).setOnClickListener {
            if (photoPath != null) {
                val data = Intent()
                data.putExtra("PHOTO_PATH", photoPath)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                ToastUtils.showShort("请重拍照片")
            }
        }

        // The callback must be registered before any capture, since it receives the picture bytes
        // and drives the switch to review.
        findViewById<CameraView>(R.id.cv).addCallback(PictureTakenCallback(this))
    }


    /**
     * Views are matched by identity against fresh findViewById lookups, so every clickable view
     * needs a unique id in the layout.
     */
    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.iv_close)) {
            finish()
        } else if (v === findViewById<View>(R.id.iv_photo_album)) {
            // Switching lenses happens only in album mode, and in other modes this click does
            // nothing.
            if (startCode == START_CODE_ALBUM) {
                if (findViewById<CameraView>(R.id.cv) != null) {
                    // facing：1 为前置，0 为后置
                    findViewById<CameraView>(R.id.cv).facing = if (findViewById<CameraView>(R.id.cv).facing == 1) 0 else 1
                    // After switching to the front lens, the flash button is shown as off.
                    if (findViewById<CameraView>(R.id.cv).facing == 1) { //如果为前置，前置没有闪关灯
                        findViewById<View>(R.id.iv_flash_lamp).isSelected = false
                    }
                }
            }
        } else if (v === findViewById<View>(R.id.iv_take_picture)) {
            // The progress dialog shown here is dismissed by PictureTakenCallback after the
            // picture is handled, whether the data is null, saved or fails with a
            // RuntimeException.
            ProgressUtils.show(this)
            //拍照
            findViewById<CameraView>(R.id.cv).takePictureOneShotPreview()
        } else if (v === findViewById<View>(R.id.iv_flash_lamp)) {
            // The flash toggle is ignored while the front lens (facing 1) is active.
            if (findViewById<CameraView>(R.id.cv).facing == 1) {
                return
            }
            // Toggles the flash between the values 0 and 2, with the button's selected state true
            // exactly when the value is 2.
            if (findViewById<CameraView>(R.id.cv).flash == 0) {
                findViewById<View>(R.id.iv_flash_lamp).isSelected = true
                findViewById<CameraView>(R.id.cv).flash = 2
            } else {
                findViewById<View>(R.id.iv_flash_lamp).isSelected = false
                findViewById<CameraView>(R.id.cv).flash = 0
            }
        }
    }

    /**
     * Called on the main thread by PictureTakenCallback: hides the camera and top toolbar and
     * shows the captured bitmap with the confirm and back bar.
     */
    internal fun switchResult(resultBitmap: Bitmap) {

        val cameraView = findViewById<CameraView>(R.id.cv)
        cameraView.visibility = View.GONE
        val rlToolBar = findViewById<RelativeLayout>(R.id.rl_tool_bar)
        rlToolBar.visibility = View.GONE
        val bottomToolBar = findViewById<RelativeLayout>(R.id.bottom_toolbar)
        bottomToolBar.visibility = View.VISIBLE
        findViewById<GestureImageView>(R.id.imageCorpResultView).setImageBitmap(resultBitmap)
        findViewById<GestureImageView>(R.id.imageCorpResultView).visibility = View.VISIBLE
    }

    /**
     * Only a RESULT_OK for REQUEST_AVATAR_CODE is passed on, as a bare RESULT_OK before finishing,
     * and every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_AVATAR_CODE -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Starting the camera without permissions is skipped, so on first launch it starts after
        // the permission grant and the next resume.
        if (PermissionsUtils.checkPermission(this, mPermissions)) {
            findViewById<CameraView>(R.id.cv)?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // The 50 ms delayed stop looks the view up again, so a null lookup at that point is
        // tolerated.
        if (!mDelaysStop) {
            findViewById<CameraView>(R.id.cv)?.stop()
        } else {
            val h = Handler()
            h.postDelayed({
                val view1 = findViewById<CameraView>(R.id.cv)
                view1?.stop()
            }, 50)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val setPermissions = ArrayList<String>()

        // A denied permission for which no rationale should be shown, as after the user chose not
        // to be asked again, shows a toast and finishes at once, before the remaining results are
        // checked.
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                setPermissions.add(permissions[i])
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    Toast.makeText(this, this.getString(R.string.Key_OpenPermissions), Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
            }
        }

        // If everything is granted the camera view is shown after 50 ms, and if any permission was
        // denied the screen closes.
        if (setPermissions.isEmpty()) {
            val h = Handler()
            h.postDelayed({
                val view1 = findViewById<CameraView>(R.id.cv)
                view1.visibility = View.VISIBLE
            }, 50)
        } else {
            // 获取权限失败
            finish()
        }
    }

    companion object {

        const val START_CODE_ALBUM = 2

        const val START_CODE_AVATAR = 3

        private const val REQUEST_AVATAR_CODE = 903// Activity的请求码

        /*启动的标记*/
        const val START_UP_CODE = "START_UP_CODE"

        //相机的权限
        private val mPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        /**
         * Launches the screen with the given mode under START_UP_CODE, for example
         * START_CODE_ALBUM to allow lens switching.
         */
        fun start(context: Context, code: Int) {
            val intent = Intent(context, PhotographScanActivity::class.java)
            intent.putExtra(START_UP_CODE, code)
            context.startActivity(intent)
        }
    }
}
