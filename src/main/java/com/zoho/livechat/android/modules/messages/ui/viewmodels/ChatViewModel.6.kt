package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import debuginfo.DebugInfoData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Keep
class ChatViewModel : ViewModel() {

    var chatId: String? = null
        private set

    val currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    private val replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    private val currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()

    fun loadDraftIntoConversation() {
        appScope.launch {
            chatId?.let { chatId ->
                loadDraftMessageIntoConversationFromForms(chatId)
                // The refresh broadcast is sent only when no message is being edited.
                if (currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    sendRefreshBroadCast(this@ChatViewModel.chatId)
                }
            }
        }
    }

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.invoke(debugInfoData)
        }
    }

    fun saveDraft(message: String?) {
        viewModelScope.launch {
            chatId?.let { chatId ->
               saveDraftMessage(chatId,message)
            }
        }
    }


    suspend fun readMessage(conversationId: String, messageId: String) {
        // Skip messages whose read request is still in progress
        if (currentOnGoingReadMessageIds.contains(messageId).not()) {
            // The id is added before the suspending call, so a second call for the same message
            // while this one is suspended is skipped.
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.invoke(conversationId, messageId)
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }

    /**
     * Clears both edit and reply state together.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    fun retrySendingMessage(message: Message, fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?) {
        val job = appScope.launch {
            retrySendingMessageUseCase(message.chatId, message.id).onSuccess {
                fileUploadSizeLimitExceeded?.invoke(it)
            }.onFailure {
                fileUploadSizeLimitExceeded?.invoke(false)
                // Cancellation returns here without a toast; the callback has already been told
                // false.
                if (it.throwable is CancellationException || it.errorCode == SalesIQError.ErrorDetails.cancelled.code) return@launch
                val error = SalesIQError.fromResult(it, SalesIQError.Module.Messages)
                // A code of -1 means no specific error was matched, so the generic fallback
                // message is shown instead.
                MobilistenUtil.showToast((if (error.code == -1) SalesIQError.ErrorDetails.fallback else error).message)
            }
        }
        // Register the job so the pending upload can be found and cancelled by its key
        if (message.isChainedMessage) {
            message.extras?.chainedMessageIds?.forEach {
                // Every chained id maps to the same job, so cancelling by any one of these keys
                // cancels the whole retry.
                UploadJobRegistry.uploadJobs["${message.chatId}_$it"] = job
            }
        } else {
            UploadJobRegistry.uploadJobs["${chatId}_${message.id}"] = job
        }
    }
}
