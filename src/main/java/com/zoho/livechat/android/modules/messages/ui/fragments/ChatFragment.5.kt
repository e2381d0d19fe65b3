package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TickCountDownTimer
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback,
    TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {

    private var chatClosed = false
    lateinit var chatViewHolder: ChatViewHolder
    var handler: Handler? = null
    var chat: SalesIQChat? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var chatInputHelper: TickCountDownTimer? = null
    private var chatId: String? = null
    private var isRecording = false

    private var pendingCount = 0
    private var pendingMessage: Message? = null
    private var lastTypingTime: Long = 0
    private var departmentId: String? = null
    private var draftText = ""
    private var bottomViewHidden = false
    private val broadcastReceiver: BroadcastReceiver

    companion object

    class MessageWithOffset(val message: Message, val offset: Int)

    // Rebuilds the bottom view on the main thread whenever a message arrives.
    inner class BottomViewHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }

    // Sets up the bottom area of the chat screen (message input, send button and reopen button)
    // according to the current chat state.
    fun handleBottomView() {
        // The message list is handed to the helper only for status 2 with a human attender; in
        // every other state the helper gets null, so it holds no list.
        if (chat?.status == 2 && chat?.isBotAttender == false) {
            chatHelper.bindMessageList(chatViewHolder.messageList)
        } else {
            chatHelper.bindMessageList(null)
        }
        // Status 3 or 4 returns early, after only the badge update. The input setup and the
        // attach-button update below never run in this state.
        if (chat?.status == 4 || chat?.status == 3) {
            hideInputAndKeyboard()

            // Visibility is set inside the async callback, so the hidden group can change after
            // this method has already returned. The reopen option appears only when all four
            // conditions hold.
            chatViewModel.isMultipleChatRestrictedAsync { isRestricted ->
                val isOnGoingConv = ConversationsHelper.isOnGoingConversation()
                if (isOnGoingConv && LiveChatUtil.isReopenEnabled() && !isRestricted && isWaitingForAgentValue()) {
                    chatViewHolder.hiddenGroup.visibility = View.VISIBLE
                    updateTitle2()
                    chatViewHolder.badgeText.setOnClickListener {
                        resetChatState()
                    }
                } else {
                    chatViewHolder.hiddenGroup.visibility = View.GONE
                }
            }
            updateAdvertiseBadge()
            return
        } else {
            bottomViewHidden = true
            chatViewHolder.hiddenGroup.visibility = View.GONE
            // While recording, these layouts are left untouched so the recording view is not
            // replaced.
            if (!isRecording) {
                chatViewHolder.headerLayout.visibility = View.VISIBLE
                chatViewHolder.overlayLayout.visibility = View.GONE
                chatViewHolder.emptyLayout.visibility = View.VISIBLE
            }
        }
        if (isInputHidden()) {
            // This check also hides the keyboard when there is no pending message. The keyboard
            // stays open only when the pending message is an input card.
            if (pendingMessage?.isInputCard != true) {
                LiveChatUtil.hideKeyboard(chatViewHolder.headerLayout)
            }
            chatViewHolder.emptyLayout.alpha = 0.38f
            // The watcher and the editor action are detached so that disabled input triggers no
            // typing callbacks. The other branch attaches them again.
            chatViewHolder.msgEditText.removeTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(null)
            chatViewHolder.msgEditText.isEnabled = false
            updateSendButton(true)
            chatViewModel.getLastOperatorMessage { lastMessage->
                lastMessage?.meta?.let { meta ->
                    if ("pending".equals(meta.action, ignoreCase = true)) {
                        refreshConversation()
                        chatViewHolder.msgEditText.setText("")
                        chatViewHolder.msgEditText.setHint(R.string.livechat_end_conversation_message)
                    } else {
                        meta.inputCard?.let { inputCard ->
                            inputCard.type?.let {
                                refreshConversation()
                                chatViewHolder.msgEditText.setText("")
                                chatViewHolder.msgEditText.setHint(R.string.livechat_input_card_message)
                            }
                        }
                    }
                }
                // This runs even when there is no last operator message or it has no meta.
                updateAttachButton()
            }
        } else {
            var isOnlyImFlow = true
            // This is true when the chat is not being opened, or its opening call has finished,
            // and there is either no chat or at least one message.
            val hasOnlyHumanAgent = (!isFromStartChat() || chatViewModel.isChatOpeningApiInProgress() == false) && (chat == null || chatViewModel.messagesStateFlow.value.isNullOrEmpty().not())
            //Last Message if it is forms, we need to show send button
            val lastMessage = chatViewModel.messagesStateFlow.value?.lastOrNull()
            val isLastMessageForms = lastMessage?.meta?.isFormMessage == true
            // Input is enabled only when the waiting chat has no bot id. Even then, the last
            // message must be a form or the condition above must hold.
            if (UtsHelper.getWaitingChatDetails(chatId)?.botId == null && (isLastMessageForms || hasOnlyHumanAgent)) {
                isOnlyImFlow = false
            }
            if (!isOnlyImFlow) {
                chatViewHolder.emptyLayout.alpha = 1.0f
                chatViewHolder.msgEditText.alpha = 1.0f
                chatViewHolder.msgEditText.isEnabled = true
            } else {
                chatViewHolder.msgEditText?.isEnabled = false
                chatViewHolder.emptyLayout?.alpha = 0.38f
                chatViewHolder.msgEditText?.alpha = 0.38f
            }
            chatViewHolder.msgEditText.addTextChangedListener(this)
            chatViewHolder.msgEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Both Done and an Enter key-down only close the keyboard. Returning true
                    // consumes the event, so no newline is inserted.
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                            val mgr = it as InputMethodManager?
                            mgr?.hideSoftInputFromWindow(chatViewHolder.msgEditText.windowToken, 0)
                        }
                        return true
                    }
                    return false
                }
            })
            if (chat?.status != 4 && chat?.draft.isNullOrEmpty().not()) {
                // The draft is restored only when no reply or edit is in progress, so it never
                // overwrites that text.
                if (chatViewModel.replyMessageUId.value.isNullOrEmpty() && chatViewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    setMessageText(chatViewHolder.msgEditText, chat?.draft)
                }
            }
            chatViewHolder.msgEditText.setHint(R.string.livechat_feedback_submit)
            updateSendButton(isOnlyImFlow)
        }
        updateAttachButton()
        updateAdvertiseBadge()
    }
}
