// Part of the stand-in chat screen (ChatActivity.ChatScreen, in place of the SDK's ChatFragment, out of the build):
// the screen runs the conversation through the SDK's ChatViewModel as its chat fragment does: it opens the visitor's
// conversation there (messages loaded and watched, the transcript synced, the conversation joined, so that the
// messaging socket brings the agents' replies), sends the visitor's text and sends a failed message again.
package com.zoho.livechat.android.ui.activities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import java.util.UUID
import kotlinx.coroutines.launch

object ChatScreenMessages {

    /** The screen's view model on the visitor's conversation; onMessages runs whenever its messages change. */
    @JvmStatic
    fun open(screen: Fragment, onMessages: Runnable): ChatViewModel {
        val viewModel = ViewModelProvider(screen)[ChatViewModel::class.java]
        val chatId = ChatService.visitorId()
        viewModel.setAndRefreshCurrentConversationData(null, chatId)
        viewModel.syncMessagesTranscript(null, chatId, chatId, null, null, null, null, false, true,
            SyncMessagesTranscriptUseCase.MessageSyncType.Initial, null)
        viewModel.join(chatId, chatId)
        screen.lifecycleScope.launch { viewModel.messagesStateFlow.collect { onMessages.run() } }
        return viewModel
    }

    /** The visitor's text as a new message of the conversation; false when there is nothing to send. */
    @JvmStatic
    fun send(viewModel: ChatViewModel, text: String): Boolean {
        if (text.isBlank()) return false
        val chatId = ChatService.visitorId()
        viewModel.sendMessage(null, chatId, chatId, text, Message.Type.Text, UUID.randomUUID().toString(),
            null, null, null, null, false)
        return true
    }

    @JvmStatic
    fun messages(viewModel: ChatViewModel): List<Message> = viewModel.messagesStateFlow.value
}
