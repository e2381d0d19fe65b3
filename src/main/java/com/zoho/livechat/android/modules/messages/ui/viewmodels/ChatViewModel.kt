/*
 * View model behind one chat screen. It keeps the current chat id and acknowledgement key, and
 * exposes the message list, the top-sync flag and the data-transfer progress as state flows fed by
 * repository observations. It turns user actions such as send, retry, delete, read, draft, join
 * and leave into use-case or repository calls. Those calls are launched either on viewModelScope,
 * which ends with the screen, or on the application-wide scope, which outlives it. Results reach
 * the user through toasts, "receivelivechat" local broadcasts and start-chat callbacks.
 * setAndRefreshCurrentConversationData must run first, because most chat-bound methods read chatId
 * and do nothing while it is null.
 */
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
import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.hooks.CurrentPageHook
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.uts.data.UTSRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.salesiqembed.ZohoSalesIQ
import debuginfo.DebugInfoData
import extensions.orDefault
import extensions.orFalse
import fonts.FontManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import livechat.chat.DepartmentFetchThread
import result.SalesIQResult
import startchat.StartChatError
import startchat.StartChatResult
import com.zoho.livechat.android.modules.messages.ui.viewmodels.initiateTriggerApi as requestTriggerApi
import com.zoho.livechat.android.modules.messages.ui.viewmodels.isMultipleChatRestrictedAsync as checkMultipleChatRestrictedAsync
import util.StreamReader

/**
 * Work that must finish after the screen closes, such as sends, retries, trigger calls and
 * conversation start or leave, goes to appScope. Work tied to what is displayed, such as message
 * collection, drafts and single deletes, goes to viewModelScope and is cancelled when the view
 * model is cleared.
 */
@Keep
class ChatViewModel : ViewModel() {
    /**
     * Message ids whose read request is still running. readMessage adds an id before the call and
     * removes it in finally, so a repeat call for the same id is dropped only while the first one
     * is pending, and a failed read can be retried.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * A non-null value means edit mode. While it is set, addMessage, addMessageBlocking,
     * addMessageAsync and syncMessagesAsync do nothing, and sendMessage marks its request as an
     * edit and then clears it.
     */
    var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    /**
     * uniqueID of the message being replied to. The add methods resolve it through getMessage, so
     * the reply reference is attached only if that message is in the currently loaded list;
     * otherwise the reference is null.
     */
    var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Assigned only by setAndRefreshCurrentConversationData. saveDraft, loadDraftIntoConversation,
     * updateMessageExtras, isFeedbackExpired and syncTopSyncCompletionData quietly skip their work
     * while it is null.
     */
    var chatId: String? = null
        private set
    /**
     * Public and writable. setAndRefreshCurrentConversationData compares against it to detect a
     * switch of conversation, and getLastOperatorMessage passes its current value to the lookup.
     */
    var acknowledgementKey: String? = null
    /**
     * While true, sendMessage leaves replyMessageUId set after a send. addMessageAsync sets it to
     * its own argument whenever a reply is attached.
     */
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false
    /**
     * Null until startNewConversation first runs. It is set to true before the request is launched
     * and back to false after the request ends, on both success and failure.
     */
    var isChatOpeningApiInProgress: Boolean? = null
    /**
     * Lets only one transcript sync run at a time. Calls made meanwhile are dropped rather than
     * queued, and their onComplete is never invoked.
     */
    private var isMessagesApiInProgress: Boolean = false
    /**
     * Becomes true one second after an initial transcript sync ends. If it is already true when a
     * later initial sync ends, that sync restarts the message collection.
     */
    var isMessagesReceivedAfterFirstApi: Boolean = false
    /**
     * Set once the first initial transcript sync finishes; nothing in this class resets it.
     */
    var isInitialTranscriptCallCompleted = false

    /**
     * Each repository is built on first use, and every use case below shares that one instance for
     * the life of this view model.
     */
    private val messagesRepository by lazy { MessagesRepositoryProvider() }
    private val conversationsRepository by lazy { ConversationsRepositoryProvider() }
    private val utsRepository by lazy { chatViewModelUtsRepositoryProvider() }
    private val commonRepository by lazy { CommonRepositoryProvider() }

    /**
     * Backs loadMessages, getQuestion and getQuestionBlocking, which observe messages by
     * acknowledgement key or by message type.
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
    /**
     * Internal rather than private, so code elsewhere in the module can reach this use case.
     */
    internal val refreshMessages by lazy { PendingMessageUseCase(messagesRepository) }
    private val updateMessageTypingStatus by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val messageActionUseCases by lazy { MessageActionUseCase(messagesRepository) }
    private val logDebugInfo by lazy { DebugInfoStore(commonRepository) }

    private val startNewConversation by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation by lazy { JoinConversationUseCase(conversationsRepository) }
    private val saveDraftMessage by lazy { SaveDraftMessageUseCase(conversationsRepository) }
    private val updateConversation by lazy { UpdateConversationUseCase(conversationsRepository) }
    /**
     * Internal like refreshMessages, so it can be reached from outside this class within the
     * module.
     */
    internal val initiateTrigger by lazy { InitiateTriggerUseCase(utsRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase by lazy { SyncChatMessagesUseCase(messagesRepository) }

    /**
     * Holds the list the screen shows. getMessage and both position lookups read its current
     * value. It is internal so code in this module can write it, while callers observe the
     * read-only view below.
     */
    internal val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messagesStateFlow by lazy { messagesMutableStateFlow.asStateFlow() }
    /**
     * Only the isAllMessagesReceivedFromTop field is updated in this class, through
     * syncTopSyncCompletionData, which copies the current value so the other fields keep their
     * values.
     */
    internal val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(true))
    val messagesSyncDataStateFlow by lazy { messagesSyncDataMutableStateFlow.asStateFlow() }
    internal val messageDataTransferProgressMutableStateFlow =
        MutableStateFlow<List<MessageProgress>>(
            emptyList()
        )
    val messageDataTransferProgressStateFlow by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }
    /**
     * Held so that a new collection cancels the previous one, which leaves at most one live
     * message collection and one live progress collection per view model.
     */
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null


    /**
     * Read on each access. Coroutines launched here are not cancelled when the view model is
     * cleared, unlike those on viewModelScope.
     */
    private val appScope:CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * Restarts progress observation for chatId on appScope. Because lists are compared with
     * containsAll both ways, order and duplicates are ignored: [a, b] after [b, a] emits nothing,
     * and [a, a, b] after [a, b] emits nothing. collectLatest abandons handling of an older list
     * when a newer one arrives.
     */
    private fun collectMessageDataTransferProgress(chatId: String) {
        messageDataTransferProgressJob?.cancel()
        messageDataTransferProgressJob = appScope.launch {
            val results = getMessageDataTransferProgressUseCase.observeMessageProgress(chatId)
            // When observing fails, nothing is collected and the progress flow keeps its previous
            // value.
            if (results.isSuccess) {
                // Progress lists holding the same entries count as unchanged
                results.data.filterNotNull().distinctUntilChanged { previous, current ->
                    previous.containsAll(current) && current.containsAll(previous)
                }.collectLatest { progress ->
                    collectMessageDataTransferProgressUpdate(progress)
                }
            }
        }
    }

    /**
     * Cancels the previous collection and observes messages for the key and chat on the IO
     * dispatcher. Each non-null list goes to ChatViewModelMessagesCollector, which is given the
     * launching scope and this view model. Collection lasts until the next call or until the view
     * model is cleared.
     */
    private fun  loadMessages( conversationId:String?, chatId:String) {
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            val results = getMessagesUseCase.observeMessagesByAcknowledgementKey(conversationId, chatId)
            if (results.isSuccess) {
                results.data.filterNotNull().collect(ChatViewModelMessagesCollector(this, this@ChatViewModel))
            }
        }
    }

    /**
     * Fire-and-forget on appScope, so the refresh continues even if the screen closes. The
     * function shares its name with the internal use-case property, which Kotlin allows.
     */
    private fun refreshMessages(acknowledgementKey: String?, chatId: String) {
        appScope.launch {
            refreshMessagesIfNoVisitor(acknowledgementKey, chatId)
        }
    }

    /**
     * Looks the chat up by the key. If it is found, the visitor chat object is wrapped in a
     * success result; otherwise a ChatNotFound failure is sent. Either result goes to
     * ConversationsHelper.onStartChatResult under the same key.
     */
    internal suspend fun  invokeStartChatCallback(acknowledgementKey: String?) {
        val callback = LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
            StartChatResult(LiveChatUtil.getVisitorChatObject(it))
        } ?: run {
            StartChatResult.failure(StartChatError.ChatNotFound)
        }
        ConversationsHelper.onStartChatResult(
            acknowledgementKey,
            callback
        )
    }

    internal suspend fun  invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error) {
        // A null error code is reported as -1, and the error's message is passed along unchanged.
        val callback = StartChatResult.failure(StartChatError.Api(error.code ?: -1, error.message))
        ConversationsHelper.onStartChatResult(
                acknowledgementKey,
                callback
        )
    }

    /**
     * Sends nothing when both ids are null. For example, chatId "c1" alone yields
     * message=refreshchat and chid=c1, with no conversation_id and no StartWaitingTimer extra. A
     * local broadcast reaches only receivers in this app's process. The application must be
     * available, because the !! throws otherwise.
     */
    private fun sendRefreshBroadCast(chatId : String? = null, acknowledgementKey: String? = null, addStartTimer: Boolean = false) {
        if (chatId != null || acknowledgementKey != null) {
            val context: Application = MobilistenInitProvider.getApplication()!!
            val broadcastManager = LocalBroadcastManager.getInstance(context)
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "refreshchat")
            if (chatId != null) {
                intent.putExtra("chid", chatId)
            }
            if (acknowledgementKey != null) {
                intent.putExtra("conversation_id", acknowledgementKey)
            }
            if (addStartTimer) {
                intent.putExtra("StartWaitingTimer",true)
            }
            broadcastManager.sendBroadcast(intent)
        }
    }

    /**
     * Runs on appScope against the chat id current at launch. A missing result or flag becomes
     * false, so a failed read marks the top as not fully received.
     */
    private fun syncTopSyncCompletionData() {
        appScope.launch {
            chatId?.let {
                val messageSync = getTopAndBottomSyncCompletionData.getMessageSyncData("$it").data
                messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                    isAllMessagesReceivedFromTop = messageSync?.isAllMessagesReceivedFromTop.orFalse()
                )
            }
        }
    }

    /**
     * Does nothing in edit mode. It suspends until the repository add returns and ignores that
     * result, so the caller gets no success signal.
     */
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean) {
        if (currentEditMessage.value == null) {
            // Attach the message being replied to, if any
            val messageToAdd = if (replyMessageUId.value != null) {
                message.copy(repliedMessage = getMessage(replyMessageUId.value))
            } else {
                message
            }
            syncMessage.addMessage(messageToAdd, addPreviousMessageTime)
        }
    }

    /**
     * Same rules as addMessage, but runBlocking holds the calling thread until the add completes.
     */
    fun addMessageBlocking(message: Message, addPreviousMessageTime: Boolean) {
        if (currentEditMessage.value == null) {
            runBlocking {
                val messageToAdd = if (replyMessageUId.value != null) {
                    message.copy(repliedMessage = getMessage(replyMessageUId.value))
                } else {
                    message
                }
                syncMessage.addMessage(messageToAdd, addPreviousMessageTime)
            }
        }
    }

    /**
     * Calls syncChatMessages for chatId with true on appScope, so the work survives the screen
     * closing.
     */
    fun deleteFeedbackCardsIfExpired(chatId: String){
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.syncChatMessages(chatId,true)
        }
    }

    /**
     * Passes includeChainedMessages to fetchMessagesInChain; launched on viewModelScope, so it is
     * cancelled if the view model is cleared first.
     */
    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages : Boolean){
        viewModelScope.launch {
            deleteMessage.fetchMessagesInChain(chatId,messageId,includeChainedMessages)
        }
    }

    /**
     * Forwards to markMessageAsRead on the held use case, which is the call this action actually
     * makes.
     */
    fun cancelMessageTransfer(chatId: String,messageId: String){
        viewModelScope.launch {
            cancelMessageTransfer.markMessageAsRead(chatId,messageId)
        }
    }

    /**
     * The file is resolved by name through ImageUtils. createNewFile leaves an existing file as it
     * is, and the writer opens in append mode, so repeated calls add the content plus a newline
     * after earlier content. Any error is only logged, and the file is returned either way,
     * possibly empty.
     */
    internal fun writeStringToFile(stringBuilder: StringBuilder, filename: String): File {
        var file = ImageUtils.getFileFromDisk(filename)
        val result = runCatching {
            file.createNewFile()
            val bufferedWriter = BufferedWriter(FileWriter(file, true))
            bufferedWriter.append(stringBuilder)
            bufferedWriter.newLine()
            bufferedWriter.close()
        }
        result.exceptionOrNull()?.let{ LiveChatUtil.log(it) }
        return file
    }

    /**
     * Deletes through the repository held by the use case. On success, if the deleted message was
     * the reply target or the one being edited, both edit and reply state are cleared so the UI
     * does not point at a removed message. Failures are silent.
     */
    fun deleteMessageFromRemote(conversationId : String, messageUId:String) {
        appScope.launch {
            val result = deleteMessage.messagesRepository.deleteMessage(conversationId, messageUId)
            if (result.isSuccess()) {
                if(replyMessageUId.value == messageUId || currentEditMessage.value?.uniqueID == messageUId) {
                    resetMessageActionState()
                }
            }
        }
    }

    /**
     * Takes the Bottom position; the result's data is returned as it is, null included.
     */
    suspend fun getLastMessage(conversationId : String?, chatId : String) : Message? {
        return getMessageUseCase.getMessagesAtPosition(conversationId, chatId, Message.Position.Bottom).getData()
    }

    /**
     * Same lookup as getLastMessage but takes the Top position.
     */
    suspend fun getFirstMessage(conversationId : String?, chatId : String) : Message? {
        return getMessageUseCase.getMessagesAtPosition(conversationId, chatId, Message.Position.Top).getData()
    }

    /**
     * Looks up by chat id only, with a null key. first() suspends until the observation emits its
     * first list, and firstOrNull then gives null for an empty list.
     */
    suspend fun getQuestion(chatId: String): Message? {
        return getMessagesUseCase.observeMessagesByType(null, chatId, Message.Type.Question).data?.first()?.firstOrNull()
    }

    // Loads the latest operator message in the background and hands it to the callback on the main thread
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getLastMessage.findMessage(acknowledgementKey, chatId, true)
            // If the lookup fails, onComplete is never called, so callers must not wait on it. The
            // lookup uses the key and chat id current at launch.
            if (result.isSuccess()) {
                val message = result.getData()
                withContext(Dispatchers.Main) {
                    onComplete(message)
                }
            }
        }
    }

    /**
     * Linear scan of the current list. A null id matches the first message whose uniqueID is null,
     * if there is one.
     */
    fun getMessage(messageUId: String?) : Message? {
        return messagesStateFlow.value?.firstOrNull { it?.uniqueID == messageUId }
    }

    /**
     * Returns -1 when no message matches. For example, a list with ids a and b gives 1 for "b" and
     * -1 for "z".
     */
    fun getMessagePositionById(id : String) : Int {
        return messagesStateFlow.value?.indexOfFirst { it?.id == id}.orDefault(-1)
    }

    /**
     * Same as getMessagePositionById but matches on uniqueID.
     */
    fun getMessagePositionUID(id : String) : Int {
        return messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id}.orDefault(-1)
    }

    /**
     * runBlocking on the IO dispatcher holds the calling thread until the first emission. The
     * result is null if the flow ends without emitting or the observation returns no data.
     */
    fun getQuestionBlocking(chatId: String): Message? {
        return runBlocking(Dispatchers.IO) {
            val result = getMessagesUseCase.observeMessagesByType(
                acknowledgementKey = null,
                chatId = chatId,
                type = Message.Type.Question
            )

            // First emitted list of question messages, and its first message
            result.data?.firstOrNull()?.firstOrNull()
        }
    }

    /**
     * The property replyMessageUId already compiles to getReplyMessageUId() on the JVM, so this
     * function is renamed to avoid that clash. Java callers see replyMessageUIdFlow().
     */
    @JvmName("replyMessageUIdFlow")
    fun getReplyMessageUId(): StateFlow<String?> {
        return replyMessageUId
    }

    /**
     * Runs synchronously. The chat id falls back to the stored chatId and then to an empty string,
     * and a null message becomes an empty string.
     */
    fun getStatusMessage(
        chatId: String? = null,
        type: GetFlowMessageUseCase.Type,
    ): String {
        val result = getFlowMessage.getFlowMessage(
            chatId = chatId ?: this.chatId ?: "",
            type = type,
        )

        return result.data ?: ""
    }

    /**
     * The top-level function is imported under an alias because an unqualified call named
     * initiateTriggerApi inside this class would resolve to this member and recurse. The call runs
     * on IO, and the arguments are reordered to match the top-level signature.
     */
    suspend fun initiateTriggerApi(
        acknowledgementKey: String,
        customActionName: String? = null,
        ignoreDepartmentValidation: Boolean
    ): SalesIQResult<String>? {
        return withContext(Dispatchers.IO) {
            requestTriggerApi(customActionName, acknowledgementKey, ignoreDepartmentValidation)
        }
    }

    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        appScope.launch {
            invokeStartChatCallback(acknowledgementKey)
        }
    }

    /**
     * A result without data counts as disabled.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean {
        val result = messageActionUseCases.performMessageAction(
            messageAction = messageAction,
        )

        return result.data ?: false
    }

    /**
     * Returns false when no chat is set or no callback is available; otherwise the callback
     * decides, given true and the current chat id.
     */
    suspend fun isFeedbackExpired(): Boolean {
        val chatId = chatId ?: return false
        val result = isFeedbackExpired.getFeedbackExpiredCallback()
        val callback = result.data
        return callback?.invoke(true, chatId) ?: false
    }

    /**
     * Uses the aliased top-level function for the same reason as initiateTriggerApi. It runs on
     * viewModelScope, so onComplete may never run if the view model is cleared first.
     */
    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
           checkMultipleChatRestrictedAsync(onComplete)
        }
    }

    /**
     * Fire-and-forget on appScope; the outcome is not reported back.
     */
    fun join(chatId: String, conversationId: String) {
        appScope.launch {
            joinConversation.joinConversation(chatId, conversationId)
        }
    }

    /**
     * On success, if the response says a conversation started, a department fetch thread starts.
     * The wait timer is requested only when the chat exists and cannot show the queue; for
     * example, a found chat whose canShowQueue is false sends StartWaitingTimer=true. Then the
     * start callback fires, a refresh broadcast goes out with the returned chat id, the
     * CHAT_MISSED listener is triggered and the conversation is refreshed.
     */
    fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
    ) {
        appScope.launch {
            val result = leaveAsMissedConversation.leaveAsMissedConversation(
                chatID = chatId,
                acknowledgmentKey = acknowledgementKey,
                departmentId = departmentId,
                message = message,
                pageTitle = pageTitle,
            )

            if (result.isSuccess) {
                val data = result.data as LeaveMessageResponse
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                var addStartTimer = false
                if (data.isConversationStarted()) {
                    DepartmentFetchThread(LiveChatUtil.getAppID()).start()
                    addStartTimer = chat != null && !chat.canShowQueue()
                }

                invokeStartChatCallback(acknowledgementKey)
                sendRefreshBroadCast(
                    chatId = data.chatId,
                    acknowledgementKey = acknowledgementKey,
                    addStartTimer = addStartTimer
                )
                LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                ConversationsHelper.refreshConversation(acknowledgementKey)
            } else {
                // On failure, the failure callback always fires and the conversation is still
                // refreshed, but no broadcast or listener event is sent.
                val error = result.error as SalesIQResult.Error
                invokeStartChatCallbackFailure(acknowledgementKey, error)
                val errorCode = error.code
                // Errors with this code are not shown to the user
                if (errorCode != SalesIQError.Errors.SilentError.code) {
                    SalesIQError.from(
                        error = error,
                        module = SalesIQError.Module.Conversations
                    ).let {
                        MobilistenUtil.showToast(it.message)
                    }
                }

                ConversationsHelper.refreshConversation(acknowledgementKey)
            }
        }
    }

    /**
     * The draft is loaded for the chat id captured at launch. The refresh broadcast is sent only
     * when no message with a non-empty uniqueID is being edited, and it reads chatId again at send
     * time.
     */
    fun loadDraftIntoConversation() {
        appScope.launch {
            chatId?.let { chatId ->
                loadDraftMessageIntoConversationFromForms(chatId)
                if (currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    sendRefreshBroadCast(this@ChatViewModel.chatId)
                }
            }
        }
    }

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.saveDebugInfo(debugInfoData)
        }
    }

    /**
     * A null message is passed through to the draft use case; nothing is saved while no chat is
     * set.
     */
    fun saveDraft(message: String?) {
        viewModelScope.launch {
            chatId?.let { chatId ->
               saveDraftMessage(chatId,message)
            }
        }
    }

    /**
     * Calls removeMessage on the held use case. The id is tracked for the duration of the call, so
     * concurrent requests for the same message reach the use case once.
     */
    suspend fun readMessage(conversationId: String, messageId: String) {
        // Skip messages whose read request is still in progress
        if (currentOnGoingReadMessageIds.contains(messageId).not()) {
            currentOnGoingReadMessageIds.add(messageId)
            try {
                readMessage.removeMessage(conversationId, messageId)
            } finally {
                currentOnGoingReadMessageIds.remove(messageId)
            }
        }
    }

    /**
     * Clears only the edit and reply flows; dismissEditReplyLayoutInNextUpdate and
     * originalMessageContent keep their values.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    /**
     * Success passes the use case's boolean to the callback. Failure passes false, then stops
     * silently for a cancellation or a cancelled code; any other failure shows a toast, using the
     * fallback message when the mapped code is -1.
     */
    fun retrySendingMessage(message: Message, fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?) {
        val job = appScope.launch {
            retrySendingMessageUseCase.isClientMessageDelivered(message.chatId, message.id).onSuccess {
                fileUploadSizeLimitExceeded?.invoke(it)
            }.onFailure {
                fileUploadSizeLimitExceeded?.invoke(false)
                if (it.throwable is CancellationException || it.errorCode == SalesIQError.ErrorDetails.cancelled.code) return@onFailure
                val error = SalesIQError.fromResult(it, SalesIQError.Module.Messages)
                MobilistenUtil.showToast((if (error.code == -1) SalesIQError.ErrorDetails.fallback else error).message)
            }
        }
        // Register the job so the pending upload can be found and cancelled by its key
        if (message.isChainedMessage) {
            // Each chained id gets its own key, so chat "c1" with chained ids m1 and m2 registers
            // "c1_m1" and "c1_m2" to the same job. A chained message without extras registers
            // nothing.
            message.extras?.chainedMessageIds?.forEach {
                UploadJobRegistry.uploadJobs["${message.chatId}_$it"] = job
            }
        } else {
            // A single message is registered as "<chatId>_<id>".
            UploadJobRegistry.uploadJobs["${message.chatId}_${message.id}"] = job
        }
    }

    /**
     * Resolved on first access of value, which happens in sendLog.
     */
    private val sendLogInternalUseCase: Lazy<SendLogInternalUseCase> = inject(SendLogInternalUseCase::class.java)

    /**
     * All messages are sent in one coroutine, and every message id maps to that one job, so
     * cancelling through any of those keys stops the whole combined send. Success has no visible
     * effect; failures follow the same toast rules as sendMessage.
     */
    fun sendAllAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = appScope.launch {
            val result = sendAllMessageAsSingleMessage.sendMessages(
                acknowledgementKey,
                chatId,
                visitorId,
                messages
            )
            if (!result.isSuccess) {
                val failure = result.error as SalesIQResult.Error
                if (failure.throwable !is CancellationException) {
                    if (failure.code != SalesIQError.Codes.Cancelled.code) {
                        val error = SalesIQError.from(failure, SalesIQError.Module.Messages)
                        MobilistenUtil.showToast((if (error.code == -1) SalesIQError.Codes.Unknown else error).message)
                    }
                }
            }
        }
        messages.forEach { message ->
            UploadJobRegistry.uploadJobs["${chatId}_${message.id}"] = job
        }
    }

    /**
     * Runs on IO within viewModelScope; the arguments are reordered to match sendLogInternal.
     */
    fun sendLog(encryptedConversationId: String, acknowledgementKey: String?, chatId: String, logs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            sendLogInternalUseCase.value.sendLogInternal(logs, acknowledgementKey, chatId, encryptedConversationId)
        }
    }

    /**
     * Reply and edit state are captured before launching, so later changes to the flows do not
     * alter this request. For example, replying to "u1" with no edit gives messageUId "u1",
     * isReply true and isEdit false. With forceStopSending, nothing is sent, but the state
     * clearing at the end still runs.
     */
    fun sendMessage(acknowledgementKey: String?, chatId: String, visitorId: String, message: String?, messageType: Message.Type, clientMessageId: String, attachment: Message.Attachment?, extras: Message.Extras?, respondedMessage: Message.RespondedMessage?, file: File?, forceStopSending: Boolean) {
        if (!forceStopSending) {
            val replyMessageUId = this.replyMessageUId.value
            val editMessage = currentEditMessage.value
            val mJob = appScope.launch {
                val response = sendMessage.sendMessage(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    encryptedConversationId = visitorId,
                    clientMessageId = clientMessageId,
                    messageUId = replyMessageUId ?: editMessage?.uniqueID,
                    text = message,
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
            // Only sends carrying a file or attachment register their job, under
            // "<chatId>_<clientMessageId>", so plain text sends cannot be cancelled by key.
            if ((file ?: attachment) != null) {
                UploadJobRegistry.uploadJobs.put("${chatId}_${clientMessageId}", mJob)
            }
        }
        // The reply target survives the send only while the dismiss flag is true; edit mode always
        // ends here.
        if (this.replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            this.replyMessageUId.value = null
        }
        currentEditMessage.value = null
    }

    /**
     * A refresh happens whenever the key or the chat id differs from the stored one. A null key
     * replacing a non-null one also counts, and the first call always refreshes because chatId
     * starts null. For example, stored (k1, c1) and a call with (k1, c2) switches to c2 and
     * refreshes, while repeating (k1, c2) does nothing.
     */
    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var needRefresh = false
        if ((this.acknowledgementKey == null && StreamReader.isNotEmpty(acknowledgementKey)) || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            needRefresh = true
        }
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            needRefresh = true
        }
        // The fields are assigned before these steps because syncTopSyncCompletionData reads the
        // stored chatId. Restarting both collections replaces the observations of the previous
        // chat.
        if (needRefresh) {
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }

    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        chatStatus: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean,
    ) {
        // Set before launching so that callers checking it right after this call already see the
        // request in progress.
        isChatOpeningApiInProgress = true
        appScope.launch {

            // Status 5 or 6 sets businessHoursEnabled, and the page URL comes from the current
            // page.
            val businessHoursEnabled = chatStatus == 5 || chatStatus == 6
            val pageUrl = ZohoSalesIQ.Tracking.getPageUrl(CurrentPageHook.currentPage)

            // The repository is called directly. isBotAttender is sent as isUnreplied,
            // attenderEmail as attenderToken and attenderId as attenderPrivilege.
            val response = startNewConversation.repository.startNewConversation(acknowledgementKey = acknowledgementKey, resultUId = null, deptId = departmentId, businessHoursEnabled = businessHoursEnabled, isUnreplied = isBotAttender, pageUrl = pageUrl, attenderToken = attenderEmail, attenderPrivilege = attenderId)
            if (response.isSuccess) {
                val context = MobilistenInitProvider.getApplicationContext()!!
                val localBroadcastHelper = LocalBroadcastManager.getInstance(context)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                if (chat != null) {
                    if (!chat.canShowQueue()) {
                        intent.putExtra("StartWaitingTimer", true)
                    }
                }

                // chid is null in the broadcast when no chat is found for the key.
                intent.putExtra("chid", chat?.chid)
                intent.putExtra("conversation_id", acknowledgementKey)
                localBroadcastHelper.sendBroadcast(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                // Unlike leaveAsMissedConversation, every failure here shows a toast; no code is
                // filtered out.
                val error = response.error as SalesIQResult.Error
                invokeStartChatCallbackFailure(acknowledgementKey, error)
                val errorObject = SalesIQError.fromError(error = error, module = SalesIQError.Module.Conversations)
                MobilistenUtil.showToast(errorObject.message)
            }
            // Runs after both success and failure, so the chat is marked opened and the
            // in-progress flag is cleared either way.
            ConversationsHelper.markChatOpened(acknowledgementKey)
            isChatOpeningApiInProgress = false
        }
    }

    /**
     * Does nothing in edit mode. With a delay, each message has its fetch flags cleared and gets
     * its own child coroutine, so typing indicators for all messages run concurrently. For
     * example, a delay of 2 shows typing for 3 seconds, hides it, then waits 2 more seconds before
     * that child ends.
     */
    fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        if (currentEditMessage.value == null) {
            // Delayed (typing) syncs run in the app scope so they outlive the screen
            val coroutineScope = typingDelayInSeconds?.let { appScope } ?: viewModelScope
            coroutineScope.launch {
                if (typingDelayInSeconds != null) {
                    messages.forEach { message ->
                        message.isAllMessagesFetched = false
                        message.isLastPageScrollLoaded = false

                        launch {
                            message.messageData?.let {
                                isTyping(state = true, chatId = message.chatId, attenderId = message.attenderId, attenderType = message.attenderType)
                                delay(3 * 1000L)
                                isTyping(state = false, chatId = message.chatId, attenderId = message.attenderId, attenderType = message.attenderType)
                                delay(typingDelayInSeconds * 1000L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dropped without calling onComplete unless fonts are ready and no sync is running. Success
     * reports whether doNotClearBeforeConversationId is true. Failure refreshes the top flag,
     * reports false and shows a toast unless the code is IGNORED. onComplete runs on the main
     * thread.
     */
    fun syncMessagesTranscript(acknowledgementKey: String?, conversationId: String?, chatId: String, rChatId: String?, fromTime: Long?, toTime: Long?, messageUId: String?, isProactiveChat: Boolean, isInitialCall: Boolean, syncType: SyncMessagesTranscriptUseCase.MessageSyncType, onComplete: ((isComplete: Boolean) -> Unit)?) {
        if (FontManager.isReady() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            appScope.launch {
                val response = syncMessagesTranscript.sync(acknowledgementKey = acknowledgementKey, conversationId = conversationId, chatId = chatId, rChatId = rChatId, messageUId = messageUId, fromTime = fromTime, toTime = toTime, isProactiveChat = isProactiveChat, syncType = syncType)
                if (response.isSuccess) {
                    val data = response.data
                    withContext(Dispatchers.Main) {
                        onComplete?.invoke(data.params?.doNotClearBeforeConversationId == true)
                    }
                } else {
                    val error = response.error as SalesIQResult.Error
                    syncTopSyncCompletionData()
                    withContext(Dispatchers.Main) {
                        onComplete?.invoke(false)
                    }
                    // Errors with this code are not shown to the user
                    if (error.code != SalesIQError.Codes.Messages.IGNORED.code) {
                        val errorObject = SalesIQError.fromError(error = error, module = SalesIQError.Module.Messages)
                        MobilistenUtil.showToast(errorObject.message)
                    }
                }

                // Cleared only after onComplete returns, so a new sync requested from inside
                // onComplete is ignored.
                isMessagesApiInProgress = false

                // Only initial calls update these flags. A second initial sync finishing after the
                // one-second mark restarts message collection for the given ids.
                if (isInitialCall) {
                    isInitialTranscriptCallCompleted = true

                    if (isMessagesReceivedAfterFirstApi) {
                        loadMessages(conversationId = conversationId, chatId = chatId)
                    }
                    delay(1000)
                    isMessagesReceivedAfterFirstApi = true
                }
            }
        }
    }

    /**
     * Uses the stored chat id and does nothing when none is set; it writes through the repository
     * directly.
     */
    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        viewModelScope.launch {
            chatId?.let { updateMessageExtras.messagesRepository.updateExtras(it, messageId, extras) }
        }
    }

    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        appScope.launch {
            updateMessageStatus.messagesRepository.updateStatus(chatId, messageId, status)
        }
    }

    /**
     * Suspends until the repository update returns and forwards a null unread count as it is.
     */
    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?) {
        updateConversation.conversationsRepository.updateUnreadCount(chatId, unreadCount)
    }

    /**
     * JvmOverloads gives Java callers a version without onComplete. With a reply attached, the
     * dismiss flag ends up equal to the argument; without one, the flag is unchanged. In edit mode
     * nothing is added and onComplete never runs. Otherwise the refresh broadcast follows only a
     * successful add, while onComplete runs on the main thread regardless of the result.
     */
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
                    this@ChatViewModel.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayoutInNextUpdate
                }
                val result = syncMessage.addMessage(messageToAdd, true)
                if (result.isSuccess) {
                    sendRefreshBroadCast(chatId = message.chatId)
                }
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }
        }
    }

    /**
     * Deletes by message type through the repository on viewModelScope; the result is ignored.
     */
    fun deleteMessage(chatId: String, messageType: Message.Type) {
        viewModelScope.launch {
            deleteMessage.messagesRepository.deleteMessage(chatId, messageType)
        }
    }
}
