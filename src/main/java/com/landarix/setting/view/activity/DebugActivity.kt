/*
 * Shows a debug screen with three tabs, "ADID", "Attribution" and "Other", whose pages come from
 * DebugPagerAdapter and are linked to the TabLayout by TabLayoutMediator. Each lifecycle override
 * reports to the QAPM monitoring SDK, calling its begin or state hook before the super call and,
 * in most cases, its end hook after it.
 */
package com.landarix.setting.view.activity

import adapter.DebugPagerAdapter
import android.os.Bundle
import android.view.KeyEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.setting.databinding.DebugActivityBinding
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine

@QAPMInstrumented
class DebugActivity  : BaseActivity<DebugActivityBinding>() {
    /**
     * Indexed by page position in the mediator callback, so the adapter must not report more pages
     * than this list holds.
     */
    private val tabTitles = listOf("ADID", "Attribution","Other")

    private fun setupTabs() {
        // The adapter is assigned before TabLayoutMediator.attach, which needs the pager to
        // already have an adapter to build the tabs.
        binding.viewPager.adapter = DebugPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) {tab,position->
            tab.text = tabTitles[position]
        }.attach()
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the trace covers the base class setup. setupTabs
        // runs only after super.onCreate, so binding is read once that setup has finished.
        QAPMTraceEngine.startTracing(DebugActivity::class.java.name)
        super.onCreate(bundle)
        setupTabs()
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, DebugActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(DebugActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(DebugActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(DebugActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // The stop is reported before super.onStop, and unlike the other callbacks no end hook
        // follows.
        QAPMApplicationStateMonitor.getInstance().activityStopped(DebugActivity::class.java.name)
        super.onStop()
    }

}
