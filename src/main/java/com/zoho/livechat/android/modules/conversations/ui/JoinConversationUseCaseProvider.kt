/*
 * Creates a fresh JoinConversationUseCase per call over ConversationsHelper's shared conversations
 * repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.JoinConversationUseCase

internal fun provideJoinConversation() = JoinConversationUseCase(ConversationsHelper.conversationsRepository)
