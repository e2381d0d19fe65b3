package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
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
import chatview.TickCountDownTimer
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import editTime.LocalBroadcastHelper
import extensions.isNotNullAndEmpty
import extensions.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import results.SalesIQResult
import utils.FontManager

/**
 * Fragment for displaying chat messages.
 */
internal class ChatFragment : LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {

    companion object {
        internal var pendingCode: Int? = null
    }

    class MessageWithOffset(
        val message: Message,
        val offset: Int,
    )

    private var coroutineJob: Job? = null

    private var anchorView: View? = null

    private var globalLayoutListenerAttached = false

    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Does nothing until the list has a layout manager.
            layoutManager?.let { manager ->

                val firstVisible = manager.findFirstVisibleItemPosition()
                LiveChatUtil.log("ChatFragment firstVisible:$firstVisible ${ChatViewModel.unreadCountWhileRendering} ${ChatViewModel.canEnableUnreadViews}")
                // The unread count badge appears only when the list is scrolled past its first
                // item and unread messages were counted while rendering; otherwise it shows with
                // zero, if unread views are enabled.
                if (firstVisible > 0 && ChatViewModel.unreadCountWhileRendering > 0) {
                    chatViewHolder.showDownScrollViewWithCount(ChatViewModel.unreadCountWhileRendering)
                } else if (ChatViewModel.canEnableUnreadViews) {
                    chatViewHolder.showDownScrollViewWithCount(0)
                }
            }
        }

    private val chatReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {}
        }

    private lateinit var chatModel: ChatViewModel

    var layoutManager: LinearLayoutManager? = null

    var messagesAdapter: MessagesAdapter? = null

    private var actionBar: ActionBar? = null

    private var toolbar: Toolbar? = null
    private var handler: Handler? = null

    private var draftText: String = ""

    var chatInputHelper: TickCountDownTimer? = null
    var inputViewHolder: TagCountDownTimer? = null

    lateinit var chatViewHolder: ChatViewHolder

    var audioRecorder: WavAudioRecorder? = null

    private var fileUri: Uri? = null

    private var pendingCount: Int = 0
    private var lastTypingTime = 0L
    private var retryCount = 0

    private var timerHandler: RecordingTimerHandler? = null

    private var alertDialog: AlertDialog? = null

    lateinit var filePickerLauncher: ActivityResultLauncher<Intent>

    private var chatId2: String? = null
    private var chatId: String? = null
    private var departmentId: String? = null
    private var departmentName: String? = null
    /**
     * With no synchronization, this must only be read from one thread.
     */
    private val lazyValue =
        lazy(LazyThreadSafetyMode.NONE) {
            UiHandler()
        }

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whatever thread sends
     * the message. Every message triggers the same refresh.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Scoped to the activity, so the view model is shared with its other fragments and
        // survives fragment recreation.
        setViewModel(ViewModelProvider(requireActivity())[ChatViewModel::class.java])

        if (activity != null) {
            // Paired with the unregister call in onDestroyView.
            LocalBroadcastHelper
                .getInstance(requireActivity())
                .registerReceiver(
                    chatReceiver,
                    IntentFilter("receivelivechat"),
                )
        }
        val view = inflater.inflate(ResourceIds.LayoutIds.driverOperationGuidelines, container, false)
        chatViewHolder = ChatViewHolder(view)

        chatViewHolder.inputField?.setOnFocusChangeListener { _, _ -> }

        chatViewHolder.inputField?.setOnClickListener { }

        if (arguments != null) {
            chatId2 = arguments?.getString("chid", null)
            // Falls back to the acknowledgement key when no conversation id was passed.
            chatId = arguments?.getString("convID", null) ?: arguments?.getString("acknowledgement_key", null)
            departmentId = arguments?.getString("department_id", null)
            departmentName = arguments?.getString("department_name", null)
            // Stored in the companion, so the value is shared by every instance and outlives this
            // fragment. Defaults to 0 when the key is absent.
            pendingCode = arguments?.getInt("unreadCount", 0)

            if (chatId.isNotNullAndEmpty()) {
                val isTriggeredChat = arguments?.getBoolean("is_triggered_chat") == true
                if (isTriggeredChat) {
                    val safeChatId = chatId
                    // Prefers the chid, then the conversation id, then a fixed placeholder.
                    val effectiveChId = chatId2 ?: safeChatId ?: "trigger_temp_chid"
                    getChatViewModel().setAndRefreshCurrentConversationData(safeChatId, effectiveChId)
                }

                if (arguments?.getBoolean("initiate_trigger_api", false) == true) {
                    // Tied to the fragment lifecycle, so the call is cancelled if the fragment is
                    // destroyed first.
                    lifecycleScope.launch {
                        val isWidgetInteraction = arguments?.getBoolean("is_widget_interaction", false).orFalse()
                        val result = getChatViewModel().initiateTriggerApi(chatId!!, isWidgetInteraction = isWidgetInteraction)
                        if (!result.isSuccess()) {
                            val error = result.error as SalesIQResult.Error

                            // An error message is shown only when the waiting chat has a bot id.
                            // The server message is preferred over the default text.
                            UtsHelper.getWaitingChatDetails(getPendingChatId())?.botId?.let {
                                if (error.message.isNotNullAndEmpty()) {
                                    MobilistenUtil.showMessage(error.message!!)
                                } else {
                                    MobilistenUtil.showMessageFromResource(ResourceIds.StringIds.defaultErrorMessage)
                                }
                            }
                            // On failure the screen resets to an empty, editable chat. The message
                            // job is cancelled and the list is cleared, so no stale messages stay
                            // visible.
                            chatId2 = "temp_chid"
                            chatId = null
                            chatViewHolder.inputField?.isEnabled = true
                            chatViewHolder.emptyLayout.alpha = 1f
                            coroutineJob?.cancel()
                            updateMessages(emptyList())
                        }
                    }
                }
            }

            // Runs only when arguments were supplied. The list is set up only after
            // waitForTriggerIfNeeded returns, so it uses the id current at that point.
            lifecycleScope.launch {
                waitForTriggerIfNeeded()
                initializeRecyclerView(getPendingChatId(), chatId2)
                scrollToLatest()
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag ensures only a listener that was actually attached gets removed.
        if (globalLayoutListenerAttached) {
            chatViewHolder.messageList.viewTreeObserver
                .removeOnGlobalLayoutListener(
                    globalLayoutListener,
                )
            globalLayoutListenerAttached = false
        }

        FontManager.setChatOpen(false, "temp_chid")
        // Uses the application scope so the cleanup still runs after this fragment is gone.
        MobilistenCoroutine.applicationScope.launch {
            if (!LiveChatUtil.isConversationAllowedFromSalesIQ()) {
                val chat = LiveChatUtil.getChat(getPendingQuestion())

                // A conversation is deleted only if it exists with status 3 or 4, and only when
                // conversations are not allowed from SalesIQ.
                if ((chat != null) && (chat.status == 4 || chat.status == 3)) {
                    CursorUtility.deleteConversation(MobilistenInitProvider.applicationContext()?.contentResolver, chat.visitorid, chat.chid, true, false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops message collection once the view is gone.
        coroutineJob?.cancel()
        if (activity != null) {
            LocalBroadcastHelper
                .getInstance(requireActivity())
                .unregisterReceiver(chatReceiver)
        }
    }
}
