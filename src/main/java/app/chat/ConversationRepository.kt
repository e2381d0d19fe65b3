/*
 * Declares the chat operations that a conversation data source provides. Each one reports its
 * outcome through SalesIQResult rather than a bare value. Suspend members can only be called from
 * coroutines, while getStatus, getUnreadCount, getFlowMessage and updateLastSeen are plain calls.
 */
package app.chat

import result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase

internal interface ConversationRepository {

    suspend fun sendMessage(chatId: String, message: String?): SalesIQResult<Unit>


    fun getStatus(): SalesIQResult<Unit>

    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?): SalesIQResult<Unit>

    suspend fun linkConversation(chatId: String, conversationId: String): SalesIQResult<Unit>

    suspend fun markAsRead(chatId: String): SalesIQResult<Unit>

    /**
     * Returns the count as a Long, while updateUnreadCount takes a nullable Int.
     */
    fun getUnreadCount(chatId: String): SalesIQResult<Long>

    suspend fun hasAvailableConversations(availableConversationIds: List<String>): SalesIQResult<Boolean>

    /**
     * Only question, pageTitle, attenderEmail and attenderId may be null; the acknowledgement key
     * and department id are required.
     */
    suspend fun startChat(
        acknowledgementKey: String,
        question: String?,
        departmentId: String,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<Unit>

    fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String>

    /**
     * Unlike startChat, this is typed with a LeaveMessageResponse result rather than Unit.
     */
    suspend fun leaveMessage(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse>

    fun updateLastSeen(chatId: String, time: Long): SalesIQResult<Unit>
}
