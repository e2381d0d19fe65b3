package com.landarix.phomemo.ui.label.labeledit

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.ToastUtil

/**
 * Runnable that shows the localized save-succeeded toast from the activity's strings.
 */
class SaveSuccessToast(private val activity: LabelEditActivity) : Runnable {
    override fun run() {
        ToastUtil.toast(activity.getString(R.string.Key_SavedSuccessful))
    }

}
