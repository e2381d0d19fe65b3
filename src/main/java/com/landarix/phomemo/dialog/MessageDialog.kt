/*
 * A simple alert shows a title, a message and a confirm button that dismisses it. A companion
 * tracks at most one warning dialog shown on the top activity. showWarningDialog replaces any
 * showing warning with a new one, and hideWarningDialog dismisses it.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.landarix.phomemo.R
import kotlinx.android.synthetic.main.dialog_alert.*

class MessageDialog(context: Context,title : String,message : String,confirmTitle : String = "") :Dialog(context,R.style.Dialog_Alert_Theme)
{
    init
    {
        setContentView(R.layout.dialog_alert)
        tv_title.text = title
        tv_message.text = message
        // An empty confirmTitle keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmTitle))  tv_confirm.text = confirmTitle
        tv_confirm.setOnClickListener{
            if (isShowing)
            {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }
        // Only the confirm button closes it, because touches outside are ignored.
        setCanceledOnTouchOutside(false)
    }

    companion object
    {
        private var warningDialog: MessageDialog? = null

        fun showWarningDialog(title: String, message: String, confirmText: String) {
            if (warningDialog != null && warningDialog!!.isShowing)
                warningDialog!!.dismiss()
            // The old warning is dismissed before the reference moves to the new one.
            warningDialog = MessageDialog(ActivityUtils.getTopActivity(), title, message, confirmText)
            // The identity check keeps the reference to a newer dialog if the dismiss listener of
            // an older one runs after it was replaced.
            warningDialog!!.setOnDismissListener { if (warningDialog === it) warningDialog = null }
            warningDialog!!.show()

        }

        fun hideWarningDialog() {
            // The reference is also cleared when the dialog is dismissed, including by its own
            // button.
            if (warningDialog != null && warningDialog!!.isShowing) {
                warningDialog!!.dismiss()
                warningDialog = null
            }
        }
    }
}
