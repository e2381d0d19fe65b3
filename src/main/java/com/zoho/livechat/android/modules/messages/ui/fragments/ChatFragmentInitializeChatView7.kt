/*
 * Clears the message input and starts an ActivityChecker for a reopen question. It passes the
 * question's content and id along with the chat's visitor id and chid, and handles the reply
 * through a MailExportListener. On error it reports to the fragment. On completion it clears the
 * view model's chat-opening flag and fires the start-chat callback. On success it reloads the
 * visitor chat off the main thread and pushes the result to ConversationsHelper.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import operations.ActivityChecker
import livechat.chat.MailExportListener
import results.ChatResult

internal class ChatFragmentInitializeChatView7(
    private val fragment: ChatFragment,
    private val reopenQuestion: Message,
) : () -> Unit {
    override fun invoke() {
        val text: EditText = fragment.chatViewHolder.msgEditText
        // The input box is emptied before the request starts, so it is blank whatever the outcome.
        fragment.setInputText(text, "")
        ActivityChecker(
            reopenQuestion.content,
            fragment.chat?.visitorid,
            reopenQuestion.id,
            fragment.chat?.chid,
            object : MailExportListener {
                override fun onError(
                    chatId: String?,
                    errorCode: Int,
                    errorMessage: String?,
                ) {
                    val chat: SalesIQChat? = fragment.getSalesIQChat()
                    // onReopenError is launched only for chats that already have a conversation
                    // id; handleReopenError below runs in every case.
                    if (chat?.convID != null) {
                        fragment.lifecycleScope.launch {
                            fragment.onReopenError(
                                errorCode,
                                errorMessage,
                            )
                        }
                    }
                    fragment.handleReopenError(
                        chatId,
                        errorCode,
                    )
                }

                override fun onComplete() {
                    fragment.viewModel.setChatOpeningApiInProgress(false)
                    // The callback key falls back from the chat's convID to the question's
                    // acknowledgementKey, and to an empty string when both are null.
                    fragment.viewModel.invokeStartChatCallbackAsync(
                        fragment.chat?.convID ?: reopenQuestion.acknowledgementKey
                            ?: "",
                    )
                }

                override fun onSuccess() {
                    fragment.lifecycleScope.launch {
                        val chatResult: VisitorChat? =
                            withContext(Dispatchers.IO) {
                                fragment.loadVisitorChat()
                            }
                        // A null load result skips the update; otherwise the SalesIQ chat must
                        // have a convID by now, or the !! throws.
                        if (chatResult != null) {
                            ConversationsHelper.updateChat(
                                fragment.getSalesIQChat()?.convID!!,
                                ChatResult(chatResult),
                            )
                        }
                    }
                }
            },
        ).start()
    }
}
