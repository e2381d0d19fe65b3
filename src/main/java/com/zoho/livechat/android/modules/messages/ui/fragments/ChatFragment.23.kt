package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ChatCleanupUtil
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.DepartmentCallback
import chat.callback.ChatViewCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.InputCountDownTimer
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import config.FontManager
import theme.DrawableUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {
    var layoutManager: LinearLayoutManager? = null
    lateinit var chatViewHolder: ChatViewHolder
    var messagesAdapter: MessagesAdapter? = null
    var chat: SalesIQChat? = null
    var actionBar: ActionBar? = null
    
    var handler : Handler?=null

    var chatInputHelper: TickCountDownTimer? = null
    var attachmentState: TagCountDownTimer? = null
    var inputViewHolder: InputCountDownTimer? = null

    var audioRecorder: WavAudioRecorder? =null
    var attachmentUri: Uri? = null
    private var pendingCount: Int =0
    private var pageIndex : Int=0
    var lastReadTime: Long? = null

    private lateinit var filePickerLauncher2: ActivityResultLauncher<String>
    private var isTimerRunning: Boolean =false

    private var timerHandler: TimerHandler? = null
    var draftText: String = ""
    private lateinit var messageScrollDataHelper: Lazy<MessageScrollDataHelper>
    private lateinit var animationQueue: Lazy<Animation>
    var errorCode: Int?=null
    private var lastLineState: Int?= null

    companion object

    // A message together with its scroll offset.
    class MessageOffset(val message: Message, val offset: Int)

    // Refreshes the bottom view on the main thread whenever a message arrives.
    inner class BottomViewRefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        } else if (itemId == R.id.d7) {
            return true
        } else if (itemId == 1) {
            onKeyboardHidden()
            return true
        } else if (itemId == 2) {
            // The chat is resolved lazily from the arguments, and convID takes precedence over
            // chid. The clear dialog opens only if a chat is found.
            if (chat == null) {
                val chatId: String? = arguments?.getString("chid", null)
                val convId: String? = arguments?.getString("convID", null)
                chat = if (convId != null) {
                    LiveChatUtil.getChatFromConvID(convId)
                } else {
                    LiveChatUtil.getChat(chatId)
                }
            }

            chat?.let {
                showClearChatDialog()
            }
            return true
        } else {
            return false
        }
    }
    override fun onPause() {
        super.onPause()
        LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
        chatViewHolder.inputField.clearFocus()
       FontManager.putBoolean(false,"temp_chid")

        // The chat id is remembered only while status is 2.
        if (chat?.status == 2) {
           FontManager.pausedChatId = chat?.chid
        }
        // Each timer may not exist yet, so each is null-checked before it is cancelled on pause.
        if (this.inputViewHolder != null) {
            this.inputViewHolder!!.cancel()
        }
        if (this.chatInputHelper != null) {
            this.chatInputHelper?.cancel()
        }
        if (attachmentState != null) {
            attachmentState?.cancel()
        }
        // The draft is saved on every pause, before ChatCleanupUtil.release runs.
        saveDraft()
         ChatCleanupUtil.release()
    }

    override fun onResume() {
        super.onResume()
        doOnResume()

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateSendButton(isInputHidden())
        if (!LiveChatAdapter.isConnected()) {
            // onTextChangedAction runs on the Default dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.Default) {
                onTextChangedAction()
            }
        } else if (chat?.status == 2 && draftText.isEmpty()) {
            // Removing before sending leaves at most one queued message with what 0, so a burst of
            // keystrokes collapses into one refresh.
            handler?.let{
                it.removeMessages(0)
                it.sendEmptyMessage(0)
            }
        }
        val size: Int = chatViewHolder.inputField.lineCount

        // Check if input field size has changed
        if(errorCode==null || (size != errorCode)){
            // Scroll again when the list was at the first visible index
            if (lastLineState == 0) {
                resetScrollPosition()
            }
        }

        // Remember the line count and first visible index for the next change
        errorCode = size
        lastLineState = getFirstVisibleIndex()
    }


    override fun onTick(time: Int) {
        // Nothing is shown while timerEndTime is 0.
        if (chat != null && chat!!.timerEndTime != 0) {
            val minutes = getFirstVisibleIndex()

            // This must be evaluated before topLayout is made visible, or the visibility test
            // would always fail once the layout is shown.
            val hasMessageListPaging = minutes==0 && chatViewHolder.topLayout.visibility!=View.VISIBLE

            chatViewHolder.topLayout.visibility = View.VISIBLE

            val resText: String = resources.getString(R.string.B2)
            // The index comes from the unformatted template. Text before the placeholder keeps its
            // length after formatting, so the span starts at the inserted time and runs to the
            // end.
            val index: Int = resText.indexOf("%1\$s")
            val sequence: CharSequence = String.format(resText, time.toString())
            val spannableString = SpannableString(sequence)
            val color: Int =  DrawableUtil.getThemeColor(chatViewHolder.rootLayout.context, R.attr.Lm)
            spannableString.setSpan(ForegroundColorSpan(color), index, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            chatViewHolder.titleText.text = spannableString

            if(hasMessageListPaging){
                resetScrollPosition()
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Recording gestures apply only while the input is blank. Otherwise false is returned so
        // the touch reaches the view normally.
        if (isInputBlank()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Without the record permission, a rationale dialog or a permission request is
                    // shown instead. The event is consumed, and no recording starts.
                    if (activity != null && ContextCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        ) {
                        if (PermissionUtil.shouldShowRationale(Manifest.permission.RECORD_AUDIO)) {
                            val dialog = PermissionUtil.showPermissionDialog(activity, 305,resources.getString(R.string.H3))
                            dialog.setOnDismissListener {di ->
                                onInputDialogDismiss(this, di)
                            }
                        } else {
                            filePickerLauncher2.launch(Manifest.permission.RECORD_AUDIO)
                        }
                        return true
                    } else {
                        chatViewHolder.overlayLayout.visibility = View.VISIBLE
                        chatViewHolder.closeIcon.setColorFilter(
                            ThemeUtil.getAttributeColor(chatViewHolder.closeIcon.context, R.attr.Fl), android.graphics.PorterDuff.Mode.SRC_ATOP)
                        chatViewHolder.emptyLayout.visibility = View.INVISIBLE
                        // The start X is kept so later moves can measure the slide distance. The
                        // cancel threshold is a quarter of the screen width.
                        this.pendingCount = event.rawX.toInt()
                        this.pageIndex = FontManager.getScreenWidth()/4
                        startVoiceRecording()
                        return true
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    // isRecording is read before stopRecording, so the send decision reflects the
                    // state before the recording stopped.
                    val v : Boolean = isRecording
                    stopRecording()
                    if (v && getPageIndex() >= 1) {
                        if (chat?.status == 4) {
                            resetViewsAfterAnimation()
                            hideKeyboard()
                            return true
                        } else {
                            var file: File? = null
                            // The file is built only when the URI has a path. Scanning registers
                            // it with the media store.
                            if (attachmentUri?.getPath() != null) {
                                file = File(attachmentUri?.getPath())
                            }
                            if (attachmentUri?.getPath() != null) {
                                MediaScannerConnection.scanFile(activity, arrayOf(
                                    file?.getAbsolutePath()), null
                                ) { _, _ -> }
                            }
                            val mimetype: String = MobilistenUtil.FileUtil.getMimeType(attachmentUri)
                            var filename: String = ImageUtils.getFileNameFromUri(attachmentUri)
                            // The name is cut at the last underscore. For example, "voice_12.wav"
                            // becomes "voice.mp3", while a name with no underscore keeps its full
                            // text, so "clip.wav" becomes "clip.wav.mp3".
                            var indexOfUnderscore: Int = filename.lastIndexOf("_")
                            if (indexOfUnderscore < 0) {
                                indexOfUnderscore = filename.length
                            }
                            var substring: String = filename.substring(0, indexOfUnderscore)
                            substring = "$substring.mp3"
                            try {
                                var fileToSend: File? = null
                                if (file != null) {
                                    // The destination sits beside the recording, under the name
                                    // read from the URI. Once file is set, fileToSend is non-null
                                    // even if the rename is skipped, unless createNewFile throws.
                                    val destFile = File("${file.parentFile?.absolutePath}/$filename")
                                    destFile.createNewFile()
                                    if (file.exists()) {
                                        file.renameTo(destFile)
                                    }
                                    fileToSend = destFile
                                }
                                // When no file could be built, the size passed is 0.
                                shareFile(null, fileToSend, mimetype, fileToSend?.length() ?: 0L, substring, this.lastReadTime, true)
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                        }
                    }
                    hideKeyboard()
                    resetViewsAfterAnimation()
                }
                MotionEvent.ACTION_UP -> {
                    // isRecording is captured before stopRecording, as in the cancel branch.
                    val v : Boolean = isRecording
                    stopRecording()
                    if (v && getPageIndex() >= 1) {
                        if (chat?.status == 4) {
                            resetViewsAfterAnimation()
                            hideKeyboard()
                            return true
                        } else {
                            var file: File? = null
                            if (attachmentUri?.getPath() != null) {
                                file = File(attachmentUri?.getPath())
                            }
                            if (attachmentUri?.getPath() != null) {
                                MediaScannerConnection.scanFile(activity, arrayOf(
                                    file?.getAbsolutePath()), null
                                ) { _, _ -> }
                            }
                            val mimetype: String = MobilistenUtil.FileUtil.getMimeType(attachmentUri)
                            var filename: String = ImageUtils.getFileNameFromUri(attachmentUri)
                            // The display name follows the same underscore rule as the cancel
                            // branch: "a_b.wav" gives "a.mp3".
                            var indexOfUnderscore: Int = filename.lastIndexOf("_")
                            if (indexOfUnderscore < 0) {
                                indexOfUnderscore = filename.length
                            }
                            var substring: String = filename.substring(0, indexOfUnderscore)
                            substring = "$substring.mp3"
                            try {
                                var fileToSend: File? = null
                                if (file != null) {
                                    val destFile = File("${file.parentFile?.absolutePath}/$filename")
                                    destFile.createNewFile()
                                    if (file.exists()) {
                                        file.renameTo(destFile)
                                    }
                                    fileToSend = destFile
                                }
                                shareFile(null, fileToSend, mimetype, fileToSend?.length() ?: 0L, substring, this.lastReadTime, true)
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                        }
                    }
                    hideKeyboard()
                    resetViewsAfterAnimation()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (this.audioRecorder != null) {
                        // This is the fractional part of rawX. For example, 120.7 gives 0.7, which
                        // sets the recorder inactive.
                        if ((event.rawX - event.rawX.toInt()) > 0.5) {
                            audioRecorder?.setActive(false)
                        } else {
                            audioRecorder?.setActive(true)
                        }
                    }
                    // Slide distance from where the recording started
                    val dX = ((pendingCount - event.rawX)).toInt()
                    val isRtl = MobilistenUtil.isRtl()
                    if ((isRtl && dX < 0) || (!isRtl && dX > 0)) {
                        chatViewHolder.actionsLayout.x = -dX.toFloat()
                        // alpha falls linearly from 1 to 0 as the slide grows to pageIndex. With a
                        // 1080 px wide screen, pageIndex is 270, a 135 px slide gives 0.5, and 270
                        // px or more gives 0 or less, which cancels the recording.
                        var alpha = (pageIndex - Math.abs(dX)).toFloat() / pageIndex
                        // Slid far enough: cancel the recording
                        if (alpha <= 0 || chat?.status == 4) {
                            // Once isRecording is false, later moves past the threshold are still
                            // consumed, but they do not vibrate or stop again.
                            if (!isRecording)
                                return true
                            try {
                                val context: Context? = activity
                                if (context != null) {
                                    // VibrationEffect needs API 26. Older releases fall back to
                                    // the plain duration overload.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        (context.getSystemService(Context.VIBRATOR_SERVICE) as  Vibrator).vibrate(
                                                VibrationEffect.createOneShot(150L,  10))
                                    } else {
                                        (context.getSystemService(Context.VIBRATOR_SERVICE) as  Vibrator).vibrate(150L)
                                    }
                                }
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                            stopRecording()
                            hideKeyboard()
                            // A synthetic ACTION_UP at (0,0) is dispatched to bannerLayout so its
                            // touch sequence ends, with an event time 100 ms after the down time.
                            val cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
                            chatViewHolder.bannerLayout.dispatchTouchEvent(cancelEvent)
                            return true
                        } else {
                            chatViewHolder.actionsLayout.alpha = alpha
                        }
                    } else {
                        chatViewHolder.actionsLayout.x = 0f
                        chatViewHolder.actionsLayout.alpha = 1f
                    }
                }
            }
            // Every other action is consumed while the input is blank.
            return true
        }
        return false
    }
    var isRecording : Boolean=false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any Throwable from initChatView is logged rather than thrown, and isInputEnabled is
        // called in its place.
        try {
            initChatView()
        } catch (throwable: Throwable) {
            LiveChatUtil.log(throwable)
            isInputEnabled()
        }
    }

    override fun onLinkPreview(chatId: String, message: String, questionId: String) {
        sendQuestionMessage(message, questionId)
    }

    /**
     * The helper is created on the first call and reused afterwards.
     */
    fun getScrollDataHelper() = messageScrollDataHelper.value
}
