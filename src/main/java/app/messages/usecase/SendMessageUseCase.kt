/*
 * Forwards a single outgoing message, with optional text, attachment, extras, reply target and
 * files, to MessagesRepository.sendMessage.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

class SendMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    /**
     * Only acknowledgementKey through messageUId must be given. Omitted values default to null, to
     * Message.Type.Text, and to false for both flags. Arguments up to files are passed by
     * position, so their order must match the repository's parameters; isEdit and isReply are
     * passed by name.
     */
    suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String,
        messageUId: String?,
        text: String? = null,
        messageType: Message.Type = Message.Type.Text,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        respondedMessage: Message.RespondedMessage? = null,
        files: List<File>? = null,
        isEdit: Boolean = false,
        isReply: Boolean = false
    ): SalesIQResult<Unit> {
        // The repository argument between files and isEdit keeps its default value
        return messagesRepository.sendMessage(
            acknowledgementKey, chatId, encryptedConversationId, clientMessageId, messageUId, text, messageType,
            attachment, extras, respondedMessage, files, isEdit = isEdit, isReply = isReply
        )
    }
}
