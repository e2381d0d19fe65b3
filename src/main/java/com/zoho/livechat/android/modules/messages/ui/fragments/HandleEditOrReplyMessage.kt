/*
 * Restores the input area when the edit-or-reply target becomes null; a non-null message changes
 * nothing here.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import views.ShapeUtils
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun ChatFragment.handleEditOrReplyMessage(message: Message?) {
    // Nothing is being edited or replied to: leave edit mode and restore the input field
    if (message == null) {
        setEditMode(false)
        resetEditState()
        ShapeUtils.hideView(chatViewHolder.shadowView)
        setInputOffset(0.0f)
        // Saved original text wins and the cursor goes to its end; otherwise the field is cleared
        // only when the chat status is 2.
        if (!viewModel.originalMessageContent.value.isNullOrEmpty()) {
            chatViewHolder.inputField.run {
                setText(viewModel.originalMessageContent.value.toString())
                setSelection(length())
            }
        } else if (salesIQChat?.status == 2) {
            chatViewHolder.inputField.setText(null)
        }
    }
}
