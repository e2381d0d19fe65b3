/*
 * Creates a MessagesQueryUseCase per call over ConversationsHelper's shared messages repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import app.messages.usecase.MessagesQueryUseCase

internal fun provideGetLastMessage() = MessagesQueryUseCase(ConversationsHelper.messagesRepository)
