package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/** Load a chat synchronously by its conversationId. */
internal fun loadChatByConversationId(conversationId: String): SalesIQChat? =
    LiveChatUtil.getChatFromConvID(conversationId)
