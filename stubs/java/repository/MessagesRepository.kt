// Stand-in for the live-chat SDK's messages repository (vendor SDK core, not served): the one store of the
// conversation's messages that the SDK's message use cases (app/messages/usecase) read and change. The messages
// live in ChatService, which sends them to the chat service on this machine and adds the agents' replies; this class
// answers the use cases from it and sends through it. One conversation per visitor: chat ids and acknowledgement
// keys name that conversation.
package repository

import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import result.SalesIQResult

class MessagesRepository {

    companion object {
        private val instance by lazy { MessagesRepository() }

        /** The one store of the SDK (its providers ask for it with the application). */
        @JvmStatic
        fun getInstance(application: android.app.Application): MessagesRepository = instance

        @JvmStatic
        fun create(application: android.app.Application): MessagesRepository = instance

        private val store = MutableStateFlow<List<Message>?>(ChatService.messages().toList())
        private val readIds = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

        init {
            ChatService.watch { store.value = ChatService.messages().toList() }
        }
    }

    private fun messages(): List<Message> = ChatService.messages()

    private fun find(id: String?): Message? = messages().firstOrNull { it.id == id || it.uniqueID == id }

    private fun done(): SalesIQResult<Unit> = SalesIQResult(Unit)

    private fun missing(id: String?): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error(404, "no message $id", null))

    suspend fun getAcknowledgementKeyText(acknowledgementKey: String): SalesIQResult<String?> =
        SalesIQResult(messages().firstOrNull { it.isFromVisitor }?.text)

    suspend fun isMessageTypeAllowed(chatId: String, messageType: Message.Type): SalesIQResult<Boolean> =
        SalesIQResult(messageType == Message.Type.Text)

    suspend fun getMessagesByAcknowledgementKey(acknowledgementKey: String?, chatId: String): SalesIQResult<List<Message>> =
        SalesIQResult(messages())

    fun observeMessagesByAcknowledgementKey(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<Message>?>> =
        SalesIQResult(store.asStateFlow())

    suspend fun observeMessagesByType(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>?>> =
        SalesIQResult(store.map { list -> list?.filter { it.type == type } })

    /** Stores the message in the conversation on this device (ChatViewModel's syncMessage reaches it through
     *  AddMessageUseCase); sending it is the send use case's job, under the same id. */
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit> {
        ChatService.store(message)
        return done()
    }

    suspend fun migrateChatMessages(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit> = done()

    suspend fun resetChat(chatId: String): SalesIQResult<Unit> {
        messages().forEach { ChatService.remove(it) }
        return done()
    }

    /** Sends a failed message again (ChatViewModel.retrySendingMessage reaches it through DeliveryStatusUseCase); the
     *  answer says whether a file was over the upload limit, which text never is. */
    suspend fun isClientMessageDelivered(chatId: String, clientMessageId: String): SalesIQResult<Boolean> {
        val message = find(clientMessageId) ?: return SalesIQResult.failure(SalesIQResult.Error(404, "no message $clientMessageId", null))
        ChatService.retry(message)
        return SalesIQResult(false)
    }

    /** The chat service keeps what it was sent: a message can't be deleted there. */
    suspend fun deleteMessage(conversationId: String, messageUId: String): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error(405, "messages can't be deleted", null))

    /** Drops the conversation's messages of one kind on this device. */
    suspend fun deleteMessage(chatId: String, messageType: Message.Type): SalesIQResult<Unit> {
        messages().filter { it.type == messageType }.forEach { ChatService.remove(it) }
        return done()
    }

    /** Text messages carry no extras to change. */
    suspend fun updateExtras(chatId: String, messageId: String, extras: Message.Extras?): SalesIQResult<Unit> =
        if (find(messageId) != null) done() else missing(messageId)

    suspend fun updateStatus(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit> {
        val message = find(messageId) ?: return missing(messageId)
        message.status = status
        ChatService.changed()
        return done()
    }

    /** Fetches the conversation's transcript from the service (the agents' replies not here yet). */
    suspend fun syncTranscript(chatId: String): SalesIQResult<Unit> {
        ChatService.sync()
        return done()
    }

    /** Fetches the conversation's latest messages from the service. */
    suspend fun getLastMessage(chatId: String): SalesIQResult<Unit> {
        ChatService.sync()
        return done()
    }

    /** Cancels the transfer of a message still being sent (ChatViewModel.cancelMessageTransfer reaches it through
     *  MarkMessageAsReadUseCase): it stays in the conversation as failed, to be sent again or removed. */
    suspend fun markMessageAsRead(chatId: String, messageId: String): SalesIQResult<Unit> {
        val message = find(messageId) ?: return missing(messageId)
        if (message.status == Message.Status.Sending || message.status == Message.Status.Uploading) {
            message.status = Message.Status.Failure
            ChatService.changed()
        }
        return done()
    }

    /** The chat service takes new messages and resends failed ones; it has no way to change or delete one. */
    fun performMessageAction(messageAction: MessageAction): SalesIQResult<Boolean> =
        SalesIQResult(messageAction == MessageAction.Copy || messageAction == MessageAction.Retry)

    suspend fun getMessagesAtPosition(conversationId: String?, chatId: String?, position: Message.Position): SalesIQResult<Message?> =
        SalesIQResult(if (position == Message.Position.Top) messages().firstOrNull() else messages().lastOrNull())

    suspend fun getRepliedMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String): SalesIQResult<Message?> =
        SalesIQResult(find(messageUID))

    /** Only text is sent here, so no transfer is ever in progress. */
    fun observeMessageProgress(chatId: String): SalesIQResult<Flow<List<MessageProgress>?>> =
        SalesIQResult(MutableStateFlow(emptyList<MessageProgress>()))

    /** Deletes the message from the conversation on this device (ChatViewModel.deleteMessage reaches it through
     *  MessageQueryUseCase); a text message has no chained messages. */
    suspend fun fetchMessagesInChain(chatId: String, messageId: String, includeChainedMessages: Boolean): SalesIQResult<Unit> {
        val message = find(messageId) ?: return missing(messageId)
        ChatService.remove(message)
        return done()
    }

    suspend fun getMessageByUid(conversationId: String, messageUId: String): SalesIQResult<Unit> =
        if (find(messageUId) != null) done() else missing(messageUId)

    suspend fun linkConversation(chatId: String, conversationId: String?): SalesIQResult<Unit> = done()

    suspend fun getMessagesByType(chatId: String, messageType: Message.Type): SalesIQResult<Unit> = getLastMessage(chatId)

    /** Sends again the visitor's messages that failed. */
    suspend fun getMessageQueue(): SalesIQResult<Unit> {
        messages().filter { Message.Status.isFailed(it.status) }.forEach { ChatService.retry(it) }
        return done()
    }

    /** Marks the message read (ChatViewModel.readMessage reaches it through MessageRemovalUseCase, with the
     *  conversation and the message's unique id); the message stays. */
    suspend fun removeMessage(conversationId: String, messageUId: String): SalesIQResult<Unit> {
        val message = find(messageUId) ?: return missing(messageUId)
        readIds.add(message.clientId)
        return done()
    }

    suspend fun updateReadStatus(chatId: String, time: Long, read: Boolean): SalesIQResult<Unit> {
        messages().filter { it.serverTime <= time }.forEach { if (read) readIds.add(it.clientId) else readIds.remove(it.clientId) }
        return done()
    }

    /** The whole conversation is fetched at once, so its oldest messages are here. */
    suspend fun getMessageSyncData(chatId: String): SalesIQResult<MessageSyncData?> = SalesIQResult(MessageSyncData(true))

    suspend fun getMessages(): SalesIQResult<List<Message>> = SalesIQResult(messages())

    suspend fun observeMessages(): SalesIQResult<Flow<List<Message>?>> = SalesIQResult(store.asStateFlow())

    suspend fun findMessage(acknowledgementKey: String?, chatId: String?, searchOnlyWithOperatorMessages: Boolean): SalesIQResult<Message?> =
        SalesIQResult(messages().lastOrNull { !searchOnlyWithOperatorMessages || !it.isFromVisitor })

    /** Drops the visitor's messages that never reached the service. */
    suspend fun removePendingMessage(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit> {
        messages().filter { it.isFromVisitor && it.status != Message.Status.Sent }.forEach { ChatService.remove(it) }
        return done()
    }

    suspend fun processMessage(message: Message): SalesIQResult<Unit> = addMessage(message, false)

    suspend fun sendMessage(
        acknowledgementKey: String?, chatId: String, encryptedConversationId: String, clientMessageId: String,
        messageUId: String?, text: String?, messageType: Message.Type, attachment: Message.Attachment?,
        extras: Message.Extras?, respondedMessage: Message.RespondedMessage?, files: List<File>?,
        isEdit: Boolean = false, isReply: Boolean = false
    ): SalesIQResult<Unit> {
        if (messageType != Message.Type.Text || !files.isNullOrEmpty()) {
            return SalesIQResult.failure(SalesIQResult.Error(415, "only text can be sent", null))
        }
        return if (ChatService.send(clientMessageId, text) != null) done()
        else SalesIQResult.failure(SalesIQResult.Error(400, "empty message", null))
    }

    /** Sends the messages as one message, their texts on separate lines. */
    suspend fun sendMessages(acknowledgementKey: String?, chatId: String, encryptedConversationId: String, messages: List<Message>): SalesIQResult<Unit> =
        sendMessage(acknowledgementKey, chatId, encryptedConversationId, java.util.UUID.randomUUID().toString(), null,
            messages.joinToString("\n") { it.text }, Message.Type.Text, null, null, null, null)

    suspend fun setRespondedMessage(chatId: String, messageId: String, respondedMessage: Message.RespondedMessage): SalesIQResult<Unit> =
        if (find(messageId) != null) done() else missing(messageId)

    suspend fun setTypingMessages(messages: List<Message>, isTypingMessages: Boolean?): SalesIQResult<Unit> = done()

    /** Deletes the chat's feedback cards once expired (ChatViewModel.deleteFeedbackCardsIfExpired reaches it through
     *  SyncChatMessagesUseCase): the local chat service sends no feedback cards, so there are none to delete. */
    suspend fun syncChatMessages(chatId: String, shouldValidateConfiguration: Boolean): SalesIQResult<Unit> = done()

    /** Whether the conversation has been fetched, the visitor's id, whether messages wait to be resent. */
    suspend fun getSyncState(): SalesIQResult<Triple<Boolean, String?, Boolean?>> =
        SalesIQResult(Triple(messages().any { !it.isFromVisitor }, ChatService.visitorId(), messages().any { Message.Status.isFailed(it.status) }))

    suspend fun updateMessageStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit> {
        val message = find(messageId) ?: return missing(messageId)
        if (status == false) message.status = Message.Status.Failure
        return done()
    }

    suspend fun updateMessageType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit> =
        if (find(messageId) != null) done() else missing(messageId)
}
