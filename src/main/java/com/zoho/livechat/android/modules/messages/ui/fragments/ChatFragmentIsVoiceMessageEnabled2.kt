package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

// Lazy initializer for the fragment's voice message flag
internal object IsVoiceMessageEnabledInitializer : () -> Boolean {
    /**
     * Returns whatever LiveChatUtil reports at the moment of the call.
     */
    override fun invoke(): Boolean = LiveChatUtil.isVoiceMessageEnabled()
}
