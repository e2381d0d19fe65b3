package com.zoho.livechat.android.modules.messages.ui.fragments

// Lazy initializer for the fragment's message scroll data helper
internal object MessageScrollDataHelperInitializer : () -> ChatFragment.MessageScrollDataHelper {
    /**
     * Each call builds a new helper.
     */
    override fun invoke(): ChatFragment.MessageScrollDataHelper = ChatFragment.MessageScrollDataHelper()
}
