package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.messaging.wms.common.WmsUtil
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livechat.chat.DepartmentFetchThread
import utils.TimeUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {
    internal lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var timeoutHandler: Handler? = null
    private var chatInputHelper: TickCountDownTimer? = null
    private var inputViewHolder: TagCountDownTimer? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var pageIndex = 0
    private var retryCount = 0
    private var isTimerRunning = false
    private var timerHandler: RecordingTimerHandler? = null
    private var departmentId: String? = null
    private var draftText: String = ""

    private val requestCode = 0

    internal suspend fun initializeChatView() {
        handler = DraftSyncHandler()
        timerHandler = RecordingTimerHandler()
        timeoutHandler = UiHandler()
        // With no header layout the shadow visibility is left as it is; the dark theme hides the
        // shadow and every other theme mode shows it.
        chatViewHolder.headerLayout?.let {
            if (ThemeUtil.getThemeMode(it.context)
                    .equals("DARK", ignoreCase = true)
            ) {
                chatViewHolder.shadowView.visibility = View.GONE
            } else {
                chatViewHolder.shadowView.visibility = View.VISIBLE
            }
        }

        // Snapshot used only to choose the branch. The checks below read the chat property again,
        // so they see any value it holds after the calls they follow.
        val c = chat

        if (c == null) {
            chatViewHolder.loadingProgress.visibility = View.GONE
            val question = applyInitialQuestion()
            prepareChatView()
            // Reads chat, not c, so this sees any chat present after the calls above. Departments
            // are fetched only when there is no chat or its status is neither 2 nor 7.
            if (chat == null || (chat?.status != 2 && chat?.status != 7)) {
                if (UploadJobRegistry.canFetchDepartments()) {
                    // The department fetch thread starts only when both conversations and articles
                    // are disabled.
                    if (!LiveChatUtil.isConversationEnabled() && !LiveChatUtil.isArticlesEnabled()) {
                        DepartmentFetchThread(LiveChatUtil.getAppID()).start()
                    }
                }
            }
            val pageLayout = UploadJobRegistry.getDepartmentSelection()
            val departmentFilter = UploadJobRegistry.departmentFilter

            // Without any department configuration the chat is treated as single-department
            val hasOnlySingleDepartment: Boolean = (departmentFilter == null &&
                    pageLayout == null) ||
                    LiveChatUtil.hasOnlySingleDepartment(chat?.convID, departmentFilter) ||
                    LiveChatUtil.hasOnlySingleDepartment(chat?.convID, pageLayout)

            if (question != null) {
                val extras = arguments
                var isInitiated: String? = null
                isInitiated = extras?.getString(
                    "question",
                    null
                )
                // The question is sent only when it was also passed in the "question" argument; a
                // non-null question alone is not enough.
                if (isInitiated != null) {
                    //send message
                    if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                        resetChat()
                    } else {
                        // Consent takes priority over form and department routing; sending waits
                        // for the dialog result.
                        if (LiveChatUtil.requireChatGDPRConsent()) {
                            showConfirmationDialog(question) { dialog, which ->
                                onFormConfirmed(
                                    this,
                                    hasOnlySingleDepartment,
                                    question,
                                    dialog,
                                    which
                                )
                            }
                        } else if (!LiveChatUtil.isFormEnabled() || hasOnlySingleDepartment) {
                            // With the form disabled or a single department, sendMessage2 is used;
                            // otherwise the sendMessage path.
                            sendMessage2(question)
                        } else {
                            sendMessage(question)
                        }
                    }
                }
            }
        } else {
            // Status 4 runs its branch here and can also take the reopen path below; status 3 only
            // takes the reopen path.
            when (c.status) {
                1, 5, 6 -> {
                    // Without a visitor id, a form message as the last message loads the draft
                    // into the conversation.
                    if (chat != null && chat?.visitorid == null) {
                        val list = chatViewModel.messagesStateFlow.value
                        val lastMsg = list?.lastOrNull()
                        val lastMessageMeta = lastMsg?.meta
                        val shouldShowForm =
                            lastMessageMeta?.isFormMessage == true
                        if (shouldShowForm) {
                            chatViewModel.loadDraftIntoConversation()
                        }
                    }
                    val message =
                        chatViewModel.getQuestion(chat!!.chid)
                    // Only an existing question that has not failed is resent here; otherwise the
                    // "question" argument is used.
                    if (chat?.visitorid == null && message != null && message.status != Message.Status.Failure) {
                        if (!LiveChatUtil.isFormContextStarted()) {
                            val d: Department? =
                                DepartmentsUtil.getDepartment(
                                    chat?.deptid
                                )
                            // An unavailable department with a positive waiting time leaves the
                            // chat as missed instead of sending.
                            if (d != null && !d.isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                                leaveAsMissedChat(chat!!.chid)
                            } else {
                                // "temp_chid" is the id recorded when no chat exists, so a chid
                                // other than that marks a real chat.
                                if (chat?.chid != null && !"temp_chid".equals(
                                        chat?.chid,
                                        ignoreCase = true
                                    )
                                    && chat?.isTriggeredChat == false
                                ) {
                                    // A direct send needs chid equal to convID, a known server
                                    // time offset, or a reopen in progress; otherwise the
                                    // proactive start is used.
                                    if (chat?.chid == chat?.convID || (TimeUtil.getServerTimeOffset() != null ||
                                                UploadJobRegistry.isChatReopening())
                                    ) {
                                        sendQuestion(chat, message, false)
                                    } else {
                                        startProactiveQuestion(chat)
                                    }
                                } else if ("temp_chid".equals(
                                        chat?.chid,
                                        ignoreCase = true
                                    ) || chat?.isTriggeredChat == true
                                ) {
                                    // Temporary or triggered chats are synced and sent only when a
                                    // department id is set.
                                    if (chat?.deptid != null) {
                                        CursorUtility.syncConversation(chat)
                                        sendQuestion(chat, message, false)
                                    }
                                }
                            }
                        }
                    } else {
                        val extras1 = arguments
                        var isInitiated1: String? = null
                        isInitiated1 = extras1?.getString(
                            "question"
                        )
                        if (isInitiated1 != null) {
                            //send message
                            if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                                resetChat()
                            } else {
                                if (chat != null && chat?.chid != null) {
                                    // Builds a fresh Question message from the argument; this path
                                    // passes true to sendQuestion, unlike the resend paths.
                                    val chatMessage = createMessage(
                                        this,
                                        chat,
                                        requireArguments().getString(
                                            "question"
                                        ),
                                        type = Message.Type.Question
                                    )
                                    sendQuestion(chat, chatMessage, true)
                                }
                            }
                        } else {
                            if (chat != null && chat?.visitorid == null) {
                                applyInitialQuestion()
                            }
                        }
                    }
                }

                7 -> {
                    // A status 7 chat is only acted on when opened to join the proactive chat.
                    if (arguments?.getBoolean("join_proactive_chat", false) == true) {
                        checkChatConsent(chat, LiveChatUtil.getChatConsentConfig())
                    }
                }

                2 -> {
                    if (!LiveChatAdapter.isConnected()) {
                        // Server time is synced only while the adapter is disconnected.
                        TimeUtil.syncServerTime()
                    }
                    // Joining needs both chid and visitor id.
                    if (chat?.chid != null && chat?.visitorid != null) {
                        chatViewModel.join(chat?.chid!!, chat?.visitorid!!)
                    }
                }

                4 -> {
                    chat?.chid?.let { chatViewModel.deleteFeedbackCardsIfExpired(it) }
                }
            }

            if (chat?.status == 4 || chat?.status == 3) {
                val extras3 = arguments
                val isInitiated3 = extras3?.getBoolean(
                    "should_reopen_chat",
                    false
                ) == true
                if (isInitiated3) {
                    // Marked in progress before any work; cleared below only when the connection
                    // cannot be made.
                    chatViewModel.setChatOpeningApiInProgress(true)
                    applyInitialQuestion()
                    // Attender fields are blanked to empty strings, not null.
                    chat?.attenderName = ""
                    chat?.attenderEmail = ""
                    chat?.attenderid = ""
                    chat?.attenderImgkey = ""
                    val time = TimeUtil.getServerTime()
                    val message =
                        createMessage(
                            this,
                            chat,
                            arguments?.getString("question"),
                            time,
                            Message.Type.ReopenQuestion
                        )
                    // Input is enabled only when the reopen message has content.
                    if (message?.content != null) {
                        enableChatInput()
                    }

                    if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                        chatViewModel.setChatOpeningApiInProgress(false)
                        resetChat()
                    } else {
                        if (message?.content != null) {
                            // This is a suspend function, so the bottom view is refreshed on the
                            // main dispatcher.
                            withContext(Dispatchers.Main) {
                                refreshBottomView()
                            }
                            // sendQuestion is passed as a callback to run once the message is
                            // added; the flag is true only when the first visible index is 0.
                            chatViewModel.addMessageAsync(
                                message,
                                firstVisibleIndex == 0,
                                { sendQuestion(chat, message, false) },
                            )
                        }
                    }
                }
            }
        }
        // Recorded last so it reflects the chat after every branch; "temp_chid" stands in when
        // there is none.
        if (chat != null) {
            LiveChatUtil.setCurrentChatPKID(chat?.pkid)
            LiveChatUtil.setCurrentChatID(chat?.chid)
        } else {
            LiveChatUtil.setCurrentChatID("temp_chid")
        }
    }

    @SuppressLint("HandlerLeak")
    private inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    companion object
}
