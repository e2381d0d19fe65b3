/*
 * Shows a swipeable full-screen preview of a list of Material items and can save the current
 * item's image to device storage. start packs the list and the starting position into a nested
 * Bundle, and onCreate builds the pager, fills its adapter from that bundle and jumps to the
 * position. A page listener keeps mCurrentPosition in step and resets the fragment of the page
 * being left. Saving first checks the storage permission, then runs an AsyncTask that downloads a
 * resized image through Glide, copies it to a timestamped file and asks the media scanner to index
 * it.
 */
package com.landarix.phomemo.ui.material.preview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.Material
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.ui.material.adapter.MaterialPreviewPagerAdapter
import com.landarix.phomemo.ui.material.listener.PermissionListener
import com.landarix.phomemo.utils.FileUtils
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.viewpager.PreviewViewPager

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class MaterialPreviewActivity : BaseActivity() {

    private var viewPager: PreviewViewPager? = null

    private lateinit var mMaterialList: List<Material>

    private var mMaterialAdapter: MaterialPreviewPagerAdapter? = null

    /**
     * Index of the page on screen. It stays -1 until initData reads the starting position, and the
     * page listener skips the reset while it is -1.
     */
    private var mCurrentPosition = -1

    private var mMaterialBitmap: Bitmap? = null

    private var mPermissionListener: PermissionListener? = null

    /**
     * Marks, per page position, whether a save is running, so repeated requests on one page start
     * only one task at a time.
     */
    private val mDownloadingFlagMap = HashMap<Int, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        StatusBarUtils.immersiveStatusBar(this, null, 0f)
        // The order matters: initData casts the adapter that initView installs, and the listener
        // is added last, so the initial jump to the starting page does not trigger a reset.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        viewPager = findViewById(R.id.viewPager)
        // The adapter starts with no data; initData adds the items.
        mMaterialAdapter = MaterialPreviewPagerAdapter(supportFragmentManager, null)
        viewPager!!.adapter = mMaterialAdapter
    }

    private fun initData() {
        val args = intent.getBundleExtra(BUNDLE)

        args?.let {
            mMaterialList = it.getParcelableArrayList(MATERIAL_LIST) ?: ArrayList()
            mCurrentPosition = it.getInt(POSITION)
        }
        val adapter = viewPager!!.adapter as MaterialPreviewPagerAdapter
        adapter.addAll(mMaterialList)
        // The pager must learn the page count before currentItem is set, or the requested position
        // would be clamped against an empty adapter.
        adapter.notifyDataSetChanged()
        viewPager!!.currentItem = mCurrentPosition

    }

    private fun initListener() {
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val adapter = viewPager!!.adapter as MaterialPreviewPagerAdapter
                // Only a real change resets the old page. Moving from page 2 to page 3 resets page
                // 2's fragment, while reselecting the same page does nothing.
                if (mCurrentPosition != -1 && mCurrentPosition != position) {
                    val fragment = adapter.instantiateItem(viewPager!!, mCurrentPosition) as MaterialPreviewFragment
                    fragment.resetView()
                }
                mCurrentPosition = position
            }
        })
    }

    private fun downloadImg() {
        requestRuntimePermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionListener {
            override fun onGranted() {
                var imgUrl = mMaterialList[mCurrentPosition].url

                imgUrl = scaleImageStr(imgUrl!!, ScreenUtils.getScreenWidth())

                // A position with no entry counts as not downloading.
                val isDownLoading = mDownloadingFlagMap[mCurrentPosition] ?: false
                if (!isDownLoading) {
                    mDownloadingFlagMap[mCurrentPosition] = true
                    // The task keeps its own position, so it clears the flag of the page it
                    // started on even if the user has swiped away.
                    DownloadImagTask(mCurrentPosition).execute(imgUrl)
                }
            }

            override fun onDenied(deniedPermission: List<String>) {
                ToastUtil.toast(getString(R.string.Key_SDCardWrite))
            }
        })
    }

    /**
     * Appends a resize query with a width capped at 1080. A 1440px-wide screen gives
     * ...resize,m_lfit,w_1080, and a 720px one gives w_720.
     */
    private fun scaleImageStr(originPic: String, width: Int): String {
        // Cap the requested width at 1080px
        val dstWidth = if (width > 1080) {
            1080
        } else {
            width
        }
        return "$originPic?x-oss-process=image/resize,m_lfit,w_$dstWidth"
    }

    /**
     * Keeps the listener for onRequestPermissionsResult and requests only permissions not yet
     * granted. If none are missing, onGranted runs at once without a dialog.
     */
    private fun requestRuntimePermission(permissions: Array<String>, listener: PermissionListener) {
        mPermissionListener = listener
        val permissionList = ArrayList<String>()
        permissions
                .filterNot { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
                .forEach { permissionList.add(it) }

        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1)
        } else {
            listener.onGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The value 1 must match the request code passed in requestRuntimePermission.
        if (requestCode == 1) {
            val deniedPermission = ArrayList<String>()
            // permissions and grantResults are parallel arrays. Any entry not granted is
            // collected, and one denial is enough to call onDenied.
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permissions[index])
                }
            }
            if (deniedPermission.isEmpty()) {
                mPermissionListener?.onGranted()
            } else {
                mPermissionListener?.onDenied(deniedPermission)
            }
        }
    }

    companion object {

        private const val BUNDLE = "BUNDLE"

        private const val MATERIAL_LIST = "materialList"

        private const val POSITION = "position"

        /**
         * Entry point for opening the preview at a given item. The list and position travel inside
         * one bundle under BUNDLE, which initData unpacks.
         */
        fun start(context: Context, materialList: ArrayList<Material>, position: Int) {
            val intent = Intent(context, MaterialPreviewActivity::class.java)
            val bundle = Bundle().apply {
                putParcelableArrayList(MATERIAL_LIST, materialList)
                putInt(POSITION, position)
            }
            intent.putExtra(BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    inner class DownloadImagTask(private val position: Int) : AsyncTask<String, Int, Void?>() {

        /**
         * Runs off the main thread. Glide's get() blocks until the image is in Glide's download
         * cache, and the file is then copied out.
         */
        override fun doInBackground(vararg params: String?): Void? {
            val imgUrl = params[0]

            try {
                //采用Glide下载文件
                val file = Glide.with(this@MaterialPreviewActivity).load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                val fileExt = FileUtils.getImageFileExt(file.absolutePath)
                // The file is named with the current time in milliseconds plus the extension taken
                // from the cached file.
                val newFileName = "${System.currentTimeMillis()}$fileExt"
                val dest = File(FileUtils.getDir(newFileName), newFileName)
                FileUtils.copy(file, dest)
                // The scan broadcast lets the gallery list the copied file.
                this@MaterialPreviewActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(dest.path))))

            } catch (e: Exception) {
                // On failure the flag is cleared so the user can try again. The toast is posted to
                // the UI thread because this code runs on the background thread.
                mDownloadingFlagMap[position] = false
                runOnUiThread { ToastUtil.toast(getString(R.string.Key_SaveFail)) }
            }

            return null
        }

        /**
         * Runs on the main thread once doInBackground returns, including after a caught failure,
         * and clears the page's downloading flag.
         */
        override fun onPostExecute(result: Void?) {
            mDownloadingFlagMap[position] = false
            runOnUiThread { ToastUtil.toast(getString(R.string.Key_SavedAlbum)) }
        }
    }
}
