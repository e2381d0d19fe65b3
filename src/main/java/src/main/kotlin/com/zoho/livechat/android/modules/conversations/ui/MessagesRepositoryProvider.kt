package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The !! throws if MobilistenInitProvider has no application yet, so call this only after startup.
 */
internal fun provideMessagesRepository(): MessagesRepository = MessagesRepository.create(MobilistenInitProvider.application!!)
