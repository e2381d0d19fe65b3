package com.zoho.livechat.android.modules.messages.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The restriction is checked off the caller's context; the callback runs back on the caller's context.
internal suspend fun ChatViewModel.isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) =
    onComplete(withContext(Dispatchers.IO) { isMultipleChatRestricted() })
