package com.zoho.livechat.android.modules.messages.ui.fragments

import Po.ChatViewHolder
import Qo.ChatInputCallback
import Qo.ChatTimeoutCallback
import Qo.ChatViewCallback
import Qo.DepartmentCallback
import Qo.TickCallback
import Qo.TimerCallback
import So.ColorUtil
import So.JsonParser2
import So.MarkdownParser
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonObject
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import wn.TimeUtil
import java.text.DecimalFormat
import java.util.ArrayList

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {
    lateinit var chatViewHolder: ChatViewHolder
    var chat: SalesIQChat? = null
    var retryCount: Int = 0
    var departmentId: String? = null

    /**
     * Runs on the main looper, and every message, whatever its content, refreshes the bottom view.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun onTimeout(time: Long) {
        // While the chat timer is disabled, the timer text is never updated.
        if (!ConversationsHelper.isChatTimerDisabled()) {
            val df: DecimalFormat = DecimalFormat("00")

            // Seconds are dropped once hours are non-zero, so 3,725,000 ms gives "01:02" with the
            // hour label and 125,000 ms gives "02:05" with the minute label. Each part is
            // zero-padded to two digits.
            val hours = time / (60 * 60 * 1000)
            val minutes = time / (1000 * 60) % 60
            val seconds = (time / 1000) % 60

            var dateString = ""
            if (hours != 0L) {
                dateString = df.format(hours).toString()
            }

            if (minutes != 0L) {
                if (hours != 0L) {
                    dateString += ":"
                }
                dateString += df.format(minutes).toString()
            }
            if (seconds != 0L && hours == 0L) {
                if (minutes != 0L) {
                    dateString += ":"
                }
                dateString += df.format(seconds).toString()
            }

            val context = ZohoLiveChat.getApplicationManager()?.getCurrentContext()?.applicationContext
            if (hours != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_hour_full)}"
            } else if (minutes != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_minute_full)}"
            } else if (seconds != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_second_full)}"
            }
            val ssb = SpannableStringBuilder()
            // A time under one second leaves dateString empty, so the timer text is left
            // unchanged.
            if (dateString.isNotEmpty()) {
                ssb.append(context?.resources?.getString(R.string.livechat_timeout_desc, dateString))
                val msg = ssb.toString()
                // Bold starts at the first occurrence of dateString in the formatted message,
                // while the colour below always covers the last dateString.length characters.
                val startIndex = msg.indexOf(dateString)
                ssb.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + dateString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val color = ColorUtil.getColor(chatViewHolder.getChatContainer().context, R.color.livechat_colorPrimary)
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    ssb.length - dateString.length,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                chatViewHolder.getTimerTextView().setText(ssb)
                chatViewHolder.getTimerTextView().setTextColor(ThemeUtil.getColorAttribute(chatViewHolder.getTimerTextView().context, R.color.livechat_colorPrimary))
            }
        }
    }

    fun isWaitingForAgent(): Boolean {
        // A null chat or status yields false, because the status check compares against 2 inside
        // let.
        return isCurrentlyVisible() && (chat?.isBotAttender != true) && chat?.status.let { status -> status == 2 }
    }

    fun showLeaveDialog() {
        MobilistenAlertDialog.show(
            context,
            message = getString(R.string.livechat_end_conv_confirm_msg),
            positiveButtonTitle = getString(R.string.livechat_yes),
            positiveButtonCallback = { dialog: DialogInterface, which: Int ->
                restartHead()
                endConversation(isUserExpectedToRate = true, endChat = true)
            }
        )
    }

    fun isFormSubmittable(): Boolean {
        // Submittable only when the input is blank, the flag is set, no bot is attending, no
        // message is being edited and the status is 2.
        return isInputBlank() && isFlagSet() && chat?.isBotAttender != true && getChatViewModel().currentEditMessage.value == null && chat?.status.let { status -> status == 2 }
    }

    class MessageOffset(
        val message: Message,
        val offset: Int,
    )

    fun sendFormMessage(
        anchorMode: Boolean,
    ) {
        /**
         * The input is cleared before the form message is built.
         */
        chatViewHolder.getMessageEditText().setText("")
        val ser_time = TimeUtil.getServerTime()
        /**
         * The IDs are derived from server time. The inline form message below uses request_id + 1,
         * so it gets a later time than the welcome message and sorts after it.
         */
        val request_id = ser_time + 1

        val validator = UploadJobRegistry.getFormContext()
        val formModel = validator?.getForm()
        val formSuggestion = formModel?.let {
            MessagesUtil.getFormMeta(
                chat?.convID, formModel
            )
        }

        val formMeta = formSuggestion?.copy(isFormResponse = true)

        /**
         * Requires chat to be non-null; the !! assertions throw otherwise.
         */
        val userMessage = Message.create(
            chat!!.convID,
            chat?.visitorid,
            chat!!.chid,
            Message.Type.Text,
            Message.Status.Sent,
            request_id,
            "",
            validator?.getInfo(),
            request_id,
            request_id,
            null,
            null,
            formMeta,
            validator?.getText()
        )

        if (validator != null) {
            val attName = if(anchorMode) {
                chat?.attenderName
            } else {
                null
            }
            val attenderId = if(anchorMode) {
                chat?.attenderid
            } else {
                null
            }
            val isBot = if(anchorMode) {
                chat?.isBotAttender == true
            } else {
                false
            }
            // The name falls back from the attender name (anchor mode only), to the form's sender
            // name, to the localized "you". A name that is blank after trimming spaces and control
            // characters is skipped.
            val senderName = attName?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: validator.getSenderName()?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: getString(R.string.livechat_you)
            // Outside anchor mode, and whenever the attender ID is blank, the ID falls back to the
            // "form_sender" sentinel.
            val userMessageWithAttender = userMessage.copy(
                attender_id = attenderId.takeIf { formAttenderId ->
                    formAttenderId?.trim { it <= ' ' }.isNullOrEmpty().not()
                } ?: "form_sender", // Sentinel: no attender
                isBot = isBot,
                sender = Message.MessageSender(
                    senderName,
                    MarkdownParser.parse(senderName)
                )
            )
            if (chat?.status != 7) {
                LiveChatUtil.setFormContextStarted()
            }
            // A response ID takes precedence over a request ID. With neither, no message is added,
            // but the draft is still loaded.
            if (validator.getForm()?.getResponseId() != null) {
                // A new conversation is requested only when the first visible index is 0.
                val isNewConversationRequired = getFirstVisibleIndex() == 0
                getChatViewModel().addMessageAsync(userMessageWithAttender, isNewConversationRequired)
            } else if (validator.getForm()?.getRequestId() != null) {
                val newMessageEntity = userMessageWithAttender.copy(
                    type = Message.Type.Text,
                    sessionid = request_id.toString(),
                    chid = request_id.toString(),
                    time = request_id,
                    canonical_time = request_id,
                    meta = formMeta
                )
                getChatViewModel().addMessageAsync(newMessageEntity, getFirstVisibleIndex() == 0)
            }
            getChatViewModel().loadDraftIntoConversation()
            return
        }
        /**
         * The pending form is rendered inline unless it offers only department suggestions with a
         * single department. In that case a new conversation starts directly.
         */
        if (!(LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.pendingForm) &&
                LiveChatUtil.hasOnlySingleDepartment(UploadJobRegistry.pendingForm, anchorMode, chat?.convID))) {
            // Unlike the validator path, this path marks the form context started regardless of
            // chat status.
            LiveChatUtil.setFormContextStarted()
            val formModel = UploadJobRegistry.pendingForm
            val attName = if(anchorMode) {
                chat?.attenderName
            } else {
                null
            }
            val attenderId = if(anchorMode) {
                chat?.attenderid
            } else {
                null
            }
            val isBot = if(anchorMode) {
                chat?.isBotAttender == true
            } else {
                false
            }
            val senderName = attName?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: formModel?.getSenderName()?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: getString(R.string.livechat_you)
            val attenderWelcomeMessage = Message.MessageSender(
                senderName,
                MarkdownParser.parse(senderName)
            )
            val hideInputMeta = JsonParser2.fromJson(gson, JsonObject().apply {
                addProperty("hide_input", true)
            }, Message.Meta::class.java)
            // A missing or blank title falls back to the default welcome string. Otherwise
            // textResId stays null and the title itself is shown.
            val welcomeTextResId: Int? = if (formModel?.title != null) {
                if (formModel.title.trim().isEmpty()) { // Welcome text not added
                    R.string.livechat_migration_mechanism_welcome_message
                } else {
                    null
                }
            } else {
                R.string.livechat_migration_mechanism_welcome_message
            }
            val welcomeMessage = userMessage.copy(
                attender_id = attenderId.takeIf { formAttenderId ->
                    formAttenderId?.trim { it <= ' ' }.isNullOrEmpty().not()
                } ?: "form_sender", // Sentinel: no attender
                isBot = isBot,
                sender = attenderWelcomeMessage,
                status = Message.Status.Sent,
                textResId = welcomeTextResId,
                text = welcomeTextResId?.let { getString(it) } ?: formModel?.title
            )
            val messageList: ArrayList<Message> = arrayListOf(
                welcomeMessage
            )
            // The second message carries hide_input meta and the disabled-input text, and its time
            // is one step after the welcome message.
            messageList.add(
                welcomeMessage.copy(
                    type = Message.Type.InlineForm,
                    sessionid = (request_id + 1).toString(),
                    meta = hideInputMeta,
                    textResId = R.string.livechat_input_form_disabled,
                    text = R.string.livechat_input_form_disabled.run {
                        return@run getString(this)
                    },
                    time = request_id + 1,
                    canonical_time = request_id + 1,
                    chatFormOptionsDateTime = request_id + 1
                )
            )
            val messages: List<Message> = messageList
            getChatViewModel().syncMessagesAsync(messages, 1)
        } else {
            // This branch always passes null and false, because a non-null validator has already
            // returned above.
            startNewConversation(chat, if (validator != null) userMessage else null, validator != null)
        }
    }

    override fun onMessageProgress(message: Message, position: Int) {
        showMessageActions(message)
    }
    fun setLayoutPercentage(percentage: Float) {
        val layoutParams: ConstraintLayout.LayoutParams = chatViewHolder.getResizableView().layoutParams as ConstraintLayout.LayoutParams
        // The percentage is divided by 100, so 50 is stored as 0.5.
        layoutParams.W = percentage / 100.0f
        chatViewHolder.getResizableView().layoutParams = layoutParams
        // At zero the height is also forced to 0 and a layout pass is requested.
        if (percentage == 0.0f) {
            chatViewHolder.getResizableView().layoutParams.height = 0
            chatViewHolder.getResizableView().requestLayout()
        }
    }
}
