/*
 * Looks up a chat by customChatId through LiveChatUtil.getChatWithAnyId, returning its result.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun getChatByCustomId(customChatId: String) =
    LiveChatUtil.getChatWithAnyId(customChatId)
