package com.zoho.livechat.android.modules.messages.ui.fragments

/**
 *Functional interface class implementation.
 *Scrolls the chat to the given message position.
 */
class ScrollToMessageAction(private val targetMessagePosition: Int, private val fragment: ChatFragment) : () -> Unit {
    /**
     * method implementation with the action to be triggered in fragment.
     */
    override fun invoke() {
        // Runs later as a no-argument callback, scrolling to the position stored at creation.
        fragment.scrollToPosition(targetMessagePosition)
    }
}
