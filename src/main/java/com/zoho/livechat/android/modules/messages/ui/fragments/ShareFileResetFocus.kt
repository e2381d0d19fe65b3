/*
 * Removes focus from the chat input field and then hides the input.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

class ShareFileResetFocus(private val fragment: ChatFragment) {

    operator fun invoke() {
        fragment.chatViewHolder.inputField.clearFocus()
        fragment.hideInput()
    }
}
