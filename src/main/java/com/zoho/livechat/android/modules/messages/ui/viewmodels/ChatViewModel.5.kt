package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.q_2
import livechat.chat.DepartmentFetchThread

@Keep
class ChatViewModel : ViewModel() {
    private var chatId: String? = null
    var isInitialTranscriptCallCompleted = false
    var isChatOpeningApiInProgress: Boolean? = null
    var isMessagesReceivedAfterFirstApi = false
    private lateinit var replyMessageUId: q_2<String>

    fun getQuestionBlocking(chatId: String): Message? {
        // Blocks the calling thread until the first emitted list of question messages arrives.
        // Returns null when nothing is emitted or that list is empty.
        return runBlocking(Dispatchers.IO) {
            val result = getMessagesUseCase.observeMessagesByType(
                acknowledgementKey = null,
                chatId = chatId,
                messageType = Message.Type.Question
            )

            // First emitted list of question messages, and its first message
            result.data?.firstOrNull()?.firstOrNull()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before replyMessageUId has been
     * assigned.
     */
    fun getReplyMessageUId(): q_2<String> {
        return replyMessageUId
    }

    fun getStatusMessage(
        chatId: String? = null,
        type: GetFlowMessageUseCase.Type,
    ): String {
        // An explicit chatId takes priority over the one stored in this view model.
        val result = getFlowMessage.getFlowMessage(
            chatId = chatId ?: this.chatId ?: "",
            type = type,
        )

        // A missing flow message becomes an empty string, so callers never get null.
        return result.data ?: ""
    }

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
        // Runs in appScope rather than viewModelScope, so the callback still fires after this view
        // model is cleared.
        appScope.launch {
            runInvokeStartChatCallback(acknowledgementKey)
        }
    }

    fun isActionEnabled(messageAction: MessageAction): Boolean {
        val result = messageActionUseCases.performMessageAction(
            messageAction = messageAction,
        )

        return result.data ?: false
    }

    suspend fun isFeedbackExpired(): Boolean {
        // Without a stored chat id, feedback counts as not expired and the callback is never
        // consulted.
        val chatId = chatId ?: return false
        val result = isFeedbackExpired.getFeedbackExpiredCallback()
        val callback = result.data
        return callback?.invoke(true, chatId) ?: false
    }

    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        // Runs in viewModelScope, so onComplete may never be called if the view model is cleared
        // first.
        viewModelScope.launch {
           runIsMultipleChatRestricted(onComplete)
        }
    }

    fun join(chatId: String, conversationId: String) {
        appScope.launch {
            joinConversation.joinConversation(chatId, conversationId)
        }
    }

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
                // Assumes a successful result always carries a LeaveMessageResponse.
                val data = result.data as LeaveMessageResponse
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                var addStartTimer = false
                if (data.isConversationStarted()) {
                    DepartmentFetchThread(LiveChatUtil.getAppID()).start()
                    // The start timer is added only when the conversation started and a chat was
                    // found for the key whose queue cannot be shown.
                    addStartTimer = chat != null && !chat.canShowQueue()
                }

                // The start-chat callback runs before the refresh broadcast and the CHAT_MISSED
                // listener.
                invokeStartChatCallback(acknowledgementKey)
                sendRefreshBroadCast(
                    chatId = data.chatId,
                    acknowledgementKey = acknowledgementKey,
                    addStartTimer = addStartTimer
                )
                LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                ConversationsHelper.refreshConversation(acknowledgementKey)
            } else {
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

                // The conversation is refreshed on failure as well as on success.
                ConversationsHelper.refreshConversation(acknowledgementKey)
            }
        }
    }
}
