package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

// Lazy initializer for the fragment's file sharing flag
internal object IsFileSharingEnabledInitializer : () -> Boolean {
    /**
     * Returns whatever LiveChatUtil reports at the moment of the call.
     */
    override fun invoke(): Boolean = LiveChatUtil.isFileSharingEnabled()
}
