// Stand-ins for the live-chat SDK's small message entities (vendor SDK core, not served) that its message use cases
// (app/messages/usecase) and repository pass around: the actions on a message, a file transfer's progress and how
// far a conversation's messages have been fetched.
package com.zoho.livechat.android.modules.messages.domain.entities

/** What the visitor can do with a message. */
enum class MessageAction {
    Reply, Edit, Delete, Copy, Retry
}

/** How far the file of a message has been sent or fetched, in percent. */
data class MessageProgress(val chatId: String, val messageId: String, val progress: Int)

/** Whether the oldest messages of the conversation are all here, and whether newer ones wait to be fetched. */
data class MessageSyncData(val isAllMessagesReceivedFromTop: Boolean = false, val hasMoreDataAvailableAtBottom: Boolean = false)
