/*
 * Hosts a scan screen with three actions: the back icon closes it, the camera icon opens
 * CameraViewFragment in a full-screen activity, and the right-hand icon opens
 * WrongBookListFragment in a back-able activity. The camera opens straight away only when
 * PermissionsUtils.checkCameraPermission returns true. Otherwise the permission callback for
 * request code 1 can open the same camera screen once the grants are verified, or show a toast.
 */
package com.landarix.phomemo.ui.print.wrongbook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.utils.ToastUtil
import me.iwf.photopicker.utils.PermissionsUtils

/**
 * 错题本
 */
class WrongBookFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wrong_book, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView() is non-null here because onCreateView returned the inflated layout, so these
        // !! lookups hold only during or after onViewCreated.
        getView()!!.findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Scan)
        getView()!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener({
            finish()
        })
        getView()!!.findViewById<ImageView>(R.id.iv_takePicture).setOnClickListener {
            if (PermissionsUtils.checkCameraPermission(this@WrongBookFragment)) {
                startActivity(FullScreenActivity.newIntent(CameraViewFragment::class.java))
            }
        }
        getView()!!.findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.topicon05)
        getView()!!.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        // Taps that isClickFast reports as too quick are dropped, so a double tap does not push
        // two list screens.
        getView()!!.findViewById<ImageView>(R.id.iv_right).setOnClickListener({
            //判断快速点击
            if (isClickFast()) {
                return@setOnClickListener
            }

            val intent: Intent = BackAbleActivity.newIntent(WrongBookListFragment::class.java)
            startActivity(intent)
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Any other request code is ignored, and a refusal leaves the user on this screen
                // with a message instead of the camera.
                if (com.landarix.phomemo.utils.PermissionsUtils.verifyPermissions(grantResults)) {
                    // take pic
                    startActivity(FullScreenActivity.newIntent(CameraViewFragment::class.java))
                } else {
                    ToastUtil.toast(getString(R.string.Key_SystemCamera))
                }
            }
        }
    }

}
