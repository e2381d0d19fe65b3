/*
 * Reacts to a failed chat hand-off transfer by showing a toast whose text is chosen from the error
 * code, while the completion and success callbacks do nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch
import livechat.chat.MailExportListener

class HandOffChatTransferListener(
    val fragment: ChatFragment,
) : MailExportListener {
    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        // Runs in the fragment's lifecycle scope, so the toast work is cancelled once the fragment
        // is destroyed.
        fragment.lifecycleScope.launch {
            MobilistenUtil.showToast(
                when (errorCode) {
                    SalesIQConstants.Error.Codes.NO_ONLINE_USER_IN_DEPARTMENT.code -> {
                        fragment.getString(ResourceIds.StringIds.chat_transfer_no_online_user)
                    }
                    SalesIQConstants.Error.Codes.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code -> {
                        fragment.getString(ResourceIds.StringIds.chat_transfer_already_in_progress)
                    }
                    else -> {
                        // Any other code falls back to the generic transfer error text, and
                        // errorMessage is never shown.
                        fragment.getString(ResourceIds.StringIds.chat_transfer_error)
                    }
                },
                0,
            )
        }
    }

    override fun onComplete() {
    }

    override fun onSuccess() {
    }
}
