package com.zoho.livechat.android.modules.conversations.ui

// Refreshes the conversation once its draft has been loaded
internal suspend fun onDraftLoadedIntoConversation(chatId: String) {
    ConversationsHelper.refreshConversation(chatId)
}
