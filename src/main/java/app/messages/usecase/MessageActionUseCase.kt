/*
 * Hands a MessageAction to MessagesRepository and returns the Boolean result unchanged. Unlike the
 * use cases around it, this call does not suspend.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction

class MessageActionUseCase(private val messagesRepository: MessagesRepository) {
    
    fun performMessageAction(messageAction: MessageAction): SalesIQResult<Boolean> {
        return messagesRepository.performMessageAction(messageAction)
    }
}
