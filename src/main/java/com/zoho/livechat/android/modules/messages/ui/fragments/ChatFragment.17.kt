package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import com.zoho.salesiqembed.android.tracking.UTSUtil
import debug.DebugInfo
import extensions.hide
import extensions.isNotNullOrEmpty
import extensions.orZero
import extensions.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatFragment : LocaleAwareFragment(), View.OnClickListener,
    TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {
    companion object

    lateinit var chatViewModel: ChatViewModel
    lateinit var chatViewHolder: ChatViewHolder
    var chat: SalesIQChat? = null
    var isScrolledToBottom = false
    var isTimerRunning: Boolean = false
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null
    var chatId: String? = null
    var chatInputHelper: TickCountDownTimer? = null
    var retryCount: Int = 0
    var chatId2: String? = null
    var scrollPosition: Int? = null
    var editingMessage: Message? = null
    var coroutineJob: Job? = null
    var actionBar: ActionBar? = null
    var toolbar: Toolbar? = null
    var tagCountDownTimer: TagCountDownTimer? = null
    var chatBottomHelper: ChatBottomHelper? = null
    var audioRecorder: WavAudioRecorder? = null
    var audioFileUri: Uri? = null
    var recordingStartTime: Long = 0
    var recordingDuration: Int = 0
    var isRecording: Boolean = false
    var pendingText: String? = null
    var inputText: String = ""

    var handler: Handler? = null

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper, so refreshBottomView always runs on the UI thread, whichever
     * thread sends the message.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    /**
     * Scrolls to the message if it is loaded. Otherwise, when allowed, it fetches the transcript
     * once and retries with fetching off, so a missing message cannot trigger repeated fetches.
     */
    fun scrollToMessage(message: Message, fetchFromRemoteIfNotExists: Boolean, offset: Int? = null) {
        // With no layout manager both bounds fall back to 0, so only position 0 counts as visible.
        val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition().orZero()
        val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition().orZero()
        // Messages with a unique ID are found by it, others by id. A result of -1 means the
        // message is not in the loaded list.
        val pos = if (message.uniqueID.isNotNullOrEmpty()) chatViewModel.getMessagePositionUID(message.uniqueID) else chatViewModel.getMessagePositionById(message.id)
        if (pos != -1) {
            // The fetch success path sets editingMessage to the message it fetched, and finding
            // that message clears it here.
            if (editingMessage?.id == message.id) {
                editingMessage = null
            }
            // When the message is already fully visible, only its holder is redrawn and no scroll
            // happens.
            if (pos in firstVisibleItem..lastVisibleItem) {
                refreshMessageHolder(pos)
            } else {
                scrollPosition = pos
                chatViewHolder.chatRecyclerView.smoothScrollToMessage(pos, offset, offset == null) { refreshMessageHolder(pos) }
            }
        } else if (fetchFromRemoteIfNotExists) {
            newMessageLayout.show()
            val chatId = chat?.chid
            if (chatId != null) {
                // Fetches the transcript around the message, then scrolls to it again without fetching
                chatViewModel.syncMessagesTranscript(chat?.convID, chat?.visitorid, chatId, chat?.rchatid, messageLocalID = message.uniqueID, messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.ScrollToMessage) { success ->
                    if (success) {
                        editingMessage = message
                        scrollToMessage(message, false)
                    } else {
                        // On failure the loading indicator is hidden and an error toast is shown,
                        // with no retry.
                        newMessageLayout.hide()
                        MobilistenUtil.showToast(R.string.error_message, 0)
                    }
                }
            }
        }
    }

    suspend fun waitForTriggerIfNeeded() {
        val triggerDetails = UtsHelper.getWaitingChatDetails(chatId)
        if (triggerDetails != null) {
            // Only one timeout job runs at a time, and calls made while it is active reuse it.
            if (coroutineJob?.isActive != true) {
                coroutineJob = lifecycleScope.launch {
                    // If no trigger arrives within 10 seconds, the bot's actions are marked
                    // Delayed and input is re-enabled.
                    delay(10_000)
                    chatViewModel.logDebugInfo(DebugInfo.Details(hashMapOf("type" to "bot_trigger_waiting_timed_out", "bot_id" to triggerDetails.botId, "bot_name" to triggerDetails.botName)))
                    triggerDetails.botId?.let {
                        UTSUtil.updateBotTriggeredActionsList(it, UTSUtil.ActionState.Delayed, UTSUtil.getCustomActions(it))
                    }
                    chatViewHolder.editText?.isEnabled = true
                    chatViewHolder.emptyLayout.alpha = 1.0f
                }
            }

            coroutineJob?.invokeOnCompletion {
                // it is null only when the job finished without being cancelled. A bot entry still
                // waiting at that point means the trigger never came.
                if (it == null && UtsHelper.getWaitingChatDetails(pendingChatId)?.botId != null) {
                    MobilistenUtil.showToast(R.string.error_message, 0)
                }
                UtsHelper.removeWaitingChatDetails(pendingChatId)
                // With no chat yet, the ids fall back to the placeholder and the list is cleared.
                if (chat == null) {
                    chatId2 = "temp_chid"
                    chatId = null
                    updateMessages(emptyList())
                }
            }
            if (chat == null) {
                updateMessages(emptyList())
            }
        } else {
            // With no waiting trigger, a chat opened by a trigger or bot loads directly and stays
            // scrolled to the bottom.
            if (arguments?.getBoolean("is_triggered_chat") == true || arguments?.getString("bot_id") != null) {
                isScrolledToBottom = true
                loadTriggeredChat(chatId)
            }
        }
    }

    fun showClearChatDialog() {
        val stringName = getString(R.string.confirmation_message)
        val colorSpan = ForegroundColorSpan(ThemeUtil.getAttrColor(context, android.R.attr.textColorPrimary))
        val spannablestring = SpannableStringBuilder(stringName)
        // The span covers the whole message so the dialog text uses the theme's primary text
        // colour.
        spannablestring.setSpan(colorSpan, 0, stringName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        MobilistenAlertDialog.show(context, message = spannablestring,
            positiveButtonText = getString(R.string.positive_button_text),
            onPositiveButtonClick = ::onEndChatConfirmed,
            negativeButtonTextColor = ThemeUtil.getAttrColor(context, R.attr.negativeButtonTextColor),
            negativeButtonText = getString(R.string.negative_button_text)
        )
    }

    override fun onFinish() {
        chatViewHolder.topLayout.visibility = View.GONE
    }
}
