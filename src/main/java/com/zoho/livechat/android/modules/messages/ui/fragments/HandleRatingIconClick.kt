/*
 * Shows the feedback dialog prefilled with the message's attachment rating, skipping messages with
 * no rating and doing nothing once feedback has expired.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

private suspend fun ChatFragment.handleRatingIconClick(message: Message) {
    if (message.attachment?.rating == null) {
        return
    }
    if (!chatViewModel().isFeedbackExpired()) {
        LiveChatUtil.showFeedbackDialog(view?.context, currentChat, message.attachment!!.rating!!.toInt())
    }
}
