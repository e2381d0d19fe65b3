/*
 * Builds a MessagesRepository from MobilistenInitProvider's application; the non-null assertion
 * throws if initialisation has not set it.
 */
package com.zoho.livechat.android.modules.conversations.ui

import repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal fun provideMessagesRepository(): MessagesRepository = MessagesRepository.create(MobilistenInitProvider.application!!)
