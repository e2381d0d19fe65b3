/*
 * Hands the chat view's message list to the message scroll helper.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal fun ChatFragment.initializeRecyclerView4() {
    messageScrollHelper.setMessageList(chatViewHolder.messageList)
}
