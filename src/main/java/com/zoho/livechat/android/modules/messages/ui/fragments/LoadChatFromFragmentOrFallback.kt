package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Load a chat, falling back to the fragment's own chat if it is not found.
 */
internal fun ChatFragment.loadChatFromFragmentOrFallback(): SalesIQChat? =
    LiveChatUtil.getChat(chatId) ?: fallbackChat
