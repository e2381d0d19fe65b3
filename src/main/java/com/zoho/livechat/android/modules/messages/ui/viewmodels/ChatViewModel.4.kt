package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import extensions.orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

// This part of the ChatViewModel class handles deleting a message on the server, looking up
// messages by id, uid and position, fetching the first, last, operator and question messages,
// and exposing the message state flows. Members used here but declared in other parts:
//   private val appScope: CoroutineScope
//   private val deleteMessage: MessageQueryUseCase
//   private val getLastMessage: MessagesQueryUseCase
//   private val getMessageUseCase: MessagePositionUseCase
//   private val getMessagesUseCase: AcknowledgementMessagesUseCase
//   val replyMessageUId: MutableStateFlow<String>
//   fun resetMessageActionState()
@Keep
class ChatViewModel: ViewModel() {

    var acknowledgementKey: String? = null
    var chatId: String? = null

    var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)
    var dismissEditReplyLayoutInNextUpdate = false

    fun deleteMessageFromRemote(conversationId : String, messageUId:String) {
        // Runs in appScope, not viewModelScope, so clearing this view model does not cancel the
        // server delete.
        appScope.launch {
            val result = deleteMessage.repository.deleteMessage(conversationId, messageUId)
            if (result.isSuccess()) {
                // Only clear the reply or edit state when it points at the deleted message, so the
                // bar never keeps referring to a removed message while other pending actions stay
                // untouched.
                if(replyMessageUId.value == messageUId || currentEditMessage.value?.uniqueID == messageUId) {
                    resetMessageActionState()
                }
            }
        }
    }

    suspend fun getLastMessage(conversationId : String?, chatId : String) : Message? {
        return getMessageUseCase.repository.getMessagesAtPosition(conversationId, chatId, Message.Position.Bottom).getData()
    }

    suspend fun getFirstMessage(conversationId : String?, chatId : String) : Message? {
        return getMessageUseCase.repository.getMessagesAtPosition(conversationId, chatId, Message.Position.Top).getData()
    }

    suspend fun getQuestion(chatId: String): Message? {
        // Takes only the first emission of the flow, then its first message, or null when there is
        // none.
        return getMessagesUseCase.repository.getMessagesByType(null, chatId, Message.Type.Question).getData()?.first()?.firstOrNull()
    }

    // Loads the latest operator message in the background and hands it to the callback on the main thread
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getLastMessage.invoke(acknowledgementKey, chatId, true)
            // On failure the callback is never invoked, so callers must not wait on it.
            if (result.isSuccess()) {
                val message = result.getData()
                withContext(Dispatchers.Main) {
                    onComplete(message)
                }
            }
        }
    }

    /**
     * Built on first access. Upstream collection stays alive 5 seconds after the last subscriber
     * leaves, so a short gap such as a screen rotation does not restart it.
     */
    val messagesStateFlow: StateFlow<List<Message>> by lazy {
        getMessages.stateFlow()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )
    }

    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy {
        repository.getMessagesSyncDataStateFlow()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = MessageSyncData()
            )
    }

    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>> by lazy {
        messageDataTransferProgress.stateFlow()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList()
            )
    }

    fun getMessage(messageUId: String?) : Message? {
        // Reads the current snapshot. If nothing has collected the flow yet, this is the empty
        // initial list and the result is null.
        return messagesStateFlow.value?.firstOrNull { it?.uniqueID == messageUId }
    }

    fun getMessagePositionById(id : String) : Int {
        // Returns -1 when no message matches.
        return messagesStateFlow.value?.indexOfFirst { it?.id == id}.orDefault(-1)
    }

    fun getMessagePositionUID(id : String) : Int {
        return messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id}.orDefault(-1)
    }

}
