package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.LogCollector
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import editTime.LocalBroadcastHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.form.FormMessageSender
import utils.FontManager
import utils.TimeUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    lateinit var chatViewModel: ChatViewModel
    lateinit var chatViewHolder: ChatViewHolder
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null

    var chatId: String? = null
    var chat: SalesIQChat? = null

    var actionBar: ActionBar? = null
    var toolbar: Toolbar? = null

    lateinit var attachmentLauncher: ActivityResultLauncher<Intent>
    var handler: Handler? = null
    var timeoutHandler: Handler? = null
    var inputViewHolder: TagCountDownTimer? = null
    var audioRecorder: WavAudioRecorder? = null
    var attachmentUri: Uri? = null
    var isRecording = false

    var pendingMessage: Message? = null

    var lastTypingTime = 0L

    lateinit var chatReceiver: BroadcastReceiver

    var retryCount = 0

    var draftText: String = ""

    var bottomViewHidden = false

    /**
     * Bound to the main looper so refreshBottomView always touches views on the UI thread; every
     * message, whatever its contents, triggers a refresh.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Returns -1 when neither the document lookup nor the content resolver yields a size.
     */
    fun Uri.getUriSize(): Long {
        var size = -1L
        context?.let { G0.a_2.i(it, this) }?.also {
            // The document size is used only when f() holds and o() does not; otherwise the
            // resolver query below decides.
            if (it.f() && !it.o())
                size = it.t()
        }
        // Falls back to the content resolver when the document size is unknown
        if (size == -1L) {
            var cursor: Cursor? = null
            try {
                cursor = activity?.contentResolver?.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)
                // An empty cursor leaves the size at -1.
                if (cursor?.moveToFirst() == true) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    size = cursor.getLong(sizeIndex)
                }
            } finally {
                cursor?.close()
            }
        }
        return size
    }

    override fun onFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            refreshChatIfEmpty()
        }
    }

    fun sendMessage(enteredTextMessage: String) {
        // Set once on the first send; nothing here clears it again.
        if (!bottomViewHidden) {
            bottomViewHidden = true
        }
        draftText = ""
        // With no chat yet, the text starts a new chat instead of being sent into one.
        if (chat == null) {
            startChatWithMessage(enteredTextMessage)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat!!.status == 2) {
            // With card masking on, text that looks like a card number is held until the user
            // picks an option in the warning dialog.
            if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(enteredTextMessage))
                MobilistenAlertDialog.show(
                    context,
                    null,
                    getString(R.string.credit_card_warning_message),
                    getString(R.string.credit_card_warning_positive),
                    { _, _ -> onCardNumberWarningPositive(enteredTextMessage) },
                    null,
                    getString(R.string.credit_card_warning_negative),
                    { _, _ -> onCardNumberWarningNegative(enteredTextMessage) })
            else sendTextMessage(enteredTextMessage)
        } else if (chat != null && chat!!.status == 7) {
            sendQueuedMessage(enteredTextMessage)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat != null && chat!!.status == 6) {
            chatViewHolder.getInputField().setText("")
            sendMessageToPendingChat(enteredTextMessage)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat != null && (chat!!.status == 1 || chat!!.status == 5)) {
            // While a form context is running, the text goes through the form flow rather than
            // becoming the chat question.
            if (LiveChatUtil.isFormContextStarted()) {
                sendTextMessage(enteredTextMessage, true)
            } else {
                chat?.also {
                    // The text is stored as the chat question and persisted before the local
                    // Sending message is built.
                    it.draft = ""
                    it.question = enteredTextMessage
                    CursorUtility.syncConversation(it)
                }

                chatViewHolder.getInputField().setText("")

                val date = TimeUtil.getCurrentTime()
                val message: Message = Message.create(
                    chat!!.convID,
                    chat?.visitorid,
                    chat!!.chid,
                    Message.Type.Text,
                    Message.Status.Sending,
                    date,
                    "",
                    enteredTextMessage,
                    date,
                    date,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                )

                // The match on "temp_chid" ignores case. A temporary chid or a triggered chat has
                // no server conversation yet, so the message goes through sendQuestion, which may
                // ask for GDPR consent first.
                if (!chat?.chid.equals("temp_chid", true) && chat?.isTriggeredChat == false) {
                    sendChatMessage(chat, message)
                } else {
                    sendQuestion(chat, message, true)
                }
            }
        } else if (chat != null && (chat!!.status == 4 || chat!!.status == 3)) {
            // Reopens the closed chat with the entered text as its new question
            if (LiveChatUtil.isReopenEnabled()) {
                updateTitle()
                // Clears the previous attender so the reopened chat does not show it.
                chat?.also {
                    it.draft = ""
                    it.attenderName = ""
                    it.attenderEmail = ""
                    it.attenderid = ""
                    it.attenderImgkey = ""
                }
                chatViewHolder.getInputField().setText("")
                val time = sendReopenQuestion(enteredTextMessage)
                // Status becomes 1 only after the reopen question is sent, using the time it
                // returns as the last message time.
                chat?.also {
                    it.lastmsgtime = time
                    it.status = 1
                }
                CursorUtility.syncConversation(chat)
                // Tells other receivers to reload this chat.
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chat?.chid)
                ZohoLiveChat.getApplicationManager()?.getApplication()?.let { application ->
                    LocalBroadcastHelper.getInstance(application).sendBroadcast(intent)
                }
                chat?.chid?.also { chid ->
                    chatViewModel.deleteMessage(chid, Message.Type.Feedback)
                    onLinkPreview(chid, enteredTextMessage, time.toString())
                }
            }
        }
    }

    fun setupWindowInsets() {
        // Returns early when there is no input view or the keyboard is already open.
        if (getInputView() == null || isKeyboardVisible()) return

        ViewCompat.setOnApplyWindowInsetsListener(getInputView()!!) { v, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeFromBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            if (imeVisible) {
                // Checked again after 100 ms so auto-hide is blocked only if the keyboard is still
                // open.
                handler?.postDelayed({
                    if (isKeyboardVisible())
                        messagesAdapter?.setPreventAutoHide(true)
                }, 100)
            }

            val bottomPadding = when {

                imeVisible -> {
                    // Padding is the IME height above the system bars. For example, an IME bottom
                    // of 900 with a 48 px navigation bar gives 852. It is 0 when the IME is
                    // hidden.
                    imeFromBottom - systemBarInsets.bottom
                }

                else -> {
                    0
                }
            }

            getInputView()!!.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottomPadding
            )

            // Returned unconsumed so other listeners still receive the insets.
            insets
        }
    }

    fun sendDepartmentMessage(department: Department) {
        // Needs FontManager to be available and a chat to exist; otherwise only a toast is shown.
        if (FontManager.isAvailable() && chat != null) {
            if (chatViewHolder.getInputField() != null) LiveChatUtil.hideKeyboard(chatViewHolder.getInputField())
            chat?.also {
                it.deptid = department.id
                it.departmentName = department.name
                CursorUtility.syncConversation(it)
            }
            val date = TimeUtil.getCurrentTime()
            val message = Message.create(
                chat!!.convID, chat?.visitorid, chat!!.chid, Message.Type.Text, Message.Status.Sending, date, "", department.name,
                date, date, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()
            )
            // The department name is shown right away as a Sending message.
            chatViewModel.addMessageAsync(message, getFirstVisibleIndex() == 0)
            // The local message id is passed so the sender's result can refer to this message.
            FormMessageSender(
                chat,
                LiveChatUtil.getAVUID(), department.name, message.id
            ).also { sender ->
                sender.listener = this@ChatFragment
                sender.start()
            }
        } else Toast.makeText(context, R.string.send_department_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onMessageSelected(message: Message) {
        // Either condition implies chat is non-null, so chat!! below cannot throw.
        if (chat?.visitorid != null || chat?.status == 7) {
            // Loads older messages, starting from the selected message's server time.
            chatViewModel.syncMessagesTranscript(
                chat?.convID,
                chat?.visitorid,
                chat!!.chid,
                chat?.rchatid,
                message.serverTime,
                null,
                null,
                chat?.status == 7,
                false,
                SyncMessagesTranscriptUseCase.MessageSyncType.LoadMore
            )
        }
    }

    fun startConversation(chat: SalesIQChat) {
        // A conversation cannot start without a department id; the user gets a toast instead.
        if (chat.deptid != null) {
            chatId = chat.convID
            chatViewModel.startNewConversation(
                chat.convID,
                chat.deptid!!,
                chat.status,
                chat.attenderEmail,
                chat.attenderid,
                chat.isBotAttender
            )
        } else {
            LiveChatUtil.log("Department Id is Null")
            MobilistenUtil.showToast(getString(R.string.department_id_missing), 1)
        }
    }

    override fun onRequestLog() {
        // Logs are sent only for a chat with status 2. Any error is logged rather than propagated.
        lifecycleScope.launch(kotlinx.coroutines.g0_2.c()) {
            try {
                if (getChat() != null && chat?.status == 2) {
                    val logs = LogCollector.getLogs()
                    withContext(kotlinx.coroutines.g0_2.e().S()) {
                        sendLogs(logs)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    fun sendQuestion(chat: SalesIQChat?, question: Message?, insertMessage: Boolean) {
        // When GDPR consent is required, the conversation starts only after the user confirms the
        // dialog.
        if (LiveChatUtil.requireChatGDPRConsent()) {
            showConfirmationDialog(question?.content) { _, _ ->
                onConsentGiven(chat, question, insertMessage)
            }
        } else {
            startNewConversation(chat, question, insertMessage)
        }
    }

    fun hideKeyboard() {
        // Clears the typing timestamp and retry count together with the subtitle text.
        lastTypingTime = 0
        retryCount = 0
        chatViewHolder.getSubtitleText().text = ""
    }

    companion object
}
