/*
 * Lets the user pick a paper type for the connected printer from a list held by
 * ScreenPrinterPaperTypeListViewModel. onCreate builds the list in initView, which needs
 * mViewModel to have been set by initParams first. It preselects a saved type, or else the global
 * one, and then wires the adapter and confirm button in bindListeners. For the M810 model,
 * initDefaultPaper seeds printer settings before the saved type is read. On disconnect the screen
 * returns to the main route and finishes; back presses are swallowed, so confirm and disconnect
 * are the exits here.
 */
package com.landarix.screenprinter.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.printer.databinding.SelectPaperTypeActivityBinding
import com.landarix.printer.paper.PaperType
import com.landarix.printsdk.constant.Paper
import com.landarix.screenprinter.vm.ScreenPrinterPaperTypeListViewModel
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.SystemBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import printer.status.PrinterEventListener
import androidx.activity.result.contract.ActivityResultContract
import app.printer2.PrinterUtils
import paper.policy.PaperManager
import app.printer.ui.PaperTypeSelectAdapter
import app.printer3.PrinterManager
import printerres.R
import router.AppRouter
import printer2.PrinterPaperSettings

@Route(path = "/ScreenPrinter/SelectPaperType")
@QAPMInstrumented
class ScreenPrinterSelectPaperTypeActivity : BaseActivity<SelectPaperTypeActivityBinding>(),
    PrinterEventListener {

    /**
     * Lateinit: any access before initParams assigns it throws, so initView depends on initParams
     * having run.
     */
    lateinit var mViewModel: ScreenPrinterPaperTypeListViewModel
    var adapter: PaperTypeSelectAdapter? = null

    /**
     * Registered in onCreate with this activity as lifecycle owner, so system back cannot close
     * the screen while it is active.
     */
    class BackPressedCallback(enabled: Boolean = true) :
        OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Back presses are consumed without any action.
        }
    }

    /**
     * Takes no input and yields no output: parseResult ignores the result code and intent, so
     * callers always receive null.
     */
    class ScreenPrinterSelectPaperTypeContract :
        ActivityResultContract<Void?, Void?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context, ScreenPrinterSelectPaperTypeActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Void? {
            return null
        }
    }

    /**
     * On disconnect it routes to the main screen with clear-top and single-top flags, then
     * finishes and returns true; connected events return false with no action. If the activity is
     * already finishing or destroyed, navigation is skipped but finish still runs.
     */
    override fun onConnectionChange(connected: Boolean): Boolean {
        if (!connected) {
            if (!isFinishing && !isDestroyed) {
                AppRouter.getInstance().build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withBoolean("args_switchToHome", true)
                    .navigation(this)
            }
            finish()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(ScreenPrinterSelectPaperTypeActivity::class.java.getName())
        super.onCreate(savedInstanceState)
        // Must run before bindListeners, which reads the adapter created here; with the order
        // swapped, adapter would be null and no listeners would attach.
        initView()
        bindListeners()
        onBackPressedDispatcher.addCallback(this, BackPressedCallback())
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    override fun initParams() {
        mViewModel = getViewModel(ScreenPrinterPaperTypeListViewModel::class.java)
    }

    private fun initView() {
        val isSpecialType = PrinterUtils.isSpecialOrSimulated()

        SystemBarUtils.setSystemBarsColor(this, getColor(R.color.status_bar_bg))

        val paperTypes = mViewModel.paperTypes
        adapter = PaperTypeSelectAdapter(paperTypes, isSpecialType)
        binding.rvPaperType.adapter = adapter

        // Seeds defaults before getSavedPaperType is read below, so any fallback it stores is
        // already written when selection starts.
        if (ScreenPrinterPaperTypeListViewModel.isM810Printer()) {
            initDefaultPaper()
        }

        val savedPaperType = mViewModel.getSavedPaperType()
        if (savedPaperType != null) {
            adapter?.selectPaperType(savedPaperType)
            binding.btnConfirm.isEnabled = true
        } else {
            val globalPaperType = PaperManager.currentType
            // SMALL_ROLL is deliberately not carried over as a preselection, and this branch
            // leaves btnConfirm's enabled state untouched.
            if (globalPaperType != null && globalPaperType != PaperType.SMALL_ROLL) {
                adapter?.selectPaperType(globalPaperType)
            }
        }

        if (isSpecialType) {
            binding.btnConfirm.setBackgroundColor(getColor(R.color.special_confirm_bg))
        }

        // Clearing the animator makes selection changes redraw without item animations.
        binding.rvPaperType.itemAnimator = null
    }

    /**
     * Throws on a null printer model because of the !! below. With no saved type it stores
     * "SINGLE" plus A4. With "SINGLE" but no paper it adds A4 only. Any other saved type is left
     * unchanged.
     */
    fun initDefaultPaper() {
        val model = PrinterManager.getCurrentPrinter().model
        val currentSelection = PrinterPaperSettings.loadPaperType(model!!)
        if (currentSelection == null) {
            PrinterPaperSettings.savePaperType(
                model,
                "SINGLE"
            )
            PrinterPaperSettings.savePaper(
                model,
                "SINGLE",
                Paper.PaperSize.A4_210X297.name
            )
        } else if (currentSelection == "SINGLE") {
            val currentPaper = PrinterPaperSettings.loadPaper(
                model,
                "SINGLE"
            )
            if (currentPaper == null) {
                PrinterPaperSettings.savePaper(
                    model,
                    "SINGLE",
                    Paper.PaperSize.A4_210X297.name
                )
            }
        }
    }

    private fun bindListeners() {
        // Position -1 means no selection and disables confirm; any other position enables it.
        adapter?.setSelectionListener { position ->
            binding.btnConfirm.isEnabled = position != -1
        }

        binding.btnConfirm.setOnClickListener { v ->
            ClickUtil.recordClick(v)
            // A null adapter is treated like no selection (-1), so nothing is saved.
            val selectedPosition = adapter?.selectedPosition ?: -1
            if (selectedPosition != -1) {
                val selectedPaper = adapter?.paperAt(selectedPosition)
                if (selectedPaper != null) {
                    mViewModel.selectPaperType(selectedPosition, selectedPaper)
                }
            }
            // Finishes whether or not a paper type was saved, so confirming with nothing selected
            // just closes the screen.
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The QAPM begin and end calls in these lifecycle overrides wrap the super call, so the
        // recorded time spans the framework work.
        QAPMActionInstrumentation.onKeyDownAction(
            keyCode,
            ScreenPrinterSelectPaperTypeActivity::class.java.getName()
        )
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(
            ScreenPrinterSelectPaperTypeActivity::class.java.getName()
        )
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(
            ScreenPrinterSelectPaperTypeActivity::class.java.getName()
        )
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(
            ScreenPrinterSelectPaperTypeActivity::class.java.getName()
        )
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(
            ScreenPrinterSelectPaperTypeActivity::class.java.getName()
        )
        super.onStop()
    }
}
