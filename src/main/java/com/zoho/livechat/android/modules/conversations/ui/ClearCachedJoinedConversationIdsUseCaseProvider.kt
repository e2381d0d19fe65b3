/*
 * Creates a fresh ClearCachedJoinedConversationIdsUseCase on each call, backed by
 * ConversationsHelper's shared conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.ClearCachedJoinedConversationIdsUseCase

internal fun provideClearCachedJoinedConversationIds() = ClearCachedJoinedConversationIdsUseCase(ConversationsHelper.conversationsRepository)
