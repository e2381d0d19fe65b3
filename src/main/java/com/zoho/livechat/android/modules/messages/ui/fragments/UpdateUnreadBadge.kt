/*
 * Stores the unsent-message count into the caller's IntRef, then resets the chat's unread count to
 * zero unless chat GDPR consent is required.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

private suspend fun ChatFragment.updateUnreadBadge(badgeCount: Ref.IntRef){
    badgeCount.element = ZohoLiveChat.Notification.getUnsentMessages()
    if (!LiveChatUtil.requireChatGDPRConsent()) {
        chatViewModel().updateUnreadCount(chat!!.chid, 0)
    }
}
