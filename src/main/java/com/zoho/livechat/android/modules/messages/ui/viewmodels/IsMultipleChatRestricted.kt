/*
 * Exposes LiveChatUtil's multiple-chat restriction check to ChatViewModel as a suspend extension.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.isMultipleChatRestricted(): Boolean =
    LiveChatUtil.checkMultipleChatRestriction()
