package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Empty completion callback for addMessageAsync.
 */
internal object AddMessageAsyncEmptyAction : () -> Unit {
    /**
     * Has no side effects; passed where nothing must follow completion.
     */
    override fun invoke() = Unit
}
