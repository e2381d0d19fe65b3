/*
 * Relays mail-export failures to the owning ChatFragment, passing chat id and error code; success
 * and completion callbacks do nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import livechat.chat.MailExportListener

class MailExportCallback(private val fragment: ChatFragment) : MailExportListener {
    override fun onSuccess() {
    }

    override fun onError(
        chatId: String?,
        errorCode: Int,
        errorMessage: String?
    ) {
        fragment.showMailExportError(chatId, errorCode)
    }

    override fun onComplete() {
    }
}
