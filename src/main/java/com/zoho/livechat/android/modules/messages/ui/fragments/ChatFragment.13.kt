package com.zoho.livechat.android.modules.messages.ui.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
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
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import utils.FontManager
import utils.TimeUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher,
    ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback,
    DepartmentCallback, ChatTimeoutCallback, TimerCallback {
    private var chatId: String? = null
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var chatViewHolder: ChatViewHolder
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null

    private var toolbar: Toolbar? = null

    private var inputViewHolder: TagCountDownTimer? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var lastReadTime: Long? = null
    private var lastTypingTime: Long = 0
    internal var retryCount = 0
    private var isTimerRunning = false
    private var timerHandler: RecordingTimerHandler? = null
    private var alertDialog: AlertDialog? = null
    private var draftText = ""

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whichever thread posts
     * the message.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onEmailTranscriptClick() {
        // Without a context the builder is null and every later step is skipped through safe
        // calls, so no dialog is shown.
        val builder = context?.let { MobilistenAlertDialog.createBuilder(it) }
        val linearLayout = LinearLayout(activity)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val input = EditText(activity)
        input.typeface = FontManager.getDefaultTypeface()
        val inputParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        inputParams.setMargins(
            FontManager.dpToPx(16f),
            FontManager.dpToPx(16f),
            FontManager.dpToPx(16f),
            0
        )
        input.layoutParams = inputParams
        // A saved draft, when present, pre-fills the field.
        if (ZohoLiveChat.Preferences.getDraft() != null) {
            setMessageText(input, ZohoLiveChat.Preferences.getDraft())
        }
        linearLayout.addView(input)

        builder?.setView(linearLayout)
        builder?.setTitle(ResourceIds.StringIds.email_transcript_title)
        builder?.setPositiveButton(ResourceIds.StringIds.email_transcript_send) { dialogInterface, which ->
            onEmailSubmit(input, this, dialogInterface, which)
        }
        val dialog = builder?.create()
        if (dialog != null) {
            // The dialog is dismissed only when the trimmed input is non-empty, so blank or
            // whitespace-only text leaves it open.
            MobilistenAlertDialog.setOnPositiveButtonClick(dialog) {
                if (input.text.toString().trim().isNotEmpty()) {
                    dialog.dismiss()
                }
            }
        }
        dialog?.setOnShowListener {
            setupInputDialog(dialog, this, linearLayout, input, it)
        }
        dialog?.show()
    }

    fun clearPendingMessage() {
        this.chatId = null
    }

    fun startVoiceRecording() {
        isRecording = true
        resetTypingState()
        lastReadTime = TimeUtil.currentTime()
        // The file name is built from lastReadTime, so a recording started at the same timestamp
        // reuses the existing file instead of creating a new one.
        val voiceNoteFile = File(ImageUtils.fileCache.getDirectory(), "Voice_note_$lastReadTime.mp3")
        if (!voiceNoteFile.exists()) {
            try {
                voiceNoteFile.createNewFile()
            } catch (ioe: IOException) {
                LiveChatUtil.log(ioe)
            }
        }
        attachmentUri = Uri.fromFile(voiceNoteFile)
        audioRecorder = WavAudioRecorder.create(this@ChatFragment.chatViewHolder.dateLayout, activity)
        val voiceRecordingPath: String = voiceNoteFile.absolutePath
        // The recorder gets its output path before prepare, and is enabled before start.
        val voiceRecorder = audioRecorder
        voiceRecorder?.setOutputFile(voiceRecordingPath)
        audioRecorder?.prepare()
        audioRecorder?.setRecordingEnabled(true)
        audioRecorder?.start()
    }

    fun collectDataFromViewModel() {
        // Each flow is collected in its own coroutine so one collector does not block another.
        // collectLatest cancels unfinished work for an older emission, so only the newest list is
        // submitted.
        lifecycleScope.launch {
            getViewModel().messagesStateFlow.collectLatest { messages ->
                messagesAdapter?.submitList(messages)
            }
        }

        lifecycleScope.launch {
            // The emitted value is ignored; any emission triggers a full rebind of the adapter.
            getViewModel().messagesSyncDataStateFlow.collectLatest {
                messagesAdapter?.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            getViewModel().messageDataTransferProgressStateFlow.collectLatest {
                messagesAdapter?.notifyDataSetChanged()
            }
        }

        collectEditOrReplyStates()
    }

    fun updateChat(salesIQChat: SalesIQChat) {
        acceptGdprConsent()
        startProactiveQuestion(salesIQChat)
    }

    fun resetRecordingState() {
        lastTypingTime = 0
        isTimerRunning = false
        // Drops queued messages with what == 0, so no pending timer tick fires after the reset.
        timerHandler?.removeMessages(0)
    }

    fun collectEditOrReplyStates() {
        // The bottom view is refreshed whenever either the reply target or the message being
        // edited changes.
        lifecycleScope.launch {
            getViewModel().replyMessageUId.collectLatest {
                refreshBottomView()
            }
        }

        lifecycleScope.launch {
            getViewModel().currentEditMessage.collectLatest {
                refreshBottomView()
            }
        }
    }

    companion object
}
