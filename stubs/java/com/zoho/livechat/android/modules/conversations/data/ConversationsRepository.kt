// Stand-in for the live-chat SDK's conversations repository (vendor SDK core, not served): starting, joining and
// leaving the visitor's conversation, its unread count and draft, over ChatService and the chat service on this
// machine (one conversation a visitor).
package com.zoho.livechat.android.modules.conversations.data

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import result.SalesIQResult
import kotlin.coroutines.resume

class ConversationsRepository private constructor() {

    companion object {
        @Volatile
        private var instance: ConversationsRepository? = null

        @JvmStatic
        fun create(application: Application): ConversationsRepository = getInstance(application)

        @JvmStatic
        fun getInstance(application: Application): ConversationsRepository =
            instance ?: synchronized(this) { instance ?: ConversationsRepository().also { instance = it } }
    }

    private val unreadCounts = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** Kept in the preferences of the SDK's current context (the application it was started with). */
    private fun drafts() = ChatService.context().getSharedPreferences("siq_drafts", Context.MODE_PRIVATE)

    /** Registers the visitor with the service (language, properties); the conversation starts with it. */
    suspend fun startNewConversation(
        acknowledgementKey: String, resultUId: String?, deptId: String, businessHoursEnabled: Boolean,
        isUnreplied: Boolean, pageUrl: String?, attenderToken: String?, attenderPrivilege: String?
    ): SalesIQResult<Unit> = suspendCancellableCoroutine { continuation ->
        ChatService.register { ok, answer ->
            continuation.resume(
                if (ok) SalesIQResult(Unit)
                else SalesIQResult.failure(SalesIQResult.Error(answer.optInt("code", 500), answer.optString("error", null), null))
            )
        }
    }

    suspend fun updateUnreadCount(chatId: String, unreadCount: Int?): SalesIQResult<Unit> {
        if (unreadCount == null) unreadCount(chatId) else unreadCounts[chatId] = unreadCount
        return SalesIQResult(Unit)
    }

    private fun unreadCount(chatId: String) = unreadCounts.remove(chatId)

    /** Joins the conversation: the messaging socket brings the agents' messages from now on. */
    suspend fun joinConversation(chatId: String, conversationId: String): SalesIQResult<Unit> {
        ChatService.startMessaging()
        return SalesIQResult(Unit)
    }

    /** A missed chat's message is left in the conversation for the agents; it starts the conversation. */
    suspend fun leaveAsMissedConversation(
        chatId: String, acknowledgementKey: String, departmentId: String, message: String, pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse> =
        if (ChatService.send(message) != null) SalesIQResult(LeaveMessageResponse(ChatService.visitorId(), true))
        else SalesIQResult.failure(SalesIQResult.Error(400, "empty message", null))

    suspend fun saveDraft(chatId: String, message: String?): SalesIQResult<Unit> {
        drafts().edit().putString(chatId, message).apply()
        return SalesIQResult(Unit)
    }

    /** The saved draft, taken out of the store. */
    suspend fun takeDraft(chatId: String): SalesIQResult<String?> {
        val draft = drafts().getString(chatId, null)
        drafts().edit().remove(chatId).apply()
        return SalesIQResult(draft)
    }
}
