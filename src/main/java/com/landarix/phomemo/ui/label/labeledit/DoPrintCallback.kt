/*
 * Handles the outcome of printing one label file. Every finish closes the progress dialog and a
 * failure shows a toast. A success adds the printed length to a stored mileage total, sends an
 * analytics event and saves the label in the background.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.preference.PreferenceManager

import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.DimenUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView
import com.landarix.umeng.Umeng

class DoPrintCallback(private val activity: LabelEditActivity, private val path: String, private val printCount: Int) : PrintUtil.PrintCallBack {
    override fun onFinish() {
        ProgressUtils.dismiss()
    }

    override fun onSuccess() {
        // This is the expected length for path times the copy count, divided by 1000 below before
        // being added to "user.mileage". For example, 40 × 3 = 120 adds 0.12.
        val printLength = DimenUtil.getExpectedLength(path) * printCount
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val mileage = preferences.getFloat("user.mileage", 0f) + printLength / 1000f
        preferences.edit().putFloat("user.mileage", mileage).apply()
        // 友盟
        if (activity.findViewById<LabelCustomView>(R.id.labelCustomView).deviceType == 4) {
            Umeng.onEvent(App.instance, """ac_labelBoxP1000_printComplete""", """ac_all_printComplete""")
        } else {
            Umeng.onEvent(App.instance, """ac_labelBox_printComplete""", """ac_all_printComplete""")
        }
        activity.launchOnIO {
            activity.save(true, false)
        }
    }

    override fun onFail() {
        ToastUtil.toast(activity.getString(R.string.Key_PrintFail))
    }
}
