package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import extensions.orFalse
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Keep
class ChatViewModel : ViewModel(){

    var chatId: String? = null

    private val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(false, false))

    private val currentEditMessage = MutableStateFlow<Message?>(null)

    val replyMessageUId = MutableStateFlow<String?>(null)

    private fun sendRefreshBroadCast(chatId : String? = null, acknowledgementKey: String? = null, addStartTimer: Boolean = false) {
        // Nothing is broadcast unless a chat id or an acknowledgement key is given.
        if (chatId != null || acknowledgementKey != null) {
            // Requires the application to be set already; the !! throws otherwise.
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

    private fun syncTopSyncCompletionData() {
        appScope.launch {
            chatId?.let {
                val messageSync = getTopAndBottomSyncCompletionData("$it").data
                // Copies the current value so only the top flag changes. Missing sync data counts
                // as false.
                messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                    isAllMessagesReceivedFromTop = messageSync?.isAllMessagesReceivedFromTop.orFalse()
                )
            }
        }
    }

    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean) {
        // While a message is being edited, the new message is dropped rather than added.
        if (currentEditMessage.value == null) {
            // Attach the message being replied to, if any
            val messageToAdd = if (replyMessageUId.value != null) {
                message.copy(repliedMessage = getMessage(replyMessageUId.value))
            } else {
                message
            }
            syncMessage.invoke(messageToAdd, addPreviousMessageTime)
        }
    }

    fun addMessageBlocking(message: Message, addPreviousMessageTime: Boolean) {
        if (currentEditMessage.value == null) {
            // Blocks the calling thread until syncMessage finishes. This is for callers that
            // cannot suspend.
            runBlocking {
                val messageToAdd = if (replyMessageUId.value != null) {
                    message.copy(repliedMessage = getMessage(replyMessageUId.value))
                } else {
                    message
                }
                syncMessage.invoke(messageToAdd, addPreviousMessageTime)
            }
        }
    }

    fun deleteFeedbackCardsIfExpired(chatId: String){
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.invoke(chatId,true)
        }
    }

    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages : Boolean){
        // viewModelScope cancels this deletion if the ViewModel is cleared first.
        viewModelScope.launch {
            deleteMessage.invoke(chatId,messageId,includeChainedMessages)
        }
    }

    fun cancelMessageTransfer(chatId: String,messageId: String){
        viewModelScope.launch {
            cancelMessageTransfer.invoke(chatId,messageId)
        }
    }

    private fun writeStringToFile(stringBuilder: StringBuilder, filename: String): File {
        var file = ImageUtils.getFileFromDisk(filename)
        val result = runCatching {
            file.createNewFile()
            // Opened in append mode, so each call adds to whatever the file already holds.
            // createNewFile is a no-op when the file exists.
            val bufferedWriter = BufferedWriter(FileWriter(file, true))
            bufferedWriter.append(stringBuilder)
            bufferedWriter.newLine()
            bufferedWriter.close()
        }
        // A failed write is only logged. The file is returned anyway and may be empty or partly
        // written.
        result.exceptionOrNull()?.let{ LiveChatUtil.log(it) }
        return file
    }

}
