package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.interfaces.HisLabelDialogListen

/**
 * A question with a confirm and a cancel button (the label history's and device list's prompts); either button
 * closes the dialog, then tells the listener.
 */
class HisTipDialog(
    context: Context,
    private val listener: HisLabelDialogListen,
    message: String,
    confirmText: String,
    cancelText: String? = null
) : Dialog(context, R.style.Dialog_Alert_Theme) {

    init {
        setContentView(R.layout.dialog_warning)
        findViewById<TextView>(R.id.tv_message).text = message
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = confirmText
            setOnClickListener {
                dismiss()
                listener.confirm()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).apply {
            if (cancelText != null) text = cancelText
            setOnClickListener {
                dismiss()
                listener.cancel()
            }
        }
    }
}
