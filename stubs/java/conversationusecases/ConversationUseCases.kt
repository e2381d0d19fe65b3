// Stand-ins for the live-chat SDK's conversation use cases (vendor SDK core, not served) that its ChatViewModel
// holds, over the stand-in ConversationsRepository.
package conversationusecases

import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import result.SalesIQResult

class JoinConversationUseCase(private val repository: ConversationsRepository) {
    suspend fun joinConversation(chatId: String, conversationId: String): SalesIQResult<Unit> =
        repository.joinConversation(chatId, conversationId)
}

class LeaveAsMissedConversationUseCase(private val repository: ConversationsRepository) {
    suspend fun leaveAsMissedConversation(
        chatID: String, acknowledgmentKey: String, departmentId: String, message: String, pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse> =
        repository.leaveAsMissedConversation(chatID, acknowledgmentKey, departmentId, message, pageTitle)
}

/** Sends the draft the visitor left in the chat's form as the visitor's message. */
class LoadDraftMessageIntoConversationFromFormsUseCase(private val repository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String): SalesIQResult<Unit> {
        repository.takeDraft(chatId).data?.let { ChatService.send(it) }
        return SalesIQResult(Unit)
    }
}

class SaveDraftMessageUseCase(private val repository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String, message: String?): SalesIQResult<Unit> = repository.saveDraft(chatId, message)
}

class StartNewConversationUseCase(val repository: ConversationsRepository)

class UpdateConversationUseCase(val conversationsRepository: ConversationsRepository)
