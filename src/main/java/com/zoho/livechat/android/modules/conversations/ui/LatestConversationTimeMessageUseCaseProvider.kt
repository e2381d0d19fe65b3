/*
 * Creates a fresh LatestConversationTimeMessageUseCase each call, backed by ConversationsHelper's
 * shared conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.LatestConversationTimeMessageUseCase

internal fun provideGetLatestConversationTimeMessage() = LatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
