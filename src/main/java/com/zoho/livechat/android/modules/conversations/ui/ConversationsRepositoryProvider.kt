/*
 * Builds a ConversationsRepository from MobilistenInitProvider's application, throwing
 * NullPointerException when that application is still null.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal fun provideConversationsRepository(): ConversationsRepository = ConversationsRepository.create(MobilistenInitProvider.application!!)
