/*
 * Creates a fresh ClearConversationsUseCase per call, using ConversationsHelper's shared
 * conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.ClearConversationsUseCase

internal fun provideClearConversations() = ClearConversationsUseCase(ConversationsHelper.conversationsRepository)
