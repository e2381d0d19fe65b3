/*
 * Sends each progress entry to its message's row as a partial-change payload, so only that row
 * rebinds.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter

internal suspend fun ChatFragment.updateMessageProgress(progressList: List<MessageProgress>) {
    progressList.forEach {
        // Positions come from messagesAdapter, but notifications go to recyclerAdapter; a missing
        // adapter or an unknown id gives -1 and the entry is skipped.
        val position = messagesAdapter?.findPosition(it.messageId) ?: -1
        if (position != -1) {
            recyclerAdapter?.notifyItemChanged(
                position,
                listOf(MessagesAdapter.Payload.Progress, it.messageId, it.progress)
            )
        }
    }
}
