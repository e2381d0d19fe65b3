/*
 * Completes a send after validation. The callback always gets the validation result, and an
 * invalid message only shows its error toast. A valid message clears the draft and the input,
 * syncs the conversation off the main thread, then sends it as a form or text message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import conversions.toLongOrDefault
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatFragment.validateAndSendMessage(
    sendMessageCallback: ((Boolean) -> Unit)?,
    isMessageValidated: Ref.BooleanRef,
    isFormInput: Boolean,
    messageText: Ref.ObjectRef<String>,
    errorMessage: Ref.ObjectRef<String>,
) {
    sendMessageCallback?.invoke(isMessageValidated.element)
    if (!isMessageValidated.element) {
        errorMessage.element?.let {
            MobilistenUtil.showToast(it)
        }
        return
    }
    getSalesIQChat()?.setDraft("")
    var canSendMessage = true
    var messageId: Long? = null
    // For a form answer when only department suggestions exist and the chat has a department name,
    // the typed text is shown locally. The department name is sent instead, and canSendMessage is
    // false.
    if (isFormInput && LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.departmentSuggestions()) && chat?.departmentName != null && chat != null && (chat?.departmentName?.length ?: 0) > 0
    ) {
        val message = buildMessage(
            chat,
            messageText.element,
        )
        if (message != null) {
            // An id that can't be parsed becomes -1.
            messageId = message.id.toLongOrDefault(-1)
            chatViewModel.addMessageAsync(message, messageCount() == 0)
        }
        messageText.element = chat?.departmentName
        canSendMessage = false
    }
    withContext(Dispatchers.IO) {
        syncValidatedConversation()
    }
    val holder = chatViewHolder
    holder.inputField.setText("")
    // messageText may have been replaced by the department name above.
    messageText.element?.let {
        if (isFormInput) {
            sendFormMessage(
                it,
                canSendMessage,
                messageId
            )
        } else {
            sendTextMessage(it)
        }
    }
}
