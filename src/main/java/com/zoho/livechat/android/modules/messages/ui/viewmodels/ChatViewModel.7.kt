package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import result.SalesIQResult
import util.StreamReader

// Part of the view model that sends messages, sends log entries and keeps the
// acknowledgement key, chat id and edit/reply state in step with the current conversation.
// Members used here but declared elsewhere in the class:
// private fun collectMessageDataTransferProgress(chatId: String)
// private fun getAppScope(): CoroutineScope
// private fun getSendAllMessageAsSingleMessage(): SendMessagesUseCase
// fun getSendMessage(): SendMessageUseCase
// private fun loadMessages(conversationId: String?, chatId: String)
// private fun refreshMessages(acknowledgementKey: String?, chatId: String)
// private fun syncTopSyncCompletionData()
@Keep
class ChatViewModel : ViewModel() {

    private val sendLogInternalUseCase: Lazy<SendLogInternalUseCase> = inject(SendLogInternalUseCase::class.java)

    var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)

    var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)

    var originalMessageContent: MutableStateFlow<String> = MutableStateFlow("")

    var dismissEditReplyLayoutInNextUpdate: Boolean = false

    var isInitialTranscriptCallCompleted: Boolean = false
    var isMessagesReceivedAfterFirstApi: Boolean = false

    var acknowledgementKey: String? = null
    var chatId: String? = null
    var isChatOpeningApiInProgress: Boolean? = null

    fun sendAllAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        // Runs in the app scope rather than viewModelScope, so the send keeps going after this
        // view model is cleared.
        val job = getAppScope().launch {
            val result = getSendAllMessageAsSingleMessage().sendMessages(
                acknowledgementKey,
                chatId,
                visitorId,
                messages
            )
            if (!result.isSuccess) {
                val failure = result.error as SalesIQResult.Error
                // A cancelled send, whether by coroutine cancellation or by the Cancelled error
                // code, shows no toast.
                if (failure.throwable !is CancellationException) {
                    if (failure.code != SalesIQError.Codes.Cancelled.code) {
                        val error = SalesIQError.from(failure, SalesIQError.Module.Messages)
                        // An error code of -1 is shown with the Unknown error's message instead of
                        // its own.
                        MobilistenUtil.showToast((if (error.code == -1) SalesIQError.Codes.Unknown else error).message)
                    }
                }
            }
        }
        // Every message in the batch maps to the same job, so cancelling through any one key stops
        // the whole combined send.
        messages.forEach { message ->
            UploadJobRegistry.uploadJobs["${chatId}_${message.id}"] = job
        }
    }

    fun sendLog(encryptedConversationId: String, acknowledgementKey: String?, chatId: String, logs: ArrayList<String>) {
        // Runs on IO in viewModelScope, so a pending log send stops when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            sendLogInternalUseCase.value.sendLogInternal(logs, acknowledgementKey, chatId, encryptedConversationId)
        }
    }

    fun sendMessage(acknowledgementKey: String?, chatId: String, visitorId: String, message: String?, messageType: Message.Type, clientMessageId: String, attachment: Message.Attachment?, extras: Message.Extras?, respondedMessage: Message.RespondedMessage?, file: File?, forceStopSending: Boolean) {
        if (!forceStopSending) {
            // Reply and edit state are read before launching because the end of this method clears
            // them before the coroutine runs.
            val replyMessageUId = this.replyMessageUId.value
            val editMessage = currentEditMessage.value
            val mJob = getAppScope().launch {
                // A reply id takes precedence over the edited message's id when both are set.
                val response = getSendMessage().sendMessage(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    visitorId = visitorId,
                    clientMessageId = clientMessageId,
                    messageId = replyMessageUId ?: editMessage?.uniqueID,
                    message_ = message,
                    messageType = messageType,
                    attachment = attachment,
                    extras = extras,
                    respondedMessage = respondedMessage,
                    files = file?.let { listOf(it) },
                    isEdit = editMessage != null,
                    isReply = replyMessageUId != null
                )
                if (!response.isSuccess) {
                    val failure = response.error as SalesIQResult.Error
                    if (failure.throwable !is CancellationException) {
                        if (failure.code != SalesIQError.Codes.Cancelled.code) {
                            val error = SalesIQError.from(failure, SalesIQError.Module.Messages)
                            MobilistenUtil.showToast((if (error.code == -1) SalesIQError.Codes.Unknown else error).message)
                        }
                    }
                }
            }
            // Only sends with a file or attachment are registered, keyed as
            // "chatId_clientMessageId".
            if ((file ?: attachment) != null) {
                UploadJobRegistry.uploadJobs.put("${chatId}_${clientMessageId}", mJob)
            }
        }
        // The reply id survives when dismissEditReplyLayoutInNextUpdate is set; the edit state is
        // always cleared, even when forceStopSending skips the send.
        if (this.replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            this.replyMessageUId.value = null
        }
        currentEditMessage.value = null
    }

    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var needRefresh = false
        // Any change in the key, including to or from null, is stored and triggers a refresh.
        if ((this.acknowledgementKey == null && StreamReader.isNotEmpty(acknowledgementKey)) || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            needRefresh = true
        }
        // The first call, or a switch to another chat, triggers a refresh.
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            needRefresh = true
        }
        // The refresh steps run once even when both the key and the chat id changed.
        if (needRefresh) {
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }
}
