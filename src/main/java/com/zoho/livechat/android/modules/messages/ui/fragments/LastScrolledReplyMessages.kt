/*
 * A no-argument function object that returns a fresh, empty mutable list of scrolled reply
 * messages on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import kotlin.jvm.internal.Lambda

internal object LastScrolledReplyMessages : Lambda<List<ChatFragment.ScrolledReplyMessage>>(0),
    () -> List<ChatFragment.ScrolledReplyMessage> {
    override fun invoke(): List<ChatFragment.ScrolledReplyMessage> {
        return mutableListOf()
    }
}
