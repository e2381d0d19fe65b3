package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messages.usecase.SyncStateUseCase

@Keep
class ChatViewModel : ViewModel() {

    private var chatId: String? = null
    private var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false

    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)


    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        viewModelScope.launch {
            getChatId()?.let { getUpdateMessageExtras().messagesRepository.updateExtras(it, messageId, extras) }
        }
    }

    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        getAppScope().launch {
            getUpdateMessageStatus().messagesRepository.updateStatus(chatId, messageId, status)
        }
    }

    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?) {
        getUpdateConversation().conversationsRepository.updateUnreadCount(chatId, unreadCount)
    }

    @JvmOverloads
    fun addMessageAsync(message: Message, dismissEditReplyLayoutInNextUpdate: Boolean, onComplete: () -> Unit = {}) {
        val replyId = replyMessageUId.value
        if (replyId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        if (currentEditMessage.value == null) {
            viewModelScope.launch(Dispatchers.Default) {
                var messageToAdd = message
                if (replyId != null) {
                    messageToAdd = message.copy(replyRef = getMessage(replyId))
                    setDismissEditReplyLayoutInNextUpdate(dismissEditReplyLayoutInNextUpdate)
                }
                val result = getSyncMessage().messagesRepository.syncMessage(messageToAdd, true)
                if (result.isSuccess) {
                    sendRefreshBroadCast(chatId = message.chatId)
                }
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }
        }
    }

    fun deleteMessage(chatId: String, messageType: Message.Type) {
        viewModelScope.launch {
            getDeleteMessage().messagesRepository.deleteMessage(chatId, messageType)
        }
    }

    private val isFeedbackExpired: SyncStateUseCase by lazy { getSyncState() }
}
