/*
 * Opens a web page in its own screen. The companion's start packs a URL and a full-screen flag
 * into an Intent, and onCreate inflates the layout before showWebFragment reads those extras back.
 * When the flag is set, showWebFragment adjusts the system bars, then puts a WebContainerFragment
 * into the container view. The other overrides wrap each lifecycle call to super with QAPM calls.
 */
package com.landarix.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.buildinfo2.R
import com.landarix.lib_feature_webview.databinding.ActivityWebContainerBinding
import com.landarix.libs.util.common.QYSystemUI
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine

@QAPMInstrumented
open class QYWebContainerActivity : FragmentActivity() {
    companion object {
        /**
         * fullScreen defaults to false, so a plain start(context, url) opens the page with normal
         * system bars.
         */
        fun start(context: Context, url: String, fullScreen: Boolean = false) {
            context.startActivity(Intent(context, QYWebContainerActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_FULL, fullScreen)
            })
        }

        /**
         * Both keys are written by start and read back by showWebFragment, so renaming one side
         * leaves the reader with its defaults: an empty URL or false.
         */
        const val KEY_URL = "key_url"
        const val KEY_FULL = "key_full"
    }

    private fun showWebFragment() {
        // A missing extra or a null intent both give false, which skips the system bar changes.
        val fillScreen = intent?.getBooleanExtra(KEY_FULL, false) ?: false
        if (fillScreen) {
            QYSystemUI.SystemBar.run {
                immerse(this@QYWebContainerActivity)
                deep(this@QYWebContainerActivity)
            }
        }

        // replace, not add, swaps out any fragment already in the container, such as one restored
        // after the activity is recreated, so only one page fragment stays.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.Ids.viewIdThird,
                WebContainerFragment.newInstance(
                    intent?.getStringExtra(KEY_URL) ?: "",
                    intent?.getBooleanExtra(KEY_FULL, false) ?: false
                )
            )
            .commit()
    }

    /**
     * Assigned in onCreate before showWebFragment runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWebContainerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that layout inflation and the fragment
        // transaction fall inside it, ending at activityCreateEndIns.
        QAPMTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        binding = ActivityWebContainerBinding.inflate(layoutInflater)
        // The layout must be set first, because the fragment transaction targets a container view
        // inside this layout.
        setContentView(binding.rootLayout)
        showWebFragment()

        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The key press is only reported; the result from super is returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The start is reported before super.onStart, and activityStartEndIns closes it after.
        QAPMApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported before super.onStop runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
