// Part of the stand-in chat screen (ChatActivity.ChatScreen, in place of the SDK's ChatFragment and ChatViewModel,
// out of the build): the screen sends the visitor's text and reads the conversation through the SDK's message use
// cases (app/messages/usecase) on its messages repository, as the SDK's view model does.
package com.zoho.livechat.android.ui.activities

import app.messages.usecase.AcknowledgementMessagesUseCase
import app.messages.usecase.SendMessageUseCase
import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.UUID
import kotlinx.coroutines.runBlocking
import repository.MessagesRepository

object ChatScreenMessages {

    private val repository by lazy { MessagesRepository() }
    private val sendMessage by lazy { SendMessageUseCase(repository) }
    private val getMessages by lazy { AcknowledgementMessagesUseCase(repository) }

    /** The visitor's text as a new message of the conversation; false when there is nothing to send. */
    @JvmStatic
    fun send(text: String): Boolean = runBlocking {
        val chatId = ChatService.visitorId()
        sendMessage.sendMessage(null, chatId, chatId, UUID.randomUUID().toString(), null, text).isSuccess
    }

    @JvmStatic
    fun messages(): List<Message> = runBlocking {
        getMessages.getMessagesByAcknowledgementKey(null, ChatService.visitorId()).data ?: emptyList()
    }
}
