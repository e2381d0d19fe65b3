/*
 * Returns LiveChatUtil.getAnnonID() afresh on every invoke, where a String?-returning function is
 * expected.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal object VisitorWmsIdProvider : () -> String? {
    override fun invoke(): String? = LiveChatUtil.getAnnonID()
}
