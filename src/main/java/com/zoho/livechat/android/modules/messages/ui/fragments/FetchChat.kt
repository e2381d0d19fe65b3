/*
 * Looks up the chat for the fragment's chatId through LiveChatUtil.getChat, so the result may be
 * null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun fetchChat(fragment: ChatFragment): SalesIQChat? {
    return LiveChatUtil.getChat(fragment.chatId)
}
