/*
 * Settings screen with a back button, a language entry and a cache-clear entry, plus the current
 * cache size shown on the cache row. The size is read each time the fragment resumes and again
 * after clearing. Clearing runs on a background thread while a progress dialog is shown, then
 * switches to the UI thread to show a toast, refresh the size and dismiss the dialog.
 */
package com.landarix.phomemo.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.allen.library.SuperTextView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.FileCacheUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil

/**
 * 设置页面
 */
class SettingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // 更多语言
        requireView().findViewById<SuperTextView>(R.id.more_lang_stv).setOnClickListener {
            startActivity(BackAbleActivity.newIntent(MoreLanguageFragment::class.java))
        }
        // 清除缓存
        requireView().findViewById<SuperTextView>(R.id.cache_stv).setOnClickListener {
            clearCache()
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Any failure reading the size is printed and ignored, leaving the row text unchanged.
            requireView().findViewById<SuperTextView>(R.id.cache_stv).setRightString(FileCacheUtils.getTotalCacheSize(context!!))
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * 清除缓存
     */
    internal fun clearCache() {
        // The whole clearing job runs only when show returns true.
        if (ProgressUtils.show(context!!)) {
            // The activity is captured before the thread starts, so the worker and the UI callback
            // use this reference instead of reading activity later.
            val act = activity!!
            Thread {
                try {
                    // 稍作延迟，让进度框可见
                    Thread.sleep(1500)
                    FileCacheUtils.clearAllCache(act)

                    act.runOnUiThread {
                        ToastUtil.toast(act.resources.getString(R.string.Key_Cache))
                        try {
                            // Failures here, such as when the view no longer exists, are ignored
                            // silently, and dismiss still runs afterwards.
                            requireView().findViewById<SuperTextView>(R.id.cache_stv).setRightString(FileCacheUtils.getTotalCacheSize(context!!))
                        } catch (ignore: Exception) {
                        }
                        ProgressUtils.dismiss()
                    }

                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()
        }
    }
}
