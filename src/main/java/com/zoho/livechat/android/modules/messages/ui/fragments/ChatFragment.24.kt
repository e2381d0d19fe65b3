package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.salesiqembed.ZohoSalesIQ
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHelper
import chatview.ChatViewHolder
import core.PreferenceHelper
import core.TimeUtil
import extensions.formatTime
import extensions.getImageKey
import extensions.isValidUtsId
import extensions.toDisplayName
import extensions.toLongSafely
import formatting.MarkdownParser

internal class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher,
    ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper. Every message refreshes the bottom view, whatever its contents.
     */
    inner class BottomViewRefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    private lateinit var chatViewHolder: ChatViewHolder

    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var chatViewHelper: ChatViewHelper? = null

    private var chatId: String? = null
    private var alertDialog: AlertDialog? = null
    private var chid: String? = null
    private var departmentId: String? = null

    val chatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMessages(messages: List<Message>) {
        if (messagesAdapter != null) {
            // Rebinds the adapter only when it has no chat or a different chid; if this fragment's
            // chat is null, the adapter keeps its current one.
            if (messagesAdapter?.chat == null || chat?.chid != messagesAdapter?.chat?.chid) {
                chat?.let { messagesAdapter?.chat = it }
            }
            // Captured before the list is replaced, so the restore at the end reflects where the
            // user was before this update.
            val isBottom = layoutManager?.findFirstVisibleItemPosition() == 0

            val list: MutableList<Message?> = messages.toMutableList<Message?>()

            // Placeholder rows are added only for statuses other than 1, 5 and 6; a null status
            // falls through to the waiting-UTS check instead.
            if (chat?.status != null && chat?.status != 1 && chat?.status != 6 && chat?.status != 5) {
                var hasMoreMessages = false

                if (messages.isNotEmpty() && getChatViewModel().messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop.not())
                    // The message with the highest serverTime decides: unless its sequenceId is 1,
                    // a trailing null row is appended. An empty list never sets this.
                    hasMoreMessages = (messages.sortedByDescending { it.serverTime }.firstOrNull()?.sequenceId == 1L).not()

                if (hasMoreMessages)
                    list.add(null)

                if (messages.isEmpty() && getChatViewModel().messagesSyncDataStateFlow.value.hasMoreDataAvailableAtBottom)
                    // A null row is put at the front only when nothing is loaded yet but more data
                    // exists at the bottom.
                    list.add(0, null)

            } else if (chatId.isValidUtsId() && UtsHelper.getWaitingChatDetails(chatId) != null) {
                // Placeholder bot message for a UTS chat that is still waiting
                val details: WaitingChatDetails? = UtsHelper.getWaitingChatDetails(chatId)
                // One timestamp feeds the id string, both times and displayTime, so the typing
                // placeholder stays consistent.
                val nativeNowTime: Long = TimeUtil.getNativeNowTime()
                val botName = details?.botName
                list.add(
                    0, Message(
                        chatId, null, "temp_chid", Message.Type.Text, Message.Status.Sending,
                        nativeNowTime.toString(), "", null, null, null, nativeNowTime, nativeNowTime,
                        details?.botId ?: "bot", botName, Message.Sender(botName, getImageKey(botName)),
                        isUTS = true, canScaleUpAndDown = false,
                        showAttenderImage = LiveChatUtil.canShowOperatorImageInChat(),
                        showAttenderName = true, displayTime = formatTime(nativeNowTime)
                    ).copy(attenderid = "bot", canRetry = true, isTyping = true)
                )
            }
            // The flag is cleared before resetting, so the reset runs once, on the first update
            // after the flag is set.
            if (getChatViewModel().dismissEditReplyLayoutInNextUpdate) {
                getChatViewModel().dismissEditReplyLayoutInNextUpdate = false
                getChatViewModel().resetMessageActionState()
            }
            val holder = chatViewHolder
            // Saved before submitting so it can be restored when the user was at position 0.
            val scrollPosition: Parcelable? = holder.messageList.layoutManager?.onSaveInstanceState()
            val lastVisibleMessageIndex = getFirstVisibleIndex()
            // With existing messages the list is submitted to the adapter. Otherwise the whole
            // list is replaced and the view is redrawn, which is why NotifyDataSetChanged is
            // suppressed.
            if (hasMessages()) {
                messagesAdapter?.submitMessages(list)
            } else {
                messagesAdapter?.setMessages(list)
                messagesAdapter?.notifyDataSetChanged()
                resetScrollPosition()
            }

            if (lastVisibleMessageIndex == 0)
                resetScrollPosition()

            if (isBottom) {
                val holder = chatViewHolder
                holder.messageList.layoutManager?.onRestoreInstanceState(scrollPosition)
            }
            // The spinner shows only for an empty adapter on a real chid that was not opened from
            // start-chat.
            if ("temp_chid" != chid && !isFromStartChat() && messagesAdapter != null && messagesAdapter!!.messages.size == 0) {
                val holder = chatViewHolder
                holder.loadingProgress.visibility = View.VISIBLE
            } else {
                val holder = chatViewHolder
                holder.loadingProgress.visibility = View.GONE
            }
        }
        // Runs even when there is no adapter, so the bottom view and hand-off view still update.
        refreshBottomView()

        updateHandOffView(messages)
    }
    private var  pageIndex: Int = 0
    private var previousPageIndex: Int = 0

    companion object

    /**
     * Precedence: closed chat title, then form title, then waiting message, then attender name,
     * then default. Example: visitid "42" and question "Hi" give "#42 | Hi".
     */
    private fun refreshTitle() {
        if (chatViewHolder.closedChatLayout.visibility == View.VISIBLE && (chat?.status == 3 || chat?.status == 4)) {
            val question: Spannable = MarkdownParser.getInstance().parse(LiveChatUtil.unescapeHtml(chat?.question))
            val title: String = if (!chat?.visitid.isNullOrEmpty()) {
                "#" + chat?.visitid + " | " + question
            } else {
                question.toString()
            }
            actionBar?.setTitle(title)
            return
        }
        if (LiveChatUtil.isFormContextStarted() && chat != null && (chat?.status == 5 || chat?.status == 1)) {
            if (chat?.visitorid == null || chat?.isTriggeredChat == true ||
                (chat?.chid.equals(PreferenceHelper.getPreferences()?.getString("proactive_chid", ""), ignoreCase = true) &&
                    LiveChatUtil.isProActiveFormContextStarted())
            ) {
                actionBar?.setTitle(R.string.chat_form_title)
                return
            }
        }
        if (chat != null && (chat?.status == 1 || chat?.status == 5) && chat?.attenderEmail.isNullOrEmpty() &&
            chat?.chid != "temp_chid" && chat?.isTriggeredChat != true
        ) {
            actionBar?.setTitle(getChatViewModel().getStatusMessage(chat?.chid, GetFlowMessageUseCase.Type.WaitingMessage))
            return
        }
        val title = ZohoSalesIQ.Chat.getTitle()
        // A title set through ZohoSalesIQ.Chat takes precedence, and in that case the code falls
        // through to the default title.
        if (title.isNullOrEmpty() && chat != null && !chat?.attenderName.isNullOrEmpty()) {
            val attenderName: Spannable = MarkdownParser.getInstance().parse(chat?.attenderName?.toDisplayName())
            actionBar?.setTitle(attenderName)
            return
        }
        setDefaultTitle()
    }

    override fun onMessageRetry(message: Message) {
        // In form context (status 1 or 5, or proactive with status 7), the retry is resent as a
        // typed message that reuses the message id. A null content is sent as "".
        if (chat != null && (chat?.status == 1 || chat?.status == 5) && LiveChatUtil.isFormContextStarted()) {
            sendTypedMessage(message.content ?: "", false, message.id.toLongSafely())
        } else if (chat != null && chat?.status == 7 && LiveChatUtil.isProActiveFormContextStarted()) {
            sendTypedMessage(message.content ?: "", false, message.id.toLongSafely())
        } else {
            getChatViewModel().retrySendingMessage(message) { result ->
                if (result) showErrorDialog(false)
            }
        }
    }

    fun createMessage(
        chat: SalesIQChat?,
        message: String,
        messageTime: Long,
        messageType: Message.Type,
        status: Message.Status
    ): Message? {
        // Returns null without a chat. messageTime fills all three time fields.
        return if (chat != null) Message.newMessage(
            chat.convID,
            chat.visitorid,
            chat.chid,
            messageType,
            status,
            messageTime,
            "",
            message,
            messageTime,
            messageTime,
            LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName()
        ) else null
    }
    private fun applyInitialQuestion(): String? {
        // The fragment argument wins over ZohoLiveChat.Chat.question.
        val question: String? = arguments?.getString("question", null) ?: ZohoLiveChat.Chat.question
        if (question != null) {
            setMessageText(chatViewHolder.msgEditText, question)
        }
        // From start-chat, the input is made inert and dimmed, but the question is still filled in
        // and returned.
        if (isFromStartChat()) {
            chatViewHolder.bottomLayout.run {
                setOnClickListener(null)
                setOnTouchListener(null)
                setBackgroundResource(0)
            }
            chatViewHolder.bannerImage.alpha = 0.52f
            chatViewHolder.msgEditText.run {
                isEnabled = false
                alpha = .52f
            }
            chatViewHolder.emptyLayout.alpha = 0.38f
        }
        return question
    }

}
