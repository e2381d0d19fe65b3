package com.zoho.livechat.android.modules.conversations.ui

import callbacks.ResultCallback
import com.zoho.livechat.android.VisitorChat
import result.SalesIQResult

/**
 * Runs the callback stored under key, if any, then removes it, so it fires once per registration;
 * returns null when none was stored.
 */
internal suspend fun invokeStartChatCallback(
    key: String,
    salesIQResult: SalesIQResult<VisitorChat>,
): ResultCallback<VisitorChat>? {
    ConversationsHelper.startChatCallbacks[key]?.invoke(salesIQResult)
    return ConversationsHelper.startChatCallbacks.remove(key)
}
