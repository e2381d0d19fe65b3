/*
 * Creates an empty ConcurrentHashMap of start-chat callbacks, which rejects null keys and values.
 */
package com.zoho.livechat.android.modules.conversations.ui

import callbacks.ResultCallback
import com.zoho.livechat.android.VisitorChat
import java.util.concurrent.ConcurrentHashMap

internal fun provideStartChatCallbacks(): ConcurrentHashMap<String, ResultCallback<VisitorChat>> =
    ConcurrentHashMap()
