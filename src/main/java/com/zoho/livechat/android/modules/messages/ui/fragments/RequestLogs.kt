/*
 * Shows a LogOptionsDialog listing the given logs and, on the positive button, asks the chat view
 * model to send them; both buttons dismiss the dialog.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import chatview.LogOptionsDialog

private fun ChatFragment.requestLog(logs: ArrayList<String>?) {
    val dialogBuilder = LogOptionsDialog(activity) { dialog, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Sending is skipped unless both ids checked here are present, and the dialog is
                // still dismissed.
                if (currentChat?.visitorid != null && chat?.chid != null) {
                    chatViewModel().sendLog(chat?.visitorid!!, chat?.convID, chat?.chid!!, logs!!)
                }
                dialog.dismiss()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }
    dialogBuilder.setLogs(logs)
    dialogBuilder.show()
}
