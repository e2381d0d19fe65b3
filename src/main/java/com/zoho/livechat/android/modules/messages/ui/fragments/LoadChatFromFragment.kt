package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/** Load a chat synchronously by resolving the fragment's chatId. */
internal fun ChatFragment.loadChatFromFragment(): SalesIQChat? = LiveChatUtil.getChat(chatId)
