package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 *Functional interface class implementation.
 *The dismiss action to be triggered for emailTranscript feature.
 */
class EmailTranscriptDismissAction(private val input : EditText, private val emailInputAlertDialog : AlertDialog) : () -> Unit {
    override fun invoke() {
        // Hides the keyboard for the email field, then closes the dialog; runs as a no-argument
        // callback.
        LiveChatUtil.hideKeyboard(input)
        emailInputAlertDialog.dismiss()
    }
}
