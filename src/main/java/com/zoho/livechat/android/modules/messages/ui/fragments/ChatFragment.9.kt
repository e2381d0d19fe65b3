package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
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
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import sdk.FontManager
import sdk.TimeUtil

@QAPMInstrumented
@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST")
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher,
    ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback,
    DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    class MessageOffset(val message: Message, val offset: Int)

    companion object

    internal lateinit var chatViewModel: ChatViewModel

    private lateinit var chatViewHolder: ChatViewHolder

    internal var layoutManager: LinearLayoutManager? = null

    internal var messagesAdapter: MessagesAdapter? = null

    internal var chat: SalesIQChat? = null

    internal var actionBar: ActionBar? = null

    internal var toolbar: Toolbar? = null

    internal var inputViewHolder: TagCountDownTimer? = null

    internal var attachmentUri: Uri? = null

    internal var pendingCount = 0

    internal var lastTypingTime = 0L

    internal var retryCount = 0

    internal var isTimerRunning = false

    internal var isEditMode = false

    internal var departmentId: String? = null

    internal var isAgentTyping = false

    internal var draftText = ""

    private var handler: Handler? = null

    private var audioRecorder: WavAudioRecorder? = null

    private var isRecording = false

    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    /**
     * Every message posted here refreshes the bottom view. The message's contents are ignored.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    fun launchFilePicker() {
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
        galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        })
    }

    fun showMaxLimitDialog(
        limit: Int,
        positiveButtonOnClickListener: DialogInterface.OnClickListener
    ) {
        // The limit is substituted into the message text. The negative button has no listener, so
        // it only closes the dialog.
        MobilistenAlertDialog.show(
            context,
            null,
            String.format(getString(ResourceIds.StringIds.maxLimitMessage), limit),
            getString(ResourceIds.StringIds.maxLimitPositiveButton),
            positiveButtonOnClickListener,
            null,
            getString(ResourceIds.StringIds.maxLimitNegativeButton)
        )
    }

    fun sendQuestionWithConsent(
        chat: SalesIQChat?,
        message: String?,
        chatConsentConfig: Int,
        isAvailable: Boolean,
        respondedMessage: Message.RespondedMessage?
    ) {
        // This is null when no preferences are available, and then the consent dialog is skipped,
        // because only an explicit false asks for consent.
        val isChatConsentGiven: Boolean? =
            FontManager.getPreferences()?.getBoolean("chat_gdpr_consent", false)
        // The holder lets the dialog's click callback receive the question built below.
        val question = Ref.ObjectRef<Message>()
        val time = TimeUtil.getCurrentTime()
        // The question is built from the fragment's own chat, so nothing happens at all while that
        // chat is null.
        val salesIQChat = this.chat ?: return
        // One timestamp is used for all three time fields, and the question starts in Sending
        // status.
        question.element = Message.create(
            salesIQChat.getConvID(),
            salesIQChat.getVisitorid(),
            salesIQChat.getChid(),
            Message.Type.Question,
            Message.Status.Sending,
            time,
            "",
            message,
            time,
            time,
            LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(),
            respondedMessage
        )
        // Consent is required but not yet given: ask for it before the question is sent
        if (chatConsentConfig == 1 && isChatConsentGiven == false) {
            // A SpannableString is used so a policy link can be attached below. Empty server
            // content falls back to the default text.
            var chatContent: CharSequence = SpannableString(LiveChatUtil.getChatConsentContent())
            if (chatContent.isEmpty()) {
                chatContent = SpannableString(
                    getString(ResourceIds.StringIds.chatConsentDefaultContent)
                )
            }
            val policy = getString(ResourceIds.StringIds.chatConsentPolicyLinkText)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            if (!TextUtils.isEmpty(url)) {
                // The policy link and the accent colour span only the policy text: with content
                // "Agree" and policy "Policy" the string is "Agree Policy" (length 12), so both
                // spans cover 6 to 12 and skip the separating space.
                chatContent = SpannableString("$chatContent $policy").apply {
                    setSpan(
                        ThemedLinkSpan(url, this@ChatFragment),
                        chatContent.length + 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ThemeUtil.getAccentColor(activity)),
                        chatContent.length + 1,
                        length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            var positiveText = LiveChatUtil.getChatConsentPositiveButtonContent()
            var negativeText = LiveChatUtil.getChatConsentNegativeButttonContent()
            // Server-provided button labels fall back to the bundled strings when null or empty.
            // They stay null if the fragment has no activity.
            if (positiveText.isNullOrEmpty()) {
                positiveText = activity?.getString(
                    ResourceIds.StringIds.chatConsentDefaultPositiveButton
                )
            }
            if (negativeText.isNullOrEmpty()) {
                negativeText = activity?.getString(
                    ResourceIds.StringIds.chatConsentDefaultNegativeButton
                )
            }
            // Dismissing the dialog also hands the typed message back through
            // onStartChatDialogDismiss.
            MobilistenAlertDialog.show(
                context,
                getString(ResourceIds.StringIds.chatConsentTitle),
                chatContent,
                positiveText,
                { dialog, which ->
                    onSendQuestionClick(
                        this,
                        question,
                        salesIQChat,
                        chat,
                        isAvailable,
                        dialog,
                        which
                    )
                },
                null,
                negativeText,
                { dialog, which ->
                    onStartChatDialogClick(this, message, dialog, which)
                },
                ThemeUtil.getThemeColor(
                    context,
                    ResourceIds.ColorIds.chatConsentNegativeButtonColor
                ),
                { dialog -> onStartChatDialogDismiss(this, message, dialog) }
            )
        } else {
            // The question enters the message list first, whether it is then sent or left as
            // missed.
            getChatViewModel().addMessageBlocking(question.element!!)
            updateQueueVisibility()
            // This uses the chat argument, not the fragment's chat. When it is null the question
            // is only added to the list.
            chat?.let { chat ->
                if (!isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                    leaveAsMissedChat(
                        chat.getChid()
                    )
                } else {
                    sendQuestion(chat, question.element!!, false)
                }
            }
        }
    }

    fun sendProactiveMessage(message: String?, messageStringResourceId: Int?) {
        if (LiveChatUtil.isFormContextStarted()
            && LiveChatUtil.isFormEnabled()
        ) {
            showLeaveDialog()
        } else {
            val time = TimeUtil.getCurrentTime()
            // A null chat also counts as a first question.
            val isFirstQuestion =
                (chat?.getQuestion() == null || chat?.getQuestion()?.isEmpty() == true)
            if (isFirstQuestion) {
                // The proactive question time is recorded only for the first question.
                FontManager.getPreferences()?.edit()
                    ?.also { editor ->
                        editor.putString("proactive_question_time", time.toString())
                        editor.apply()
                    }
                chat?.setQuestion(message)
            }
            val chatMessage = MessagesUtil.buildMessage(
                chat,
                message,
                time,
                LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                "",
                if (isFirstQuestion) Message.Type.Question else Message.Type.Text,
                Message.Status.Sent,
                messageStringResourceId
            )
            if (LiveChatUtil.isFormEnabled()
                && (chat?.getDeptid() == null || !LiveChatUtil.hasOnlyDepartmentsSuggestions(
                    UploadJobRegistry.getSuggestions()
                ))
                && !LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.getFormSuggestions())
            ) {
                chat?.setDraft("")
                // Status 1 when a department will be picked automatically, otherwise 7.
                chat?.setStatus(if (UploadJobRegistry.autoSelectDepartment) 1 else 7)
                CursorUtility.syncConversation(chat)
                if (UploadJobRegistry.autoSelectDepartment) {
                    chatViewHolder.getInputField().setText("")
                    if (chatMessage != null) {
                        getChatViewModel().addMessageBlocking(chatMessage)
                    }
                    // The flag is cleared so the automatic department pick runs only once.
                    UploadJobRegistry.autoSelectDepartment = false
                    val department =
                        DepartmentsUtil.getDepartments(false, null, chat?.getConvID())[0] as Department
                    chat?.setDeptid(department.getId())
                    chat?.setDepartmentName(department.getName())
                    // Synced again so the stored conversation carries the chosen department.
                    CursorUtility.syncConversation(chat)
                    startProactiveQuestion(chat)
                } else {
                    // The input is cleared only after validation succeeds.
                    if (LiveChatUtil.isProActiveFormContextStarted() && message != null) {
                        validateAndSendMessage(
                            message,
                            true
                        ) { success -> if (success) chatViewHolder.getInputField().setText("") }
                    } else {
                        chatViewHolder.getInputField().setText("")
                        var sentMessage: Message? = null
                        if (chatMessage != null) {
                            sentMessage = chatMessage.copy(status = Message.Status.Sent)
                        }
                        sentMessage?.let { getChatViewModel().addMessageBlocking(it) }
                        // The flag is marked before the form message goes out, so the next
                        // proactive message takes the validation branch above.
                        LiveChatUtil.setProActiveFormContextStarted()
                        sendFormMessage(false)
                    }
                }
            } else {
                chatViewHolder.getInputField().setText("")
                chat?.setDraft("")
                chat?.setStatus(1)
                chatMessage?.let { getChatViewModel().addMessageBlocking(it) }
                checkChatConsent(chat, LiveChatUtil.getChatConsentConfig())
            }
        }
    }

    fun readMessageInServerIfPossible() {
        // The application scope keeps this running after the fragment is gone.
        MobilistenCoroutine.applicationScope.launch {
            // First message from the other side that is not read yet and already has a server id
            val unreadMessage = getChatViewModel().messagesStateFlow.value?.firstOrNull { message ->
                message != null && message.uniqueID?.contains("_") == true && message.sender != LiveChatUtil.getAnnonID() && message.isRead != true && !message.isBot
            }
            // A read receipt goes out only for status 2, a known visitor id and a live connection.
            if (unreadMessage != null && chat?.getStatus() == 2 && chat?.getVisitorid() != null && FontManager.isConnected()) {
                getChatViewModel().readMessage(chat?.getVisitorid()!!, unreadMessage!!.uniqueID)
            }
        }
    }
}
