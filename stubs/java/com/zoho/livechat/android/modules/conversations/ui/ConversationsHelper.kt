// Stand-in for the live-chat SDK's conversations helper (vendor SDK core, not served): the results of chats started
// for an acknowledgement key, the chats opened, and a conversation's refresh from the chat service.
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.ChatService
import startchat.StartChatResult
import java.util.concurrent.ConcurrentHashMap

object ConversationsHelper {

    /** The SDK's repositories, as its use-case providers take them. */
    @JvmStatic
    val conversationsRepository by lazy { provideConversationsRepository() }

    @JvmStatic
    val messagesRepository by lazy { provideMessagesRepository() }

    /** The last start result for each acknowledgement key, until the key is removed. */
    @JvmField
    val startChatResults = ConcurrentHashMap<String, StartChatResult>()
    private val openedChats = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun onStartChatResult(acknowledgementKey: String?, result: StartChatResult) {
        if (acknowledgementKey != null) startChatResults[acknowledgementKey] = result
    }

    @JvmStatic
    fun markChatOpened(acknowledgementKey: String?) {
        if (acknowledgementKey != null) openedChats.add(acknowledgementKey)
    }

    @JvmStatic
    fun isChatOpened(acknowledgementKey: String?): Boolean = acknowledgementKey != null && openedChats.contains(acknowledgementKey)

    @JvmStatic
    fun removeAcknowledgement(acknowledgementKey: String?) {
        if (acknowledgementKey != null) startChatResults.remove(acknowledgementKey)
    }

    /** Fetches the conversation again from the service. */
    @JvmStatic
    fun refreshConversation(acknowledgementKey: String?) {
        ChatService.sync()
    }
}
