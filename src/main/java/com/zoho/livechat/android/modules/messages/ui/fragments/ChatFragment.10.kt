package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import java.text.DecimalFormat
import livechat.chat.MailExportListener
import livechat.chat.QuestionMessageThread
import rendering.MessageRenderer
import storage.FontManager
import storage.TimeUtil
import uiutils.DrawableUtil
import uiutils.ShapeUtils

/**
 * Fragment responsible for rendering and managing a chat conversation UI.
 *
 * Responsibilities:
 * - Handle user input
 * - Manage UI state such as queue handling and visibility toggles
 */
@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener,
    TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {

    private var chatId: String? = null
    private var departmentId: String? = null
    private var msgObj: String = ""

    private lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel

    private var layoutManager: LinearLayoutManager? = null

    private var chat: SalesIQChat? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null

    private var lastTypingTime: Long = 0

    private var isRecording = false
    private var audioRecorder: WavAudioRecorder? = null
    private var alertDialog: AlertDialog? = null

    private var pendingCount = 0
    private var pageIndex = 0
    private var attachmentUri: Uri? = null

    private var retryCount = 0

    private var queueTimer: ChatBottomHelper? = null

    private var isTimerRunning = false

    private var timerHandler: RecordingTimerHandler? = null

    private var bottomViewHidden = false

    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var globalLayoutListenerAttached: Boolean = false

    companion object

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Any message posted to this handler refreshes the bottom view on the main thread. Its what
     * and obj values are not read.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    private var uiHandler: Handler? = null

    /**
     * Shows or hides the queue layout for the current chat.
     * If the queue layout can be shown, it is made visible, the header text is aligned and coloured,
     * and the queue position is shown when applicable. The queue countdown timer is started when the
     * queue start time, end time and position are all known; otherwise the queue layout is hidden and
     * any active timer is cancelled. The activity's options menu is always invalidated.
     */
    fun updateQueueVisibility() {
        if (chat?.canShowQueueLayout() == true) {

            var _firstVisibleIndex = firstVisibleIndex

            // The scroll state is read before the footer becomes visible, so it reflects the list
            // as it was before the footer changed the layout.
            val isAtBottom = _firstVisibleIndex == 0

            chatViewHolder.footerLayout.visibility = View.VISIBLE
            // Posting defers onLayoutComplete until the footer has gone through a layout pass with
            // its new visibility.
            chatViewHolder.footerLayout.post {
                onLayoutComplete(isAtBottom, this)
            }

            // The input layout is hidden in both branches where the queue position cannot be
            // shown. It is shown only when the position is displayed.
            if (!ConversationsHelper.canShowQueuePosition() && ConversationsHelper.isQueueTextCentered) {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_centered_text_color))
                }
                ShapeUtils.hide(chatViewHolder.inputLayout)
            } else if (!ConversationsHelper.canShowQueuePosition()) {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.START
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_text_color))
                }
                ShapeUtils.hide(chatViewHolder.inputLayout)
            } else {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.START
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_text_color))
                }

                val df = DecimalFormat("00")
                // The "00" pattern pads to at least two digits: 3 shows as "03", 12 as "12", and
                // 123 stays "123".
                chatViewHolder.statusText.text = df.format(LiveChatUtil.getLong(chat?.getQueuePosition()))

                ShapeUtils.show(chatViewHolder.inputLayout)
            }
            // All three values must be positive. Otherwise the footer that was just made visible
            // is hidden again and the timer is stopped.
            if (chat!!.getQueueStartTime() > 0 && chat!!.getQueueEndTime() > 0 && chat!!.getQueuePosition() > 0) {
                // The duration passed on is end time times queue position. For example, an end
                // time of 60 at position 3 gives 180.
                startQueueTimer(chat!!.getQueueStartTime(), LiveChatUtil.getInteger(chat!!.getQueueEndTime() * chat!!.getQueuePosition()).toInt())
            } else {
                chatViewHolder.footerLayout.visibility = View.GONE
                queueTimer?.cancel()
            }
        } else {
            chatViewHolder.footerLayout.visibility = View.GONE
            queueTimer?.cancel()
        }
        // This runs on every path, so the menu is rebuilt whether the queue layout is shown or
        // hidden.
        activity?.invalidateOptionsMenu()
    }

    fun showMessageActions(message: Message) {
        // Focus is taken off the input field before the actions sheet opens.
        chatViewHolder.inputField.clearFocus()
        messageActionsSheet.chat = chat
        messageActionsSheet.message = message
        // Edit, delete and reply are each offered only as far as the view model enables them.
        messageActionsSheet.show(parentFragmentManager, "message_actions", chatViewModel.isActionEnabled(MessageAction.Edit), chatViewModel.isActionEnabled(MessageAction.Delete), chatViewModel.isActionEnabled(MessageAction.Reply))
    }

    /**
     * Starts the queue countdown timer from the time remaining for the given start time and duration.
     * If no time is left, onCancelled() is called and the timer is started with zero time.
     *
     * @param startTime The time the queue period started.
     * @param endTime The duration used to compute the remaining time.
     */
    fun startQueueTimer(startTime: Long, endTime: Int) {
        val remainingTime = LiveChatUtil.getTimeRemaining(startTime, endTime)
        // Any running timer is cancelled before the field is replaced, so only one timer keeps
        // calling back into this fragment.
        queueTimer?.cancel()
        // A negative remainder does not return early. onCancelled() runs first, and a zero-length
        // timer is still created and started below.
        if (remainingTime < 0) {
            onCancelled()
        }

        val timerMillis = remainingTime.times(1000)
        // A negative remainder is clamped to 0 ms, and the timer ticks every 1000 ms.
        // remainingTime is multiplied by 1000 here, so it is taken as seconds: 45 becomes 45000
        // ms.
        queueTimer = ChatBottomHelper(if (timerMillis >= 0) timerMillis else 0, 1000)
        queueTimer!!.setCallback(this)
        queueTimer?.start()
    }

    /**
     * Displays a dialog whose message is formatted with the given limit.
     *
     * @param limit The value shown in the dialog message.
     * @param positiveButtonOnClickListener Listener invoked when the positive button is clicked.
     */
    fun showQueueLimitDialog(limit: Int, positiveButtonOnClickListener: DialogInterface.OnClickListener) {
        val context = context

        val queueLimitReachedStr = getString(R.string.queue_limit_message)
        // The limit is formatted into the localized template using String.format with the default
        // locale.
        val message = String.format(queueLimitReachedStr, limit)

        val okBtnTxt = getString(R.string.queue_limit_positive_button)
        val cancelBtnTxt = getString(R.string.queue_limit_negative_button)

        MobilistenAlertDialog.show(context, null, message, okBtnTxt, positiveButtonOnClickListener, null, cancelBtnTxt, null)
    }

    /**
     * Enables the chat input interface by showing the input views, setting up the input field,
     * its listeners and hint, updating the send and attach buttons, and focusing the field
     * with the keyboard shown.
     */
    fun enableChatInput() {
        // This clears the hidden state before the input views are shown again.
        bottomViewHidden = false
        if (!LiveChatAdapter.isConnected()) {
            TimeUtil.refresh()
        }
        chatViewHolder.hiddenGroup.visibility = View.GONE
        updateTitle()
        chatViewHolder.headerLayout.visibility = View.VISIBLE
        chatViewHolder.emptyLayout.visibility = View.VISIBLE
        chatViewHolder.emptyLayout.alpha = 1f
        chatViewHolder.inputField.isEnabled = true
        chatViewHolder.inputField.addTextChangedListener(this)
        chatViewHolder.inputField.setOnEditorActionListener { view, actionId, event ->
            onEditorAction2(this, view, actionId, event)
        }
        chatViewHolder.inputField.setHint(R.string.chat_input_hint)
        updateSendButton(true)
        updateAttachButton()

        // The field is focused before the keyboard is requested, so the keyboard attaches to this
        // field.
        chatViewHolder.inputField.requestFocus()
        LiveChatUtil.showKeyboard(chatViewHolder.inputField)
    }

    fun removeGlobalLayoutListener() {
        // The flag keeps removal to one time per attachment. Calling this again before
        // re-attaching does nothing.
        if (globalLayoutListenerAttached) {
            val vto = chatViewHolder.messageList.viewTreeObserver
            vto.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListenerAttached = false
        }
    }

    // Opens the image of the display card element at the given position.
    override fun onMessageRated(message: Message, position: Int) {
        // Any exception while building the intent, including one from get(position), is logged and
        // no activity is started.
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            val intent = Intent(getContext(), ViewBotCardImageActivity::class.java)
            // These extra keys are what ViewBotCardImageActivity receives. The name is rendered
            // through MessageRenderer before being turned into a string.
            intent.putExtra("IMAGEDNAME", MessageRenderer.getInstance().render(message.getDisplayName()).toString())
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)
            // The image and id extras are null when the message has no meta, display card or
            // elements.
            intent.putExtra("IMAGEURI", message.getMeta()?.getDisplayCard()?.getElements()?.get(position)?.getImage())
            intent.putExtra("position", position)
            intent.putExtra("id", message.getMeta()?.getDisplayCard()?.getElements()?.get(position)?.getId())
            startActivity(intent)
        } catch (th: Throwable) {
            LiveChatUtil.log(th)
        }
    }

    /**
     * Checks the chat consent status and displays a consent dialog if required.
     *
     * This function reads the user's consent status from shared preferences. If the configuration
     * requires explicit consent (`chatConsentConfig == 1`) and the stored consent is
     * `chat_gdpr_consent == false`, a confirmation dialog is shown prompting the user for consent.
     * Otherwise the chat is updated directly.
     *
     * @param salesIQChat The current `SalesIQChat` object requiring consent verification.
     * @param chatConsentConfig Configuration value determining whether explicit consent is required.
     */

    fun checkChatConsent(salesIQChat: SalesIQChat, chatConsentConfig: Int) {
        val preferences = FontManager.getSharedPreferences()
        val consentStatus = preferences?.getBoolean("chat_gdpr_consent", false)

        // A missing preferences store makes consentStatus null. That fails this check, so the chat
        // is updated without showing the dialog.
        if (chatConsentConfig == 1 && consentStatus == false) {
            // Show consent dialog
            var alertMsg = getString(R.string.chat_consent_message)
            val linkText = getString(R.string.chat_consent_policy_link)
            var spannableMessage = SpannableString(alertMsg)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            // Without a policy URL, the message stays plain and the link text is left out
            // entirely.
            if (!TextUtils.isEmpty(url)) {
                    spannableMessage = SpannableString(alertMsg + " " + linkText)
                    // The link span starts one past alertMsg so the joining space is not part of
                    // the link. With a 20-character message and a 10-character link text, it
                    // covers offsets 21 to 31.
                    spannableMessage.setSpan(
                        LinkClickSpan(url),
                        alertMsg.length + 1, spannableMessage.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The colour span covers the same range as the link span.
                    spannableMessage.setSpan(
                        ForegroundColorSpan(
                            ThemeUtil.getThemeColor(activity)
                        ),
                        alertMsg.length + 1,
                        spannableMessage.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
            }

            MobilistenAlertDialog.show(
                context,
                getString(R.string.chat_consent_title),
                spannableMessage,
                getString(R.string.chat_consent_positive_button),
                { dialog, which ->
                    onTransferChatClick(
                        this,
                        salesIQChat,
                        dialog,
                        which
                    )
                },
                null,
                getString(R.string.chat_consent_negative_button),
                { dialog, which ->
                    onEndChatClick(
                        salesIQChat,
                        this,
                        dialog,
                        which
                    )
                },
                ThemeUtil.getAttributeColor(context, R.attr.dialog_negative_button_text_color)
            )
        } else {
            // Consent not required or already given, proceed with chat
            updateChat(salesIQChat)
        }
    }

    /**
     * Sends a question message for the current chat on a separate thread.
     *
     * @param message     The message text to send.
     * @param questionId  The identifier of the question.
     */
    fun sendQuestionMessage(message: String, questionId: String?) {
        val questionThread = QuestionMessageThread(
            message,
            chat?.visitorid,
            questionId,
            chat?.chid,
            object : MailExportListener {
                // Success and completion need no handling here. Only errors are forwarded to the
                // fragment.
                override fun onSuccess() {

                }

                override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                    // The outer chatId parameter is shadowed here, so the id reported by the
                    // thread is the one forwarded.
                    onChatError(this@ChatFragment, chatId, errorCode)
                }

                override fun onComplete() {
                }
            })
        // start() runs the send on its own thread instead of the caller's.
        questionThread.start()
    }
}
