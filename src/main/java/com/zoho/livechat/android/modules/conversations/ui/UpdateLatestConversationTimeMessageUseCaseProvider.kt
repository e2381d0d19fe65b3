/*
 * Creates a new UpdateLatestConversationTimeMessageUseCase per call, backed by
 * ConversationsHelper's shared conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.UpdateLatestConversationTimeMessageUseCase

internal fun provideUpdateLatestConversationTimeMessage() = UpdateLatestConversationTimeMessageUseCase(ConversationsHelper.conversationsRepository)
