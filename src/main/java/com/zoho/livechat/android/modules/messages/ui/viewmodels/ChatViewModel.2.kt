package com.zoho.livechat.android.modules.messages.ui.viewmodels

import trigger.InitiateTriggerUseCase
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.usecase.AcknowledgementMessagesUseCase
import app.messages.usecase.AddMessageUseCase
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
import app.messages.usecase.UpdateMessageExtrasUseCase
import app.messages.usecase.UpdateMessageStatusUseCase
import app.messages.usecase.UpdateMessageStatusUseCase2
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.uts.data.UTSRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import evlanix.DebugInfoStore
import conversation.JoinConversationUseCase
import conversation.LeaveAsMissedConversationUseCase
import conversation.LoadDraftMessageIntoConversationFromFormsUseCase
import conversation.SaveDraftMessageUseCase
import conversation.StartNewConversationUseCase
import conversation.UpdateConversationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import result.SalesIQResult
import startchat.StartChatError
import startchat.StartChatResult

@Keep
class ChatViewModel(): ViewModel() {

    /**
     * Repositories are shared instances, fetched only on first use.
     */
    private val messagesRepository: MessagesRepository by lazy { MessagesRepository.getInstance() }
    private val conversationsRepository: ConversationsRepository by lazy { ConversationsRepository.getInstance() }
    private val utsRepository: UTSRepository by lazy { UTSRepository.getInstance() }
    private val commonRepository: CommonRepository by lazy { CommonRepository.getInstance() }

    /**
     * Each use case is built on its first use, so ones this screen never calls are never created.
     */
    private val startNewConversation: StartNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage: GetFlowMessageUseCase by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversation: LeaveAsMissedConversationUseCase by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation: JoinConversationUseCase by lazy { JoinConversationUseCase(conversationsRepository) }
    private val saveDraftMessage: SaveDraftMessageUseCase by lazy { SaveDraftMessageUseCase(conversationsRepository) }
    private val getMessagesUseCase: AcknowledgementMessagesUseCase by lazy { AcknowledgementMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase: MessageProgressUseCase by lazy { MessageProgressUseCase(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms:LoadDraftMessageIntoConversationFromFormsUseCase by lazy { LoadDraftMessageIntoConversationFromFormsUseCase(conversationsRepository) }
    private val updateMessageExtras: UpdateMessageExtrasUseCase by lazy { UpdateMessageExtrasUseCase(messagesRepository) }
    private val getTopAndBottomSyncCompletionData: MessageSyncDataUseCase by lazy { MessageSyncDataUseCase(messagesRepository) }
    private val getMessageUseCase: MessagePositionUseCase by lazy { MessagePositionUseCase(messagesRepository) }
    private val getLastMessage: MessagesQueryUseCase by lazy { MessagesQueryUseCase(messagesRepository) }
    private val syncMessage: AddMessageUseCase by lazy { AddMessageUseCase(messagesRepository) }
    private val sendMessage: SendMessageUseCase by lazy { SendMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage: SendMessagesUseCase by lazy { SendMessagesUseCase(messagesRepository) }
    private val retrySendingMessageUseCase: DeliveryStatusUseCase by lazy { DeliveryStatusUseCase(messagesRepository) }
    private val deleteMessage: MessageQueryUseCase by lazy { MessageQueryUseCase(messagesRepository) }
    private val updateMessageStatus: UpdateMessageStatusUseCase2 by lazy { UpdateMessageStatusUseCase2(messagesRepository) }
    private val cancelMessageTransfer: MarkMessageAsReadUseCase by lazy { MarkMessageAsReadUseCase(messagesRepository) }
    private val syncMessagesTranscript: SyncMessagesTranscriptUseCase by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val readMessage: MessageRemovalUseCase by lazy { MessageRemovalUseCase(messagesRepository) }
    private val addMessages: SetTypingMessagesUseCase by lazy { SetTypingMessagesUseCase(messagesRepository) }
    private val refreshMessages: PendingMessageUseCase by lazy { PendingMessageUseCase(messagesRepository) }
    private val updateMessageTypingStatus: UpdateMessageStatusUseCase by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val messageActionUseCases: MessageActionUseCase by lazy { MessageActionUseCase(messagesRepository) }
    private val logDebugInfo: DebugInfoStore by lazy { DebugInfoStore(commonRepository) }
    private val updateConversation: UpdateConversationUseCase by lazy { UpdateConversationUseCase(conversationsRepository) }
    private val initiateTrigger: InitiateTriggerUseCase by lazy { InitiateTriggerUseCase(utsRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase: SyncChatMessagesUseCase by lazy { SyncChatMessagesUseCase(messagesRepository) }

    /**
     * A getter rather than a stored value, so every access reads
     * MobilistenCoroutine.applicationScope again.
     */
    private val appScope:CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    private var messageDataTransferProgressJob: Job? = null
    private fun collectMessageDataTransferProgress(chatId: String) {
        // Only one progress collector runs at a time. Calling again, even for the same chatId,
        // cancels the earlier one before starting a new one.
        messageDataTransferProgressJob?.cancel()
        // Runs on the application scope, not viewModelScope, so this collection outlives the
        // ViewModel; only the next call to this method cancels it.
        messageDataTransferProgressJob = appScope.launch {
            val results = getMessageDataTransferProgressUseCase.invoke(chatId)
            // On failure nothing is emitted and the job ends at once, so the last emitted progress
            // stays as it was.
            if (results.isSuccess) {
                // Progress lists holding the same entries count as unchanged
                results.data.distinctUntilChanged { previous, current ->
                    previous.containsAll(current) && current.containsAll(previous)
                }.collectLatest { progress ->
                    messageDataTransferProgress.emit(progress)
                }
            }
        }
    }

    private var messageLoadingJob: Job? = null
    private fun  loadMessages( conversationId:String, chatId:String) {
        messageLoadingJob?.cancel()
        // Tied to viewModelScope, so loading stops when the ViewModel is cleared. Like the
        // progress job, a new call cancels the earlier load first.
        messageLoadingJob = viewModelScope.launch(g0_2.c()) {
            val results = getMessagesUseCase.invoke(conversationId, chatId)
            if (results.isSuccess) {
                results.data.collect(messagesCollector(this, this@ChatViewModel))
            }
        }
    }

    private fun refreshMessages(acknowledgementKey: String, chatId: String) {
        // Not kept in a Job field, so repeated calls are never cancelled and can run at the same
        // time. They also keep running after the ViewModel is cleared.
        appScope.launch {
            refreshMessagesJob(acknowledgementKey, chatId, this@ChatViewModel)
        }
    }

    private suspend fun  invokeStartChatCallback(acknowledgementKey: String) {
        // The chat is looked up by the acknowledgement key. If no chat matches, the caller still
        // gets a result, a ChatNotFound failure, rather than no callback at all.
        val callback = LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
            StartChatResult(LiveChatUtil.getVisitorChatObject(it))
        } ?: run {
            StartChatResult.failure(StartChatError.ChatNotFound)
        }
        // The result is reported under the same acknowledgement key the caller gave, so the
        // listener can match it to its request.
        ConversationsHelper.onStartChatResult(
            acknowledgementKey,
            callback
        )
    }

    private suspend fun  invokeStartChatCallbackFailure(acknowledgementKey: String, error: SalesIQResult.Error) {
        // A null error code is passed on as -1, so the failure always carries a number.
        val callback = StartChatResult.failure(StartChatError.Api(error.code ?: -1, error.message))
        ConversationsHelper.onStartChatResult(
                acknowledgementKey,
                callback
        )
    }

}
