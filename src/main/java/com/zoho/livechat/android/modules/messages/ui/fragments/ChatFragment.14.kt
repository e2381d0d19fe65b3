package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ConversationFlow
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import helpers.StreamReader
import utils.FontManager
import utils.TimeUtil

class ChatFragment : LocaleAwareFragment(), OnClickListener, TextWatcher, ChatViewCallback, TickCallback, OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    lateinit var chatViewModel: ChatViewModel
    lateinit var chatViewHolder: ChatViewHolder
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null

    var chat: SalesIQChat? = null
    var toolbar: Toolbar? = null
    var handler: Handler? = null
    var chatInputHelper: TickCountDownTimer? = null
    var inputViewHolder: TagCountDownTimer? = null
    var audioRecorder: WavAudioRecorder? = null
    var attachmentUri: Uri? = null
    var isRecording = false
    var lastTypingTime: Long = 0
    var retryCount = 0
    var chatId2: String? = null
    var draftText = ""


    class MessageOffset(val message: Message, val offset: Int)

    val chatReceiver: BroadcastReceiver

    /**
     * Bound to the main looper, so refreshBottomView always runs on the UI thread; every message
     * triggers it regardless of its content.
     */
    @SuppressLint("HandlerLeak")
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    fun sendQuestion(
        question: String,
        respondedMessage: Message.RespondedMessage?
    ) {
        // With forms enabled and a form context already started, only the leave dialog is shown
        // and the question is not sent.
        if (LiveChatUtil.isFormEnabled() && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showLeaveDialog()
            return
        }

        // Status 5 is written and synced before handleChat, so the stored conversation already
        // carries it when the chat is handled.
        if (!LiveChatUtil.isFormEnabled()) {
            chat?.status = 5
            CursorUtility.syncConversation(chat)
            handleChat(chat, question, respondedMessage)
        } else if (chat != null) {

            if (ConversationFlow.shouldAutoSelectDepartment()) {
                // Assign the first department and send the question right away
                ConversationFlow.isAwaitingDepartment = false
                val departmentList: ArrayList<Department>? = DepartmentsUtil.getDepartments(true, null, chat?.convID)
                // Assumes getDepartments returns at least one department; a null or empty list
                // throws here.
                val department = departmentList!![0]
                chat?.deptid = department.id
                chat?.departmentName = department.name
                chat?.question = question
                chat?.status = 5
                CursorUtility.syncConversation(chat)
                val timeInUtcMilliSec = TimeUtil.currentTime()

                // The same current time fills all three timestamp fields, and the message starts
                // as Sending rather than Sent.
                val message = Message.create(
                    chat!!.convID,
                    chat?.visitorid,
                    chat!!.chid,
                    Message.Type.Question,
                    Message.Status.Sending,
                    timeInUtcMilliSec,
                    "",
                    question,
                    timeInUtcMilliSec,
                    timeInUtcMilliSec,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                ).copy(
                    respondedMessage = respondedMessage
                )
                // The second argument is true only when the first visible item is index 0.
                getViewModel().addMessageAsync(message, getFirstVisibleIndex() == 0)
                submitQuestion(chat, message, false)
            } else {
                chat?.draft = ""
                chat?.status = 5
                chat?.question = question
                CursorUtility.syncConversation(chat)
                MessagesUtil.createMessage(
                    chat,
                    question,
                    TimeUtil.currentTime(),
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    null,
                    Message.Type.Question,
                    Message.Status.Sent
                )?.copy(respondedMessage = respondedMessage)?.let {
                    // Blocking add, so the question is stored before sendFormMessage runs.
                    getViewModel().addMessageBlocking(it)
                }
                sendFormMessage(true)
            }
        }
    }

    fun saveDraft() {
        // Drafts are kept only for an existing chat that is not in status 4 and needs no GDPR
        // consent.
        if (chat != null && chat!!.status != 4 && !LiveChatUtil.requireChatGDPRConsent()) {
            chat?.draft = chatViewHolder.msgEditText.text.toString()
            getViewModel().saveDraft(chat?.draft)
        }
    }

    /**
     * The recorder is nulled after release, so a second call leaves it untouched.
     */
    fun stopRecording() {
        resetRecordingState()
        isRecording = false
        audioRecorder?.stop()
        audioRecorder?.release()
        audioRecorder = null
    }

    fun doOnResume() {

        lifecycleScope.launch {
            refreshChatViews()

            refreshBottomView()

            // Loading runs on Dispatchers.c(); execution then returns to lifecycleScope's main
            // dispatcher for the view updates below.
            withContext(Dispatchers.c()) {
                doOnResumeLoad()
            }

            FontManager.setChatWindowVisible(true)
            FontManager.isChatWindowMinimized = false
            FontManager.chatWindowListener?.onVisibilityChanged(true)

            // The listening chid falls back to chatId2, then to "temp_chid", when there is no chat
            // yet.
            if (currentChat == null || chat == null || chat!!.status != 4) {
                val listeningChid: String? =
                    if (chat != null) {
                        chat?.chid
                    } else {
                        if (chatId2 != null) chatId2 else "temp_chid"
                    }
                FontManager.isChatWindowOpen = true
                FontManager.openChatId = listeningChid
            }

            // The remaining steps all need a chat, so they stop here without one.
            if (chat == null) return@launch
            updateQueueVisibility()

            if (chat == null || chat!!.status != 4) {
                withContext(Dispatchers.c()) {
                    doOnResumeRefresh()
                }
            }

            if (currentChat?.status == 2) {
                startCountdown(chat!!.timerStartTime, chat!!.timerEndTime.toInt())
            }

            if (chat?.status == 1 || chat?.status == 5 || chat?.status == 2) {

                if (chat!!.canShowQueue()) {
                    val startTime = chat!!.queueStartTime
                    // For example, queuePosition 3 and queueEndTime 60 give an endTime of 180.
                    val s = chat!!.queuePosition * chat!!.queueEndTime
                    val endTime = LiveChatUtil.getInteger(s).toInt()
                    startQueueTimer(startTime, endTime)
                } else if (chat!!.status != 2
                    && chat!!.waitingTimerStartTime > 0
                    && LiveChatUtil.getChatWaitingTime() > 0
                ) {
                    startChatTimer(chat!!.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                }
            }

            // The draft is restored only while no reply or edit is in progress, so it never
            // overwrites that text.
            if (chat?.draft != null && !chat!!.draft.isEmpty()) {
                if (getViewModel().replyMessageUId.value.isNullOrEmpty() && getViewModel().currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    setMessageText(chatViewHolder.msgEditText, chat?.draft)
                }
            }

            updateOfflineMessageVisibility()
        }


    }


    fun sendQuestionWithResId(question: String?, messageStringResourceId: Int?) {
        if (LiveChatUtil.isFormEnabled() && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showLeaveDialog()
            return
        }

        if (!LiveChatUtil.isFormEnabled()) {
            handleChat(chat, question, null)
        } else {
            var message = MessagesUtil.createMessage(
                chat,
                question,
                TimeUtil.currentTime(),
                LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                null,
                Message.Type.Question,
                Message.Status.Sent,
                messageStringResourceId
            )
            if (ConversationFlow.shouldAutoSelectDepartment()) {
                ConversationFlow.isAwaitingDepartment = false
                val departmentList: ArrayList<Department>? = DepartmentsUtil.getDepartments(true, null, chat?.convID)
                val department = departmentList!![0]
                chat?.deptid = department.id
                chat?.departmentName = department.name
                chat?.question = question
                chat?.status = 5
                CursorUtility.syncConversation(chat)
                submitQuestion(
                    chat,
                    chat?.chid?.let { getViewModel().getQuestionBlocking(it) }, false
                )
                // Only the auto-select path downgrades the message to Sending; both branches add
                // it below.
                message = message?.copy(status = Message.Status.Sending)
            } else {
                chat?.draft = ""
                chat?.status = 5
                chat?.question = question
                CursorUtility.syncConversation(chat)
                sendFormMessage(true)
            }
            message?.let { getViewModel().addMessageBlocking(it) }
        }
    }

    /**
     * Acts only when the first child is taller than the list itself.
     */
    fun scrollToBottom(recyclerView: RecyclerView) {
        if (recyclerView.childCount > 0) {
            val h0 = recyclerView.getChildAt(0).height
            if (h0 > recyclerView.height) {
                val r = Rect()
                val rootView = activity?.window?.decorView?.rootView
                rootView?.getWindowVisibleDisplayFrame(r)
                val screenHeight = StreamReader.orZero(rootView?.height)
                val keyboardHeight: Int =
                    if (isKeyboardVisible()) screenHeight - r.bottom else r.bottom
                // For example, a 1500px child in a 1000px list with a 600px keyboard height
                // scrolls by 1100px.
                val dy = h0 - recyclerView.height + keyboardHeight
                if (recyclerView.layoutManager?.itemCount == 1) {
                    // With a single item the scroll is posted, so it runs after pending layout
                    // rather than immediately.
                    recyclerView.post {
                        recyclerView.scrollBy(0, dy)
                    }
                } else {
                    recyclerView.scrollBy(0, dy)
                }
            }
        }
    }

    companion object
}
