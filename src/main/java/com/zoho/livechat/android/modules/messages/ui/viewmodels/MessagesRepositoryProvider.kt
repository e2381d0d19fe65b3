/*
 * Supplies the MessagesRepository instance for the application held by MobilistenInitProvider; the
 * non-null assertion throws if none is set.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object MessagesRepositoryProvider : () -> MessagesRepository {
    override fun invoke() = MessagesRepository.getInstance(application = MobilistenInitProvider.getApplication()!!)
}
