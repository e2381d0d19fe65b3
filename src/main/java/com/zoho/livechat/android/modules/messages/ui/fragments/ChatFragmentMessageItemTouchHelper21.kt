/*
 * Turns a swiped message into a reply. It first records the message's unique ID as the view
 * model's reply target, then sends the fragment a reply operation carrying that message. Null
 * messages are ignored.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

// Called when a message is swiped to reply
internal class ChatFragmentMessageItemTouchHelper21(private val fragment: ChatFragment) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        if (message != null) {
            fragment.viewModel.replyMessageUId.value = message.uniqueID
            fragment.onMessageOperationSelected(
                MessageActionsBottomSheet.MessageOperationData.createReply().copy(message = message),
            )
        }
    }
}
