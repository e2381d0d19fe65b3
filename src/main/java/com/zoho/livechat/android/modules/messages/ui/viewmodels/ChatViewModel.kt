package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.messages.usecase.AddMessageUseCase
import app.messages.usecase.AcknowledgementMessagesUseCase
import app.messages.usecase.DeliveryStatusUseCase
import app.messages.usecase.MarkMessageAsReadUseCase
import app.messages.usecase.MessageActionUseCase
import app.messages.usecase.MessagePositionUseCase
import app.messages.usecase.MessageProgressUseCase
import app.messages.usecase.MessageQueryUseCase
import app.messages.usecase.MessageRemovalUseCase
import app.messages.usecase.MessageSyncDataUseCase
import app.messages.usecase.MessagesQueryUseCase
import app.messages.usecase.PendingMessageUseCase
import app.messages.usecase.SendMessageUseCase
import app.messages.usecase.SendMessagesUseCase
import app.messages.usecase.SetTypingMessagesUseCase
import app.messages.usecase.SyncChatMessagesUseCase
import app.messages.usecase.SyncStateUseCase
import app.messages.usecase.UpdateMessageExtrasUseCase
import app.messages.usecase.UpdateMessageStatusUseCase
import app.messages.usecase.UpdateMessageStatusUseCase2
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import conversationusecases.JoinConversationUseCase
import conversationusecases.LeaveAsMissedConversationUseCase
import conversationusecases.LoadDraftMessageIntoConversationFromFormsUseCase
import conversationusecases.SaveDraftMessageUseCase
import conversationusecases.StartNewConversationUseCase
import conversationusecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import utsusecases.InitiateTriggerUseCase
import evlanix.DebugInfoStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class ChatViewModel : ViewModel() {
    /**
     * A set, so each message id is held at most once, however often it is added.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * These three fields are state flows, so their current value can be read and observed; all
     * start as null.
     */
    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    private var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    private var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)
    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false
    /**
     * Nullable on purpose: null stays distinct from false until a value is first assigned.
     */
    private var isChatOpeningApiInProgress: Boolean? = null
    private var isMessagesApiInProgress: Boolean = false
    private var isMessagesReceivedAfterFirstApi: Boolean = false
    private var isInitialTranscriptCallCompleted = false

    /**
     * Repositories are built on first access, not when the ViewModel is constructed. By default,
     * lazy initialisation is synchronised, so each is created once per ViewModel.
     */
    private val messagesRepository by lazy { createMessagesRepository() }
    private val conversationsRepository by lazy { createConversationsRepository() }
    private val utsRepository by lazy { createUtsRepository() }
    private val commonRepository by lazy { createCommonRepository() }

    /**
     * Every use case below wraps the one shared repository instance and is created only when first
     * used.
     */
    private val getMessagesUseCase by lazy { AcknowledgementMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase by lazy { MessageProgressUseCase(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms by lazy {
        LoadDraftMessageIntoConversationFromFormsUseCase(
            conversationsRepository
        )
    }
    private val updateMessageExtras by lazy { UpdateMessageExtrasUseCase(messagesRepository) }
    private val getTopAndBottomSyncCompletionData by lazy { MessageSyncDataUseCase(messagesRepository) }
    private val getMessageUseCase by lazy { MessagePositionUseCase(messagesRepository) }
    private val getLastMessage by lazy { MessagesQueryUseCase(messagesRepository) }
    private val syncMessage by lazy { AddMessageUseCase(messagesRepository) }
    private val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage by lazy { SendMessagesUseCase(messagesRepository) }
    private val retrySendingMessageUseCase by lazy { DeliveryStatusUseCase(messagesRepository) }
    private val deleteMessage by lazy { MessageQueryUseCase(messagesRepository) }
    private val updateMessageStatus by lazy { UpdateMessageStatusUseCase2(messagesRepository) }
    private val cancelMessageTransfer by lazy { MarkMessageAsReadUseCase(messagesRepository) }
    private val syncMessagesTranscript by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val readMessage by lazy { MessageRemovalUseCase(messagesRepository) }
    private val addMessages by lazy { SetTypingMessagesUseCase(messagesRepository) }
    private val isFeedbackExpired by lazy { SyncStateUseCase(messagesRepository) }
    private val refreshMessages by lazy { PendingMessageUseCase(messagesRepository) }
    private val updateMessageTypingStatus by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val messageActionUseCases by lazy { MessageActionUseCase(messagesRepository) }
    /**
     * The only user of commonRepository here.
     */
    private val logDebugInfo by lazy { DebugInfoStore(commonRepository) }

    private val startNewConversation by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation by lazy { JoinConversationUseCase(conversationsRepository) }
    private val saveDraftMessage by lazy { SaveDraftMessageUseCase(conversationsRepository) }
    private val updateConversation by lazy { UpdateConversationUseCase(conversationsRepository) }
    /**
     * The only user of utsRepository here.
     */
    private val initiateTrigger by lazy { InitiateTriggerUseCase(utsRepository) }
    /**
     * Built on the messages repository, unlike the conversation use cases around it.
     */
    private val deleteFeedbackCardsIfExpiredUseCase by lazy { SyncChatMessagesUseCase(messagesRepository) }

    /**
     * The mutable flow stays private. Outside code gets only the read-only view below and cannot
     * emit into it. It starts as an empty list, not null.
     */
    private val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    private val messagesStateFlow by lazy { messagesMutableStateFlow.asStateFlow() }
    /**
     * Starts from a fixed MessageSyncData value rather than null, so readers always get an object.
     */
    private val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(true))
    private val messagesSyncDataStateFlow by lazy { messagesSyncDataMutableStateFlow.asStateFlow() }
    /**
     * Starts empty, meaning no transfer progress entries.
     */
    private val messageDataTransferProgressMutableStateFlow =
        MutableStateFlow<List<MessageProgress>>(
            emptyList()
        )
    private val messageDataTransferProgressStateFlow by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }
    /**
     * Null until a job is assigned. Holding the Job reference is what lets the running work be
     * cancelled.
     */
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null

}
