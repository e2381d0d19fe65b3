/*
 * Creates a new LoadDraftMessageIntoConversationFromFormsUseCase on every call, wired to
 * ConversationsHelper's shared conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import conversationusecases.LoadDraftMessageIntoConversationFromFormsUseCase

internal fun provideLoadDraftMessageIntoConversationFromForms() =
    LoadDraftMessageIntoConversationFromFormsUseCase(ConversationsHelper.conversationsRepository)
