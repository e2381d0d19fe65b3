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
}
