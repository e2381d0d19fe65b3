package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Intent
import app.ui.hooks.CurrentPageHook
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import editTime.LocalBroadcastHelper
import fonts.FontManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class ChatViewModel : ViewModel() {

    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        chatStatus: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean,
    ) {
        // Set before launching so callers see it at once; it is cleared at the end of both the
        // success and failure paths.
        isChatOpeningApiInProgress = true
        getAppScope().launch {

            val businessHoursEnabled = chatStatus == 5 || chatStatus == 6
            val pageUrl = ZohoSalesIQ.Tracking.getPageUrl(CurrentPageHook.currentPage)

            val response = getStartNewConversation().repository.startNewConversation(acknowledgementKey = acknowledgementKey, resultUId = null, deptId = departmentId, businessHoursEnabled = businessHoursEnabled, isUnreplied = isBotAttender, pageUrl = pageUrl, attenderToken = attenderEmail, attenderPrivilege = attenderId)
            if (response.isSuccess) {
                val context = MobilistenInitProvider.getApplicationContext()!!
                val localBroadcastHelper = LocalBroadcastHelper.getInstance(context)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                if (chat != null) {
                    // StartWaitingTimer is only added when the chat exists locally. Without a
                    // chat, chid is sent as null.
                    if (!chat.canShowQueue()) {
                        intent.putExtra("StartWaitingTimer", true)
                    }
                }

                intent.putExtra("chid", chat?.chid)
                intent.putExtra("conversation_id", acknowledgementKey)
                localBroadcastHelper.sendBroadcast(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                // Assumes every failed result carries a SalesIQResult.Error.
                val error = response.error as SalesIQResult.Error
                invokeStartChatCallbackFailure(acknowledgementKey, error)
                val errorObject = SalesIQError.fromError(error = error, module = SalesIQError.Module.Conversations)
                MobilistenUtil.showToast(errorObject.message)
            }
            // Runs whether the start succeeded or failed.
            ConversationsHelper.markChatOpened(acknowledgementKey)
            setChatOpeningApiInProgress(false)
        }
    }

    fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        // While a message is being edited, the sync request is ignored entirely.
        if (currentEditMessage.value == null) {
            // Delayed (typing) syncs run in the app scope so they outlive the screen
            val coroutineScope = typingDelayInSeconds?.let { getAppScope() } ?: viewModelScope
            coroutineScope.launch {
                if (typingDelayInSeconds != null) {
                    messages.forEach { message ->
                        message.isAllMessagesFetched = false
                        message.isLastPageScrollLoaded = false

                        // Each message gets its own child coroutine, so typing indicators for
                        // several messages run at the same time. The parent finishes only after
                        // all of them do.
                        launch {
                            message.messageData?.let {
                                isTyping(state = true, chatId = message.chatId, attenderId = message.attenderId, attenderType = message.attenderType)
                                delay(3 * 1000L)
                                isTyping(state = false, chatId = message.chatId, attenderId = message.attenderId, attenderType = message.attenderType)
                                // With a delay of 2, each child lasts 3 + 2 = 5 seconds. Messages
                                // with null messageData skip both the indicator and the wait.
                                delay(typingDelayInSeconds * 1000L)
                            }
                        }
                    }
                }
            }
        }
    }

    private var isChatOpeningApiInProgress: Boolean? = null




    fun syncMessagesTranscript(acknowledgementKey: String?, conversationId: String?, chatId: String, rChatId: String?, fromTime: Long?, toTime: Long?, messageUId: String?, isProactiveChat: Boolean, isInitialCall: Boolean, syncType: SyncMessagesTranscriptUseCase.MessageSyncType, onComplete: ((isComplete: Boolean) -> Unit)?) {
        // A second call while a sync is running, or before fonts are ready, is dropped without
        // ever invoking onComplete.
        if (FontManager.isReady() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            getAppScope().launch {
                val response = getSyncMessagesTranscript().sync(acknowledgementKey = acknowledgementKey, conversationId = conversationId, chatId = chatId, rChatId = rChatId, messageUId = messageUId, fromTime = fromTime, toTime = toTime, isProactiveChat = isProactiveChat, syncType = syncType)
                if (response.isSuccess) {
                    val data = response.data
                    withContext(Dispatchers.Main) {
                        // A null params or flag counts as false.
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

                // Cleared only after the callback and any toast, so syncs requested until then are
                // still ignored by the guard above.
                isMessagesApiInProgress = false

                // Only the first transcript call does this. If messages were flagged as received
                // after it, they are reloaded, and one second later the flag is set to true.
                if (isInitialCall) {
                    setInitialTranscriptCallCompleted((true))

                    if (isMessagesReceivedAfterFirstApi()) {
                        loadMessages(conversationId = conversationId, chatId = chatId)
                    }
                    delay(1000)
                    setMessagesReceivedAfterFirstApi(true)
                }
            }
        }
    }

    private var isMessagesApiInProgress: Boolean = false

    private var isMessagesReceivedAfterFirstApi: Boolean = false

    private var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
}
