/*
 * Resolves the fragment's chat by its convID and converts it to a VisitorChat, or returns null
 * when no chat is found.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatFragment.visitorChatOf(): VisitorChat? {
    val salesIQChat = LiveChatUtil.getChatWithAnyId(this.chat?.convID)
    return if (salesIQChat != null) {
        LiveChatUtil.getVisitorChatObject(salesIQChat)
    } else {
        null
    }
}
