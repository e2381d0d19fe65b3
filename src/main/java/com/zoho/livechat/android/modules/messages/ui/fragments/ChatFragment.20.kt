package com.zoho.livechat.android.modules.messages.ui.fragments

import render.MessageRenderer
import util.StreamReader
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chatview.ChatViewHolder
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageScrollHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import core.FontManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import core.TimeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.launch
import app.chat.form.FormMessageSender
import java.util.Timer
import java.util.TimerTask
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    var chatTitle: String = ""
    var chatId: String? = null
    private lateinit var lazyValue: Lazy<MessageActionsBottomSheet>
    lateinit var chatViewModel: ChatViewModel
    lateinit var chatViewHolder: ChatViewHolder
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null

    private lateinit var isFlagSet: Lazy<Boolean>
    private lateinit var loadMessagesDialogView: Lazy<ConstraintLayout>
    var isFirstLoad: Boolean? = null
    var chat: SalesIQChat? = null

    var actionBar: ActionBar? = null
    var toolbar: Toolbar? = null
    var handler: Handler? = null

    var audioRecorder: WavAudioRecorder? = null
    var isRecording: Boolean = false
    var pendingCount = 0
    private lateinit var helper: Lazy<MessageScrollHelper>
    val pageIndex = 0
    var lastTypingTime = 0L
    var isSending: Boolean? = null
    var isTimerRunning = false
    var isPending = false
    var chatId2: String? = null
    var departmentId: String? = null
    var draftText: String? = null

    var requestCode = 0

    lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>

    companion object

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whichever thread posts.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }
    override fun onTypingStateChanged(text: String, more: Boolean) {
        if (FontManager.isNetworkAvailable()) {
            if (chatViewHolder.inputField != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            }

            val timestamp = TimeUtil.currentTime()
            val msg: Message? = MessagesUtil.createMessage(
                chat, text, timestamp, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(), "",
                Message.Type.Text, Message.Status.Sending
            )
            if (msg != null) {
                // The second argument is true only when the list shows its first item.
                chatViewModel.addMessageAsync(msg, getFirstVisibleIndex() == 0)
            }
            val pro_chid = FontManager.getPreferences()?.getString("proactive_chid", null)
            // The proactive chat is used only when its id is stored and the proactive form context
            // has started.
            var c: SalesIQChat? = if (pro_chid == null || !LiveChatUtil.isProActiveFormContextStarted()) null else LiveChatUtil.getChat(pro_chid)

            // Fallback order: proactive chat, then "temp_chid", then chatId2 or
            // "trigger_temp_chid" when chatId2 is null.
            if (c == null) c = LiveChatUtil.getChat("temp_chid")
            if (c == null) c = LiveChatUtil.getChat(chatId2?:"trigger_temp_chid")

            // Nothing is sent unless a message with an id was created; the flag is passed as the
            // text "true" or "false".
            val formMessageSender: FormMessageSender? = msg?.id?.let { FormMessageSender(c, LiveChatUtil.getAVUID(), more.toString(), it) }
            formMessageSender?.setListener(this)
            formMessageSender?.start()
        } else {
            Toast.makeText(context, R.string.mobilisten_mobilisten_internet_not_available_message, Toast.LENGTH_SHORT).show()
        }
    }

    fun hasMessages(): Boolean {
        val c = messagesAdapter
        return StreamReader.nullToZero(c?.messages?.size) > 0
    }

    fun updateTitle() {
        // A null or empty configured title falls back to the default string.
        if (ZohoSalesIQ.Chat.getTitle().isNullOrEmpty()) {
            actionBar?.setTitle(R.string.mobilisten_mobilisten_chat_default_title)
        } else {
            actionBar?.setTitle(ZohoSalesIQ.Chat.getTitle())
        }
    }


    override fun onImageLoaded(imageView: ImageView, message: Message) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            val target: ImageViewerFragment
            val firstVisibleIndex = getFirstVisibleIndex()
            // Captured before the viewer opens, so the banner decision after closing uses the
            // scroll state at open time.
            val isFirstItemVisible = firstVisibleIndex == 0

            target = ImageViewerFragment().also { fragment ->
                fragment.setOnDestroyViewCallback {
                    chatViewHolder.rootLayout.setPadding(0, 0, 0, 0)
                    // Posted so the banner check runs after the padding reset has been laid out.
                    chatViewHolder.rootLayout.post {
                        if(isFirstItemVisible)
                            showNewMessageBanner()
                    }
                }
            }
            val bundle = Bundle()
            bundle.putString("chat_id", chat?.chid)
            bundle.putString("message_id", message.id)
            // Server time is preferred; a zero or negative value falls back to the client time.
            val messageTime = if (message.serverTime > 0) message.serverTime else message.clientTime
            bundle.putLong("time", messageTime)
            val sender = message.sender
            // Senders whose id contains "$" get the localized display name instead of a formatted
            // one.
            if (sender != null && sender.contains("$") && context != null) {
                val resources = context?.resources
                if (resources != null) {
                    val cdisay = resources.getString(R.string.mobilisten_mobilisten_cdisay)
                    bundle.putString("display_name", cdisay)
                }
            } else {
                val displayName = MessageRenderer.getInstance().format(message.displayName)
                bundle.putString("display_name", displayName.toString())
            }
            message.attachment?.fileName?.let {
                bundle.putString("file_name", it)
            }
            target.setArguments(bundle)
            activity?.let { act ->
                act.supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.chat_fragment_container, target, ImageViewerFragment::class.java.name)
                    .addToBackStack(ImageViewerFragment::class.java.name)
                    .commit()
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    /**
     * Each Lazy wrapper is lateinit: reading these before assignment throws, and the value is
     * computed once on first access.
     */
    fun isFlagSet() = isFlagSet.value

    val newMessageLayout: ConstraintLayout
        get() = loadMessagesDialogView.value

    val messageActionsSheet: MessageActionsBottomSheet
        get() = lazyValue.value

    val chatHelper: MessageScrollHelper
        get() = helper.value

    fun reloadChat() {
        checkChatConsent(LiveChatUtil.getChat(chatId2).also { chat = it }, LiveChatUtil.getChatConsentConfig())
    }

    fun setMessageText(messageEditText: EditText, text: String) {
        messageEditText.apply {
            setText(text)
            // Moves the cursor to the end of the new text.
            setSelection(length())
        }
        // Refreshes the send button for the text just set.
        updateSendButton(false)
    }

    override fun onCancelled() {
        chatViewHolder.infoText.setText(resources.getString(R.string.mobilisten_mobilisten_chat_queued_ended))
        // The queue restarts from now and is synced before the delayed timer reads it.
        chat?.queueStartTime=TimeUtil.currentTime()
        CursorUtility.syncConversation(chat)
        // The timer thread is not the UI thread, hence runOnUiThread; the restart is delayed by
        // 2000 ms.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (activity != null && chat != null) activity?.runOnUiThread {
                    val queueStartTime = chat!!.queueStartTime
                    val position = chat!!.queuePosition
                    // Queue duration is queueEndTime times queuePosition, e.g. 30 × 3 = 90.
                    val endTime = LiveChatUtil.getInteger(chat!!.queueEndTime * position)
                    startQueueTimer(queueStartTime, endTime.toInt())
                }
            }
        }, 2000)
    }

    fun resetChat() {
        // Removing "question" keeps a reset chat from reusing the initial question argument.
        arguments?.remove("question")
        chat = null
        chatId2 = "temp_chid"
        chatId = null
        updateMessages(emptyList())

    }


    fun updateSendButton(isDisabled: Boolean = false) {
        // Skips all button updates while a start-chat screen waits for the chat-opening call (null
        // counts as still in progress), a chat exists and no messages are loaded yet.
        if (isFromStartChat() && chatViewModel.isChatOpeningApiInProgress != false && chat != null
            && chatViewModel.messagesStateFlow.value.isNullOrEmpty()
            && chatViewModel.messagesStateFlow.value?.firstOrNull()?.meta?.isFormMessage != true
        ) return

        // Null isFirstLoad means neither branch below has run yet, so the listener block further
        // down is applied unconditionally on this first pass.
        val isInitialRender = isFirstLoad==null
        val hasPendingEdit = hasPendingEdit()
        val isSendEnabled = computeSendEnabled()
        val isFormSubmittable = isFormSubmittable()

        // isSending records that the send icon is already shown, so it is only recoloured when
        // switching into the submittable state.
        if (isFormSubmittable) {
            isFirstLoad = false
            if (isSending != true) {
                chatViewHolder.bannerImage.setImageResource(R.drawable.mobilisten_send)
                context?.let {
                    val colorRes = if (isSendEnabled) R.attr.mobilisten_blue else R.attr.mobilisten_blue_disabled
                    chatViewHolder.bannerImage.drawable.setColorFilter(
                        PorterDuffColorFilter(ThemeUtil.getColor(it, colorRes), PorterDuff.Mode.SRC_ATOP)
                    )
                }
                isSending = true
            }
        } else {
            isSending=false
            // The disabled icon is redrawn only when leaving the submittable state or on the first
            // call, not on every keystroke.
            if (isFirstLoad != true) {
                context?.let {
                    chatViewHolder.bannerImage.setImageDrawable(
                        LiveChatUtil.changeDrawableColor(
                            it,
                            R.drawable.mobilisten_send_disabled,
                            ThemeUtil.getColor(it,R.attr.mobilisten_light_grayish_blue)
                        )
                    )

                }
            }
            isFirstLoad=true
        }


        // Enabled when the form can be submitted with sending allowed, or when an edit is pending;
        // isDisabled overrides both.
        val isEnabledStateChanged = (isFormSubmittable && isSendEnabled && !isDisabled) || (hasPendingEdit && !isDisabled)
        if (isEnabledStateChanged) {
            // Listeners are reattached only on a state change or the first render, which avoids
            // resetting the ripple background on every text change.
            if (!chatViewHolder.bannerLayout.hasOnClickListeners() || isInitialRender) {
                chatViewHolder.bannerLayout.setOnClickListener(this)
                chatViewHolder.bannerLayout.setOnTouchListener(this)
                LiveChatUtil.applySelectableItemBackground(chatViewHolder.bannerLayout)
                chatViewHolder.bannerImage.setAlpha(1F)

            }
        } else {
            if (chatViewHolder.bannerLayout.hasOnClickListeners() || isInitialRender) {
                chatViewHolder.bannerLayout.setOnClickListener(null)
                chatViewHolder.bannerLayout.setOnTouchListener(null)
                chatViewHolder.bannerLayout.setBackgroundResource(0)
                // The dimmed alpha marks the button as inactive while its listeners are removed.
                chatViewHolder.bannerImage.setAlpha(0.52F)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        if (activity != null) {
            // Stays null unless the host is an AppCompatActivity, which skips the styling below.
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
        }
        toolbar = (activity as? ChatActivity)?.toolbar
        actionBar?.let {
            if (context != null)
                it.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtil.getColor(
                            context,
                            R.attr.mobilisten_window_background
                        )
                    )
                )
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.subtitle = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled when the fragment is
        // destroyed; the requestCode parameter shadows the field.
        lifecycleScope.launch {
            handleActivityResult(requestCode)
        }
    }
}
