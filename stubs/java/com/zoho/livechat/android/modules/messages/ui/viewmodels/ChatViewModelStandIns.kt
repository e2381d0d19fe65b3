// Stand-ins for members of the live-chat SDK (vendor SDK core, not served) that its ChatViewModel calls and the tree
// lacks: its dependency lookup (inject), the typing state of an agent's message, the host's feedback-expiry callback,
// the log upload use case and the copy of a message that answers another.
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.messages.usecase.SyncStateUseCase
import com.zoho.livechat.android.ChatService
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import result.SalesIQResult

/** The SDK's dependency lookup: an instance of the type, made on first use. */
fun <T> inject(type: Class<T>): Lazy<T> = lazy { type.getDeclaredConstructor().newInstance() }

/** An agent is (or stops) typing the message: the chat screen shows the typing row meanwhile. */
internal fun ChatViewModel.isTyping(state: Boolean, chatId: String?, attenderId: String?, attenderType: String?) {
    ChatService.setAgentTyping(state)
}

/** The callback the host app may give to say whether a chat's feedback has expired; this app gives none. */
internal fun SyncStateUseCase.getFeedbackExpiredCallback(): SalesIQResult<((Boolean, String) -> Boolean)?> =
    SalesIQResult(null)

/** Sends the app's log lines to the conversation; the local chat service takes text, so they go as one message. */
class SendLogInternalUseCase {
    fun sendLogInternal(logs: ArrayList<String>, acknowledgementKey: String?, chatId: String, encryptedConversationId: String) {
        ChatService.send(logs.joinToString(""))
    }
}

/** The message answering another one (the replied message set; the SDK names it either way). */
internal fun Message.copy(repliedMessage: Message? = null, replyRef: Message? = null): Message =
    withRepliedMessage(repliedMessage ?: replyRef)
