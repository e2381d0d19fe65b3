/*
 * Shows seven timer rows and puts a check icon on the row whose left text equals the "time"
 * argument. Tapping a row sends that row's value, divided by five, to the printer through
 * PrinterService, shows a success toast and closes the screen.
 */
package com.landarix.phomemo.ui.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.qyapi.PrinterService
import kotlinx.android.synthetic.main.fragment_timing.*

class TimingFragment : BaseFragment(), View.OnClickListener{

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_timing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_title.setText(R.string.Key_AutoBatterySavers)
        iv_back.setOnClickListener { finish() }
        timer_0.setOnClickListener(this)
        timer_10.setOnClickListener(this)
        timer_30.setOnClickListener(this)
        timer_60.setOnClickListener(this)
        timer_180.setOnClickListener(this)
        timer_300.setOnClickListener(this)
        timer_600.setOnClickListener(this)

        val timers = arrayOf(timer_0, timer_10, timer_30, timer_60, timer_180, timer_300, timer_600)
        // Callers must pass "time" through newBundle; if the argument is missing, this throws
        // instead of showing a screen with no row marked.
        val timeStr = arguments?.getString("time")
            ?: throw NullPointerException()
        for (i in timers.indices) {
            val sst = timers[i]
            // The match is an exact string comparison, so the argument must be written the same
            // way as the row labels; icon 0 clears any mark on the other rows.
            if (timeStr == sst.leftString) {
                sst.setRightIcon(R.mipmap.connect)
            } else {
                sst.setRightIcon(0)
            }
        }
    }

    override fun onClick(v: View?) {
        // The default of 60 is used only when the tapped view's id matches none of the seven rows.
        var time = 60
        when (v!!.id) {
            R.id.timer_0 -> time = 0
            R.id.timer_10 -> time = 10
            R.id.timer_30 -> time = 30
            R.id.timer_60 -> time = 60
            R.id.timer_180 -> time = 180
            R.id.timer_300 -> time = 300
            R.id.timer_600 -> time = 600
        }
        val ctx = context
            ?: throw NullPointerException()
        // Integer division by five, for example 300 sends 60 and 10 sends 2; every choice is a
        // multiple of five, so there is no remainder.
        PrinterService.deviceTimingAdjustCommand(ctx, time / 5)
        // The toast is shown without checking any result from the command call.
        ToastUtil.toast(resources.getString(R.string.Key_SetupSucceeded))
        finish()
    }

    companion object {
        /**
         * Builds the arguments that onViewCreated reads under the "time" key.
         */
        fun newBundle(time: String): Bundle {
            val bundle = Bundle()
            bundle.putString("time", time)
            return bundle
        }

    }

}
