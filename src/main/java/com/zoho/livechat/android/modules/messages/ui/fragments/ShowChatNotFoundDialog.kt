/*
 * Checks on the main dispatcher whether the fragment's chat exists, first by conversation id, then
 * by current chat id; if neither is found, a dialog finishes the activity.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Show a dialog that closes the activity if the chat can't be loaded. */
internal suspend fun ChatFragment.showChatNotFoundDialog() {
    val chat =
        withContext(Dispatchers.Main) {
            // A null result from the conversation-id lookup falls through to the current-chat-id
            // lookup.
            conversationId.let {
                LiveChatUtil.getChatFromConvID(it)
            } ?: LiveChatUtil.getChat(currentChatId)
        }
    if (chat == null) {
        val title = getString(ResourceIds.StringIds.N5)
        val message = getString(ResourceIds.StringIds.B5)
        // The keyboard is hidden only while the fragment still has a view.
        if (view != null) {
            LiveChatUtil.hideKeyboard(view)
        }
        showConfirmationDialog(title, message, DialogInterface.OnClickListener { dialog, which ->
            activity?.finish()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }, DialogInterface.OnCancelListener {
            activity?.finish()
        })
    }
}
