/*
 * Reports the outcome through callback: a success wrapping visitorChat when chat is non-null,
 * otherwise a CHAT_UNAVAILABLE failure.
 */
package com.zoho.livechat.android.modules.conversations.ui

import callbacks.ResultCallback
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import result.SalesIQError
import result.SalesIQResult

internal suspend fun notifyVisitorChatResult(
    chat: SalesIQChat?,
    callback: ResultCallback<VisitorChat>,
    visitorChat: VisitorChat,
) {
    // Only whether chat is null matters; its fields go unread.
    if (chat != null) {
        callback.invoke(SalesIQResult(visitorChat))
    } else {
        callback.invoke(SalesIQResult.failure(SalesIQError.CHAT_UNAVAILABLE))
    }
}
