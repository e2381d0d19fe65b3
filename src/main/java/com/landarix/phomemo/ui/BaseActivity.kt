/*
 * Base activity that swaps in a language-adjusted context, colors the status bar during onCreate,
 * hides the soft keyboard before starting another activity, and throttles clicks. launchOnUI and
 * launchOnIO start GlobalScope coroutines but record each Job in a shared list and remove it on
 * completion. This lets onDestroy cancel whatever is still running. The list is locked because
 * launches and completion handlers may run on different threads.
 */
package com.landarix.phomemo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.inputmethod.InputMethodManager

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.StatusBarUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * description: Activity的基类
 */
abstract class BaseActivity : AppCompatActivity() {

    private var isDialogShowing = false
    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first permitted
     * click pass.
     */
    private var lastClickTime: Long = 0
    private val jobs = mutableListOf<Job>()

    override fun startActivity(intent: Intent) {
        //启动别的Activity的时候隐藏软键盘
        val currentFocus = currentFocus
        // With no focused view there is no window token to hide the keyboard from.
        if (currentFocus != null) {
            currentFocus.clearFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        super.startActivity(intent)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguageHelper.setLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so overrides of isLayoutFullScreen and getStatusBarBgColor must
        // not rely on state a subclass sets up later in its own onCreate.
        setStatusBarFullTransparent()
    }

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job {
        return GlobalScope.launch(Dispatchers.Main, block = block)
            .also { job ->
                synchronized(jobs) { jobs.add(job) }

                // Fires on normal completion and on cancellation alike, so the list keeps only
                // live jobs.
                job.invokeOnCompletion {
                    synchronized(jobs) { jobs.remove(job) }
                }
            }
    }

    fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job {
        return GlobalScope.launch(Dispatchers.IO, block = block)
            .also { job ->
                synchronized(jobs) { jobs.add(job) }

                job.invokeOnCompletion {
                    synchronized(jobs) { jobs.remove(job) }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A new coroutine is needed because cancelAndJoin suspends and onDestroy cannot.
        GlobalScope.launch(Dispatchers.Main) {
            // 遍历副本，完成回调会从 jobs 中移除任务
            val runningJobs = synchronized(jobs) { jobs.toList() }
            runningJobs.forEach {
                it.cancelAndJoin()
            }
        }
    }

    /**
     * 判断是否layout全屏
     */
    protected open fun isLayoutFullScreen(): Boolean {
        return false
    }

    /**
     * 获取状态栏背景色
     */
    protected open fun getStatusBarBgColor(): Int {
        return resources.getColor(R.color.color_theme)
    }



    /* ---------- 以下是状态栏设置 ---------- */
    /**
     * 设置状态栏背景
     */
    private fun setStatusBarFullTransparent() {
        if (isLayoutFullScreen()) {
            StatusBarUtils.immersiveStatusBar(this)
        } else {
            window.statusBarColor = getStatusBarBgColor()
        }
    }

    /**
     * True means skip the action: either write-storage permission is missing, or at most 1000 ms
     * have passed since the last accepted click. Example: a click accepted at 5000 and a call at
     * 5600 give 600, so the result is true. A call at 6100 gives 1100, so the result is false and
     * lastClickTime becomes 6100.
     */
    fun isClickFast(): Boolean {
        //判断读写权限
        if (!PermissionsUtils.checkWriteStoragePermission(this)) {
            return true
        } else {
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                // Only accepted clicks move the timer, so rapid taps cannot extend the block.
                lastClickTime = System.currentTimeMillis()
                return false
            } else {
                return true
            }
        }
    }
}
