package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/** Load a chat synchronously by its chatId. */
internal fun loadChatById(chatId: String): SalesIQChat? = LiveChatUtil.getChat(chatId)
