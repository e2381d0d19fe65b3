/*
 * Switches the chat fragment out of its sending state when invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

class ShareFileDelayedHide(private val fragment: ChatFragment) {

    operator fun invoke() {
        fragment.setSendingState(false)
    }
}
