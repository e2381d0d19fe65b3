package com.zoho.livechat.android.modules.conversations.ui

import callbacks.ResultCallback
import com.zoho.livechat.android.VisitorChat
import result.SalesIQResult

/**
 * Removes the callback stored under key, if any, then runs it, so it fires once per registration;
 * returns null when none was stored.
 */
internal suspend fun invokeStartChatCallback(
    key: String,
    salesIQResult: SalesIQResult<VisitorChat>,
): ResultCallback<VisitorChat>? {
    val callback = ConversationsHelper.startChatCallbacks.remove(key)
    callback?.invoke(salesIQResult)
    return callback
}
