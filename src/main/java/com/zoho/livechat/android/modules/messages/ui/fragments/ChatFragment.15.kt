package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livechat.chat.ChatStarter

@QAPMInstrumented
internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    var chatId: String? = null
    var chatId2: String? = null

    private var inputViewHolder: TagCountDownTimer? = null

    private var layoutManager: LinearLayoutManager? = null

    private var messagesAdapter: MessagesAdapter? = null

    private var isBotActive: Boolean = false

    var chat: SalesIQChat? = null

    private var retryCount = 0

    private lateinit var chatViewModel: ChatViewModel
    private lateinit var chatViewHolder: ChatViewHolder
    private var draftText = ""

    companion object

    internal inner class UiHandler : Handler(Looper.getMainLooper()) {
        /**
         * Every message sent to this handler refreshes the bottom view on the main thread,
         * whatever its contents.
         */
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    /**
     * Only one countdown runs at a time, so any earlier timer is cancelled first. The remaining
     * time is in seconds and is scaled to milliseconds, ticking once per second: 30 remaining
     * gives a 30000 ms timer. If nothing remains, no timer is made, and the chat is restarted
     * unless its status is 2.
     */
    fun startChatTimer(startTime: Long, endTime: Long) {
        val remaining = LiveChatUtil.getTimeRemaining(startTime, LiveChatUtil.getInteger(endTime))
        inputViewHolder?.cancel()
        if (remaining > 0) {
            inputViewHolder = TagCountDownTimer(
                chat?.chid,
                (remaining * 1000).toLong(),
                1000
            ).also { it.addListener(this) }
            inputViewHolder?.start()
        } else {
            if (chat != null && chat?.status != 2) {
                ChatStarter(chat?.visitorid, true).start()
            }
        }
    }

    fun resetScrollPosition() {
        // Both positions are read before scrolling. If item 0 is only partly visible, the extra
        // scrollToBottom call finishes the move.
        val firstCompletelyVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition()
        val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()
        layoutManager?.scrollToPosition(0)
        isBotActive = true
        if (
            firstVisibleItem != null && firstVisibleItem == 0
            &&
            firstCompletelyVisibleItem != null && firstCompletelyVisibleItem == -1
        ) {
            scrollToBottom(chatViewHolder.chatRecyclerView)
        }
    }

    fun validateAndSendMessage(
        enteredTextMessage: String?,
        isFormMessage: Boolean,
        validationCallback: (Boolean) -> Unit
    ) {
        var isValid = true
        var errorMsg: String? = null
        // With no messages, this returns without ever calling validationCallback.
        val message = getChatViewModel().messagesStateFlow.value?.lastOrNull() ?: return
        message.meta?.displayCard?.validation?.let { validation ->
            enteredTextMessage?.also {
                isValid = validation.validate(it)
                errorMsg = validation.error
            }
        }
        lifecycleScope.launch {
            if (!isValid) {
                errorMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            validationCallback(isValid)
        }
    }

    private var toolbar: Toolbar? = null

    override fun onMessageDeleted(message: Message) {
        val count = message.meta?.inputCard?.allowedFileExtensions
        if (message.meta?.inputCard != null && count != null) {
            filePickerLauncher.launch(
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        getMimeTypesFromExtensions(count)
                    )
                    // Several files can be picked only when maximumLimit is above 1.
                    if (message.meta!!.inputCard!!.maximumLimit > 1) {
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                },
            )
        }
    }

    private var handler: Handler? = null

    private var audioRecorder: WavAudioRecorder? = null

    private var attachmentUri: Uri? = null

    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>

    fun RecyclerView.doSmoothLandingScroll(
        targetPosition: Int,
        offset: Int?,
        isScrollTowardsUp: Boolean,
        onMessageReached: () -> Unit
    ) {
        lifecycleScope.launch {
            val linearLayoutManager =
                this@doSmoothLandingScroll.layoutManager as? LinearLayoutManager ?: return@launch
            if (offset != null) {
                linearLayoutManager.scrollToPositionWithOffset(targetPosition, offset)
            } else {
                linearLayoutManager.scrollToPosition(targetPosition)
            }
            // This runs right after the scroll request, not after any scroll animation ends.
            onMessageReached()
        }
    }

    fun initChatView() {
        // The exception is thrown only so the missing id gets logged. It is caught at once and
        // setup carries on.
        lifecycleScope.launch {
            try {
                if (chatId == null) {
                    throw Exception("Chat id is empty")
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
            if (chatId == null || chat == null) {
                // The stored chat is looked up by chatId2 off the main thread, and its convID then
                // fills chatId.
                chat = withContext(Dispatchers.Default) {
                    chatId2?.let { LiveChatUtil.getChat(it) }
                }
                chat?.let { chatId = it.convID }
            }
            getChatViewModel().setAndRefreshCurrentConversationData(
                chatId,
                chatId2 ?: chat?.chid ?: "temp_chid"
            )
            initializeChatView()
            loadMoreMessages()
        }
    }

    fun refreshChatIfEmpty() {
        if (getFirstVisibleIndex() == 0) {
            setupWindowInsets()
        }
    }

    override fun onChatInitiated(chatId: String) {
        // Lookup order is the given id, then "temp_chid", then chatId2 or "trigger_temp_chid". The
        // first non-null chat wins.
        chat = LiveChatUtil.getChat(chatId)
        if (chat == null) {
            chat = LiveChatUtil.getChat("temp_chid")
        }
        if (chat == null) {
            chat = LiveChatUtil.getChat(chatId2 ?: "trigger_temp_chid")
        }
        if (chat != null) {
            val department = DepartmentUtil.getDepartment(chat?.deptid)
            // Status 7 shows the consent prompt instead of sending a question. A positive waiting
            // time with no available department leaves the chat as missed.
            if (chat?.status == 7) {
                showChatConsent(chat, LiveChatUtil.getChatConsentConfig())
            } else if (!department.isAvailable && LiveChatUtil.getChatWaitingTime() > 0L) {
                leaveAsMissedChat(chat!!.chid)
            } else {
                // A chat that already has its own id (not a temporary or triggered one) continues as a proactive chat
                if (
                    chat?.chid != null
                    &&
                    !chat?.chid.equals("temp_chid", ignoreCase = true)
                    &&
                    chat?.isTriggeredChat == false
                    &&
                    chat?.chid != chat?.convID
                ) {
                    startProactiveQuestion(chat)
                    return
                }
                val chatObj = chat
                // This call blocks the calling thread until the question is read.
                val messageToSend = getChatViewModel().getQuestionBlocking(chat!!.chid)
                sendQuestion(chatObj, messageToSend, false)
            }
        }
    }
}
