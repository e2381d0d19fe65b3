/*
 * Supplies the conversations repository singleton built from the application instance, throwing if
 * that application has not been set.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object ConversationsRepositoryProvider : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository = ConversationsRepository.getInstance(MobilistenInitProvider.getApplication()!!)
}
