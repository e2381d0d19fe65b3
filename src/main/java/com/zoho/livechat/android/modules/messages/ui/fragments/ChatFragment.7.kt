package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TickCountDownTimer
import helpers.FileSizeFormatter
import helpers.StreamReader
import utils.FontManager
import utils.TimeUtil
import java.util.UUID

// A single chat screen for composing and sending messages.
@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    private var chatInputHelper: TickCountDownTimer? = null
    private var chid: String? = null
    var chatId: String? = null
    var chatId2: String? = null

    private var departmentId: String? = null
    private var departmentName: String? = null
    private var pendingCount: Int = 0

    /**
     * Shows the hand-off prompt when the last message in [messages] is a bot message
     * whose [Message.Meta] allows hand-off, filling it from its hand-off configuration.
     */
    fun updateHandOffView(messages: List<Message>) {
        // Edit mode is cleared on every call, so a prompt from earlier messages does not linger.
        isEditMode = false

        if (chat?.status == 2 && chat?.isBotAttender == true) {
            // Only the last message is checked, and a typing placeholder never triggers the
            // hand-off.
            val handOffMessage = messages.lastOrNull()?.takeIf {
                it.isTyping == null && it.isBot && it.meta?.canHandOff == true
            }

            if (handOffMessage != null) {
                isEditMode = true
                val handOff = handOffMessage.meta?.handOffConfiguration
                if (handOff != null) {
                    chid = handOff.text
                    chatTitle = handOff.acknowledgement
                }
            }
        }
        if (!FontManager.isCustomFont()) {
            chatViewHolder.handOffLayout.visibility = View.VISIBLE
        } else {
            chatViewHolder.handOffLayout.visibility = View.GONE
        }

        if (isEditMode && FontManager.isCustomFont()) {
            chatViewHolder.quickReplyLayout.visibility = View.VISIBLE
            // Empty hand-off text keeps the label's current text.
            if (!chid.isNullOrEmpty()) {
                chatViewHolder.agentNameText.text = chid
            }
            if (!chatTitle.isNullOrEmpty()) {
                chatViewHolder.timeText.text = chatTitle
            }
            chatViewHolder.agentLayout.setOnClickListener(this)
        } else {
            chatViewHolder.quickReplyLayout.visibility = View.GONE
        }
    }

    private fun computeSendEnabled(): Boolean {
        if (FontManager.isCustomFont() && chatViewModel.getCurrentEditMessage().value == null) {
            // An ongoing upload enables sending even when the chat status is 7, 6, 3 or 4.
            var flag = UploadJobRegistry.isUploadRunning || (chat != null && chat?.status != 7 && chat?.status != 6 && chat?.status != 3 && chat?.status != 4)

            if (flag) {
                flag = !isInputHidden()
            }

            if (flag) {
                flag = (chat?.visitorid != null || !LiveChatUtil.isFormContextStarted()) && !(chat != null && "temp_chid".equals(chat?.chid, ignoreCase = true))

                if (this.chat != null) {
                    val messages = chatViewModel.getMessagesStateFlow().value
                    if (messages != null) {
                        // A typing placeholder as the last message blocks sending.
                        if (messages.lastOrNull()?.isTyping == true) {
                            return false
                        }
                    }
                }
            }
            return flag
        }
        return false
    }

    var chat: SalesIQChat? = null
    lateinit var chatViewHolder: ChatViewHolder

    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var timeoutHandler: Handler? = null
    private var isEditMode = false
    /**
     * This is lazy because requireContext fails before the fragment is attached.
     */
    private val animationQueue: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }
    /**
     * This is registered during construction, since AndroidX only accepts registrations before the
     * fragment is created. The result is ignored.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var lastLineState: Int? = null
    private var chatTitle: String? = null

    /**
     * It is bound to the main looper, so refreshBottomView runs on the UI thread whichever thread
     * posts the message.
     */
    private inner class UiHandler : Handler(Looper.getMainLooper()) {
        // Refreshes the bottom view whenever a message arrives.
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    private fun startCountdown(startTime: Long, endTime: Int) {
        // No timer starts when the remaining time is zero or negative.
        if (LiveChatUtil.getTimeRemaining(startTime, endTime) > 0) {
            chatInputHelper?.cancel()
            // The remaining time is multiplied by 1000 to get milliseconds, with one tick per
            // second. For example, 45 remaining gives 45000 ms and 45 ticks. The previous timer is
            // cancelled first so only one runs.
            chatInputHelper = TickCountDownTimer(LiveChatUtil.getTimeRemaining(startTime, endTime) * 1000, 1000)
            chatInputHelper?.addListener(this)
            chatInputHelper?.start()
        }
    }

    override fun onMessageCopied(message: Message) {
        showMessageActions(message)
    }

    private fun isSendEnabled(): Boolean {
        return computeSendEnabled()
    }

    private fun showFileLimitDialog(isBotFileUpload: Boolean, positiveButtonOnClickListener: DialogInterface.OnClickListener) {
        activity?.let { act ->
            MobilistenAlertDialog.show(
                activity = act,
                message = if (isBotFileUpload) getString(ResourceIds.StringIds.bot_file_size_limit_message, FileSizeFormatter.format(10485760L)) else getString(ResourceIds.StringIds.file_size_limit_message, FileSizeFormatter.format(50000000L)),
                okText = getString(ResourceIds.StringIds.file_size_limit_positive),
                okListener = positiveButtonOnClickListener,
                cancelText = getString(ResourceIds.StringIds.file_size_limit_negative)
            )
        }
    }

    private fun hasPendingEdit(): Boolean {
        if (!FontManager.isCustomFont()) return false

        val shouldEdit = if (this.chat == null) {
            // The trim removes every character up to the space, control characters included, so
            // whitespace-only input counts as empty.
            lazyValue() != null && chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isNotEmpty()
        } else {
            var flag = chatViewHolder.inputField.text.toString().trim().isNotEmpty()
            if (flag) {
                flag = !isInputHidden()
            }
            if (!flag) {
                chat?.status == 1 && lazyValue() != null && chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isNotEmpty()
            } else {
                val lastMessage = chatViewModel.getMessagesStateFlow().value?.lastOrNull()
                if (lastMessage == null) {
                    true
                } else {
                    val awaitingReply = (LiveChatUtil.isFormContextStarted() && chat?.status != 2 && lazyValue() != null && lazyValue().equals(lastMessage.sender, ignoreCase = true)) || lastMessage.isTyping == true
                    if (!awaitingReply) {
                        true
                    } else {
                        // A visitor message may be re-sent only after 30000 ms. For example, with
                        // clientTime 1000 this holds once now is past 31000.
                        lazyValue() != null && lazyValue().equals(lastMessage.sender, ignoreCase = true) && UploadJobRegistry.formField != null && lastMessage.clientTime + 30000 < TimeUtil.now()
                    }
                }
            }
        }
        if (shouldEdit) {
            // This is true only when the input differs from both the content and the comment of
            // the message being edited. With no edit message, the null content never equals the
            // text, so it is true.
            return chatViewModel.getCurrentEditMessage().value?.content != chatViewHolder.inputField.text.toString() && chatViewModel.getCurrentEditMessage().value?.comment != chatViewHolder.inputField.text.toString()
        }
        return false
    }

    private fun sendInitialQuestion(message: String, messageStringResourceId: Int?) {
        // An existing conversation id is reused, so repeated questions stay in one conversation. A
        // fresh UUID is used only when none is set yet.
        val conversationId = chatId ?: UUID.randomUUID().toString()
        // Without a chid, the "temp_chid" placeholder is used, and computeSendEnabled keeps
        // sending disabled while it remains.
        val conversationChid = chatId2 ?: "temp_chid"
        chatId = conversationId

        chatViewModel.setAndRefreshCurrentConversationData(conversationId, conversationChid)
        val chat = SalesIQChat(conversationId, conversationChid, null, TimeUtil.now(), 1)
        chat.deptid = departmentId
        chat.departmentName = departmentName
        chat.isTopSyncCompleted = true
        chat.question = message
        val formField = UploadJobRegistry.formField
        val formModel = UploadJobRegistry.formModel
        val attenderName = formField?.let { field ->
            field.description?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
                ?: getString(ResourceIds.StringIds.default_attender_name)
        } ?: formModel?.let { model ->
            model.title?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
                ?: getString(ResourceIds.StringIds.default_attender_name)
        }
        chat.lastmsgtime = TimeUtil.now()
        // The conversation is saved before any message referencing it is added.
        CursorUtility.syncConversation(chat)
        this.chat = chat
        val questionMessage = Message.createMessage(
            chatID = chat.convID,
            senderId = chat.visitorid,
            chid = chat.chid,
            type = Message.Type.Question,
            status = Message.Status.Sending,
            mTime = chat.time,
            content = "",
            comment = message,
            clientTime = chat.time,
            communicatedTime = chat.time,
            userId = LiveChatUtil.getAnnonID(),
            sender = LiveChatUtil.getVisitorName(),
            mightBeApp = messageStringResourceId
        )
        // The question is stored as Sent and handed to the form flow only when no send is pending
        // and a department is already settled. Otherwise it is queued as Sending and a department
        // is chosen below.
        if (!UploadJobRegistry.pendingSend && (!LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.botModel.machineName) || !LiveChatUtil.hasOnlySingleDepartment(chat.convID, formField) && !LiveChatUtil.hasOnlySingleDepartment(chat.convID, formModel) && !StreamReader.isNullOrEmpty(chat.deptid))) {
            // The add is blocking, so the question is stored before sendFormMessage runs.
            chatViewModel.addMessageBlocking(questionMessage.copy(status = Message.Status.Sent))
            sendFormMessage(false)
        } else {
            chatViewModel.addMessageAsync(questionMessage, getFirstVisibleIndex() == 0)
            UploadJobRegistry.pendingSend = false
            // The first department returned is taken, and an empty list throws here.
            val department = DepartmentUtil.getDepartments(false, null, chat.convID)[0] as Department
            chat.deptid = department.id
            chat.departmentName = department.name

            if (UploadJobRegistry.pendingSend) {
                chat.attenderName = attenderName
            }
            chat.lastmsgtime = TimeUtil.now()
            CursorUtility.syncConversation(chat)
            // The field is reloaded from the store after the sync, but the local chat object is
            // what goes to sendQuestion.
            this.chat = LiveChatUtil.getChat(conversationChid)
            sendQuestion(chat, chatViewModel.getQuestionBlocking(chat.chid), false)
        }
    }

    companion object

    class MessageOffset(
        val message: Message,
        val offset: Int
    )
}
