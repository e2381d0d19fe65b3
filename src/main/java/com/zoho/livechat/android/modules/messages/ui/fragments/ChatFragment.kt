package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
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
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.ItemMessageLoadingDialogBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageItemTouchHelper
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageScrollHelper
import com.zoho.livechat.android.modules.messages.ui.helpers.MessagesRecyclerItemTouchHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.I0_2
import kotlinx.coroutines.launch

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    companion object {
        const val MODE_REPLY = 1
        const val MODE_EDIT = 2
        /**
         * Lives in the companion object, so one value is shared by every ChatFragment instance in
         * the process.
         */
        var currentMode: Int? = null

        private fun showMessageWithResource(fragment: ChatFragment, stringValue: String?, intValue: Int?) {
            fragment.showMessage(stringValue, intValue)
        }

        private fun restoreMessageText(fragment: ChatFragment, stringValue: String?, dialogInterface: DialogInterface) {
            // Text is only restored while no action view is shown.
            if (fragment.actionView == null) {
                val viewHolder = fragment.chatViewHolder
                val messageInput = viewHolder.msgEditText
                fragment.setMessageText(messageInput, stringValue)
            }
        }

        private fun onMessageFocusChange(fragment: ChatFragment, v: View?, hasFocus: Boolean) {
            // Gaining focus refreshes the chat only once a layout manager exists.
            if (hasFocus && fragment.layoutManager != null) {
                fragment.refreshChatIfEmpty()
            }
        }

        @SensorsDataInstrumented
        private fun onCloseMessageActionClick(viewHolder: ChatViewHolder, fragment: ChatFragment, view: View) {
            viewHolder.messageActionContainer.elevation = 0.0f
            fragment.hideMessageActionView()
            fragment.applyMessageActionPercentage(0.0f)
            // The edit-state check runs before resetMessageActionState, so it still sees the
            // message that was being edited.
            viewHolder.sendActionLayout.visibility = View.VISIBLE
            // Leaving edit mode puts the message's original text back into the input field
            if (fragment.getViewModel().currentEditMessage.value != null) {
                val messageInput = fragment.chatViewHolder.msgEditText
                messageInput.setText(fragment.getViewModel().originalMessageContent.value.toString())
                // Moving the selection to the text's length puts the cursor after the restored
                // text.
                messageInput.setSelection(messageInput.length())
            }
            fragment.getViewModel().resetMessageActionState()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun updateTimeRange(fragment: ChatFragment, startTime: Long, endTime: Int) {
            fragment.startQueueTimer(startTime, endTime)
        }
    }

    /**
     * Evaluates to 3600.
     */
    private val requestCode = 3000 + 600
    private var chatTitle: String? = null
    private val gson by lazy {
        Gson()
    }
    private var chatClosed = false
    private var departmentName: String? = null
    private var globalLayoutListenerAttached = false
    /**
     * Launchers are registered in property initializers because AndroidX requires
     * registerForActivityResult before the fragment reaches CREATED; registering later throws.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            handleCameraPermissionResult(this, granted)
        }
    private var errorCode: Int? = null
    private var lastLineState: Int? = null
    private var chatId: String? = null
    private var isScrolledToBottom = false
    private var pendingMessage: Message? = null
    private var isBotActive = false
    private var isAgentTyping: Boolean = false
    private var isEditMode: Boolean = false
    private lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var isFirstLoad: Boolean? = null
    private var chat: SalesIQChat? = null
    private var isDraftSaved: Boolean = false
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var timeoutHandler: Handler? = null
    private var draftText: String = ""
    private var chatInputHelper: TickCountDownTimer? = null
    private var attachmentState: ChatBottomHelper? = null
    private var inputViewHolder: TagCountDownTimer? = null
    private var chid: String? = null
    private var editingMessage: Message? = null
    private var scrollPosition: Int? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var pendingCount: Int = 0
    private var pageIndex: Int = 0
    private var lastReadTime: Long? = null
    private var lastTypingTime : Long = 0L
    private var retryCount = 0
    private var isSending: Boolean? = null
    private var clickListenerSet = false
    private var isTimerRunning = false
    private var timerHandler: RecordingTimerHandler? = null
    private var alertDialog: AlertDialog? = null
    private var chatId2: String? = null
    private var departmentId: String? = null
    private var coroutineJob: I0_2? = null
    private var actionView: View? = null
    private lateinit var chatViewModel: ChatViewModel

    /**
     * The bottom sheet is built on first use and then reused.
     */
    private val messageActionsBottomSheetView by lazy {
        MessageActionsBottomSheet(createMessageActionsCallback(this))
    }
    class MessageOffset(
        val message: Message,
        val offset: Int
    )
    private var bottomViewHidden = true
    private var scrollListener = ChatState()

    private var filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleFilePickerResult(this, result)
        }

    private var isFileUploading = true

    private val filePickerLauncher2 =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted: Boolean ->
            handleFilePickerPermissionResult(this, granted)
        }
    /**
     * One stored instance is required, since ViewTreeObserver removes a global layout listener
     * only by the same reference that was added.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustLastVisibleMessagePadding(this)
    }

    private val messageItemTouchHelper by lazy {
        MessageItemTouchHelper(
            MessagesRecyclerItemTouchHelper(
                0,
                if (MobilistenUtil.isRightToLeft()) 4 else 8,
                this::onMessageSwiped
            )
        )
    }

    /**
     * Lazy caches its first result, so if this is first read while no context is attached it stays
     * null for this instance.
     */
    private val slideUpAnimation: Animation? by lazy {
        if (context != null) AnimationUtils.loadAnimation(context, R.anim.slide_up) else null
    }

    /**
     * As with slideUpAnimation, a first read without a context leaves it null for good.
     */
    private val slideDownAnimation: Animation? by lazy {
        if (context != null) AnimationUtils.loadAnimation(context, R.anim.slide_down) else null
    }

    private val mobilistenBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Work is launched in the fragment's lifecycleScope, so it runs on the main thread and
            // is cancelled once the fragment is destroyed.
            lifecycleScope.launch {
                handleMobilistenBroadcast(intent)
            }
        }
    }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(this, result)
        }

    private val externalActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleExternalActivityResult(this, result)
        }

    /**
     * Read once per fragment instance; later changes to this value are not picked up.
     */
    private val visitorWmsId by lazy {
        MobilistenUtil.getVisitorWmsId()
    }

    /**
     * Cached on first access, like the visitor id.
     */
    private val isFileSharingEnabled by lazy {
        MobilistenUtil.isFileSharingEnabled()
    }

    /**
     * Cached on first access, so a change during the fragment's life has no effect here.
     */
    private val isVoiceMessageEnabled by lazy {
        MobilistenUtil.isVoiceMessageEnabled()
    }

    private var scrollToBottomOnLoad = true

    private val messageScrollDataHelper by lazy {
        MessageScrollHelper()
    }

    // Inflates the loading dialog once and attaches it on top of the fragment's root view
    private val loadMessagesDialogView: ConstraintLayout by lazy {
        // If the fragment's view is null or not a ViewGroup, the dialog is inflated without a
        // parent and never attached, so first access must come after the view exists.
        val binding = ItemMessageLoadingDialogBinding.inflate(layoutInflater, view as? ViewGroup, false)
        // The container's layout background must be a GradientDrawable, or this cast throws.
        val drawable = binding.loadingDialogContainer.background as GradientDrawable
        drawable.setColor(ThemeUtil.getAttributeColor(context, R.attr.loading_dialog_background_color))
        binding.loadingDialogContainer.background = drawable
        binding.root.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.loading_dialog_overlay_color, context?.theme)
        )
        val root = binding.root
        (view as? ViewGroup)?.addView(root)
        root
    }

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whichever thread posts
     * the message.
     */
    private inner class UiHandler : Handler(Looper.getMainLooper()) {

        /**
         * Every message, whatever its what value, triggers the same refresh.
         */
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }

    }
}
