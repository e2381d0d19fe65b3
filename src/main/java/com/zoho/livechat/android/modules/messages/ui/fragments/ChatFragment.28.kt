package com.zoho.livechat.android.modules.messages.ui.fragments

import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessagePreviewFormatter
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.livechat.android.utils.WavAudioRecorder
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import views.ShapeUtils
import rendering.MessageRenderer
import utils.FontManager

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback,
    TickCallback, View.OnTouchListener, ChatInputCallback,
    DepartmentCallback, ChatTimeoutCallback,TimerCallback {

    private lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null

    private var isRecording = false
    private var lastTypingTime = 0L
    private var actionBar: ActionBar? = null
    private var countDownTimer: TagCountDownTimer? = null
    private var attachmentUri: Uri? = null
    private var retryCount = 0
    private var isInitialized = false
    private var draftText: String = ""
    private var audioRecorder: WavAudioRecorder? = null

    /**
     * Every message posted here, whatever its contents, just refreshes the bottom view on the main
     * thread.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun afterTextChanged(editable: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    private fun showConfirmationDialog(
            enteredMessage: String,
            positiveButtonClickListener: DialogInterface.OnClickListener
    ) {
        val defaultText = SpannableString(getString(R.string.livechat_dialog_msg_1))
        val defaultText2 = getString(R.string.livechat_dialog_msg_2)
        val policyUrl = LiveChatUtil.getChatConsentPolicyUrl()
        val message: SpannableString
        // Without a policy URL, the dialog shows only the first text and has no link.
        if (TextUtils.isEmpty(policyUrl)) {
            message = defaultText
        } else {
            message = SpannableString("$defaultText $defaultText2")
            // The spans start one past the first text to skip the joining space, so only the
            // policy text is tappable and tinted. With a 10-character first text, the spans cover
            // index 11 to the end.
            message.setSpan(UrlClickableSpan(policyUrl), defaultText.length + 1, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(ThemeUtil.getThemeColor(activity)), defaultText.length + 1, message.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // Declining and dismissing both put the entered message back, so the text is not lost
        // unless the positive button is pressed.
        MobilistenAlertDialog.show(
                context = context,
                title = getString(R.string.livechat_dialog_title),
                message = message,
                positiveButton = getString(R.string.livechat_dialog_positive_button),
                positiveButtonListener = positiveButtonClickListener,
                negativeButton = getString(R.string.livechat_dialog_negative_button),
                negativeButtonListener = { dialog, _ ->
                    restoreMessageText(
                            enteredMessage,
                            dialog
                    )
                },
                positiveButtonTextColor = ThemeUtil.getAttributeColor(context, R.attr.livechat_dialog_button_positive_color),
                dismiss = { restoreMessageText(enteredMessage, it) }
        )
    }
    private var clickListenerSet = false

    private fun updateOfflineMessageVisibility() {
        // Chat statuses for which the offline message is never shown
        val isHiddenForStatus = if (!LiveChatUtil.isConversationEnabled()) {
            // With conversations disabled, only statuses 2 and 7 hide the offline message.
            chat?.status == 2 || chat?.status == 7
        } else {
            // With conversations enabled, status 4 hides it as well.
            chat?.status == 2 || chat?.status == 7 || chat?.status == 4
        }
        // The offline message is shown only when none of these conditions hold.
        if (isHiddenForStatus ||
                LiveChatUtil.getEmbedStatus() ||
                !UploadJobRegistry.isConnected() ||
                chat?.canShowQueueLayout() == true
        ) {
            chatViewHolder.retryText.visibility = View.GONE
        } else {
            chatViewHolder.retryText.visibility = View.VISIBLE
            // If the fragment has no context, the text is set to null.
            chatViewHolder.retryText.text = context?.let { LiveChatUtil.getOfflineMessage(it) }
        }
    }

    private fun showMessageActions(actionData: MessageActionsBottomSheet.MessageOperationData) {
        this.chatViewHolder.let {
            // The input text is saved only when no edit is in progress, so a second edit or reply
            // keeps the text typed before the first one.
            if (this.chatViewModel.currentEditMessage.value == null) {
                this.chatViewModel.originalMessageContent.value = it.inputField.text.toString()
            }
            val action = actionData.action
            val message = actionData.message
            // The cancel listener is attached once for the life of the fragment.
            if (!this.clickListenerSet) {
                it.menuIcon.setOnClickListener { view -> onCancelEditClick(this.chatViewHolder, this, view) }
                this.clickListenerSet = true
            }
            val view: ConstraintLayout = it.cardLayout
            // A null message skips the label setup and only shows the shadow view.
            if (message != null) {
                if (activity != null) {
                    if (action == MessageAction.Edit) {
                        ShapeUtils.hide(it.sideIcon)
                        ShapeUtils.hide(it.arrowIcon)
                        // Edit and reply exclude each other: starting an edit clears any pending
                        // reply.
                        chatViewModel.replyMessageUId.value = null
                        chatViewModel.currentEditMessage.value = message
                        it.primaryLabel.text = getString(R.string.livechat_message_edit)
                        it.secondaryLabel.text = MessagePreviewFormatter.getPreviewText(
                                message,
                                it.secondaryLabel.textSize
                        )
                        it.inputField.setText(message.content)
                        // Puts the caret at the end of the loaded text.
                        it.inputField.setSelection(it.inputField.length())
                    } else if (action == MessageAction.Reply) {
                        // Starting a reply clears any pending edit.
                        chatViewModel.currentEditMessage.value = null
                        chatViewModel.replyMessageUId.value = message.uniqueID

                        it.primaryLabel.text = if (LiveChatUtil.showVisitorName()) {
                            MessageRenderer.getInstance().render(
                                    message.getDisplayName(),
                                    it.primaryLabel.textSize - FontManager.dpToPx(4f)
                            )
                        } else {
                            val sender = message.sender
                            // When visitor names are hidden, a null sender or one starting with
                            // "$" gets the generic system sender label.
                            if (sender == null || sender.startsWith("$")) {
                                requireActivity().getString(R.string.livechat_message_system_sender)
                            } else {
                                MessageRenderer.getInstance().render(
                                        message.getDisplayName(),
                                        it.primaryLabel.textSize - FontManager.dpToPx(4f)
                                )
                            }
                        }
                        it.secondaryLabel.text = MessagePreviewFormatter.getPreviewText(
                                message,
                                it.secondaryLabel.textSize
                        )
                        // Types not listed here map to null, which hides the side icon.
                        val sideIconRes = when (message.getMessageType()) {

                            Message.Type.Image -> R.drawable.livechat_icon_image

                            Message.Type.Video -> R.drawable.livechat_icon_video

                            Message.Type.Article -> R.drawable.livechat_article_link

                            Message.Type.File -> R.drawable.livechat_icon_file

                            Message.Type.Audio -> if (message.attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote)
                                R.drawable.livechat_audio_note
                            else
                                R.drawable.livechat_audio_file

                            else -> null
                        }

                        if (sideIconRes != null) {
                            it.sideIcon.setImageDrawable(
                                    context?.let { it1 ->
                                        LiveChatUtil.changeDrawableColor(
                                                it1,
                                                sideIconRes,
                                                ThemeUtil.getAttributeColor(it1, R.attr.livechat_message_action_close_color)

                                        )
                                    }
                            )
                            ShapeUtils.show(it.sideIcon)

                        } else {
                            ShapeUtils.hide(it.sideIcon)
                        }
                    }
                }
            } else {
                it.shadowView.visibility = View.VISIBLE
            }
            val elevation = 1f
            // A 1dp elevation converted to pixels.
            it.cardLayout.elevation = FontManager.dpToPx(elevation).toFloat()
            // The card animates open only when layoutBias is exactly 0.0f; otherwise only the
            // message image is loaded.
            if (this.layoutBias == 0.0f) {
                ShapeUtils.hide(this.chatViewHolder.leftLayout)
                // Measures at the parent's exact width with unbounded height to get the card's
                // natural height, read below as parseHeight.
                view.measure(
                        makeMeasureSpec(
                                (view.parent as ViewGroup).width,
                                EXACTLY
                        ),
                        makeMeasureSpec(0, UNSPECIFIED)
                )
                val layoutParams = view.layoutParams
                layoutParams.height = 0
                view.layoutParams = layoutParams
                val parseHeight = view.measuredHeight
                // Remeasures at exactly 0 height so the card starts collapsed before the animation
                // grows it.
                view.measure(
                        makeMeasureSpec(
                                (view.parent as ViewGroup).width,
                                EXACTLY
                        ),
                        makeMeasureSpec(0, EXACTLY)
                )
                val layoutParams2 = view.layoutParams
                layoutParams2.height = 0
                view.layoutParams = layoutParams2
                if (actionData.action == MessageAction.Reply || actionData.action == MessageAction.Edit) {
                    val inputField = it.inputField
                    inputField.requestFocus()
                    // Reply and edit force the keyboard up so the user can type at once.
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.showSoftInput(inputField, 0)
                }
                // The first visible position is read before refreshChatIfEmpty so the animation
                // can keep the list anchored to it.
                val visibleItemPosition = this.firstVisibleIndex
                refreshChatIfEmpty()
                // The card grows from 1dp, reusing the elevation value, to its measured height
                // over 120 ms. With parseHeight 200, the height goes from dpToPx(1) to 200.
                val  itemAnimator= ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofInt("height", FontManager.dpToPx(elevation), parseHeight)
                )
                itemAnimator.duration = 120
                itemAnimator.addUpdateListener { animator ->
                    onKeyboardHeightAnimation(view,visibleItemPosition,this,parseHeight,it,animator)
                }
                itemAnimator.addListener(HeightResetAnimatorListener(view,visibleItemPosition,this,message,it))
                itemAnimator.start()
            } else {
                loadMessageImage(message, it)
            }
        }
    }


    companion object {

    }

    internal class MessageOffset(val message: Message, val offset: Int)

    /**
     * Keeps at most the last 3 scroll offsets. Adding A, B, C, D leaves B, C, D, and removeLast
     * then returns D.
     */
    internal class MessageScrollDataHelper {
        /**
         * The list is created on first use; clear() and removeLast() create it too if it does not
         * yet exist.
         */
        private val lastScrolledReplyMessages =
            lazy { mutableListOf<MessageOffset>() }

        private val scrolledMessages: MutableList<MessageOffset>
            get() {
                return lastScrolledReplyMessages.value
            }

        private val maxSize: Int
            get() = 3

        fun add(messageScrollData: MessageOffset) {
            // Drops the oldest entry first, so the size never exceeds maxSize.
            if (scrolledMessages.size >= maxSize) {
                scrolledMessages.removeAt(0)
            }
            scrolledMessages.add(messageScrollData)
        }

        fun clear() {
            scrolledMessages.clear()
        }

        fun removeLast(): MessageOffset? {
            // Returns null on an empty history instead of throwing.
            return if (scrolledMessages.isEmpty()) null else scrolledMessages.removeAt(scrolledMessages.size - 1)
        }
    }
}
