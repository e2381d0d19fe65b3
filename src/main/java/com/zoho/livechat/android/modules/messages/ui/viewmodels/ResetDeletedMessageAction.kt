package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

// Clears the reply/edit state when the message it refers to has been deleted.
internal fun ChatViewModel.resetDeletedMessageAction(it: List<Message>) {
    // Only the first message matching the reply or edit target is checked.
    val hasActionedMessage = it.find { msg ->
        msg.uniqueID == replyMessageUId.value ||
                msg.uniqueID == currentEditMessage.value?.uniqueID
    }
    // With no match, the state is kept, since null is not treated as deleted.
    if (hasActionedMessage?.isDeleted == true) {
        resetMessageActionState()
    }
}
