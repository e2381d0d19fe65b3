/*
 * Turns a reopen failure code and message into conversation error details and hands them to
 * ConversationsHelper.headConversation for the fragment's conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import results.ConversationError
import results.ConversationErrorDetails

internal suspend fun reopenError(fragment: ChatFragment, errorCode: Int, errorMessage: String?) {
    // Throws if the fragment has no chat or its convID is null.
    val conversationId = fragment.chat?.convID!!
    val error = ConversationError.WithCode(errorCode, errorMessage)
    val errorDetails = ConversationErrorDetails.fromError(error)
    ConversationsHelper.headConversation(conversationId, errorDetails)
}
