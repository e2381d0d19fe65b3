/*
 * Supplies a UTSRepository built from the application held by MobilistenInitProvider.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.uts.data.UTSRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val chatViewModelUtsRepositoryProvider: () -> UTSRepository = {
    UTSRepository.getInstance(MobilistenInitProvider.application!!)
}
