package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Supplies the [CommonRepository] for [ChatViewModel] from the application instance.
 */
internal object CommonRepositoryProvider : () -> CommonRepository {
    /**
     * Throws NullPointerException while getApplication() returns null; call only once it is set.
     */
    override fun invoke(): CommonRepository = CommonRepository.getInstance(MobilistenInitProvider.getApplication()!!)
}
