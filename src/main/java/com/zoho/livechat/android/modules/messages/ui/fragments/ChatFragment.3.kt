package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import chatview.ChatViewHolder
import chat.callback.ChatViewCallback
import chat.callback.ChatInputCallback
import chat.callback.TickCallback
import chat.callback.DepartmentCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.TimerCallback
import viewutils.ShapeUtils
import transfer.TimeSlotAdapter
import kotlinx.coroutines.I0_2

@QAPMInstrumented
class ChatFragment :
    LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {

    private val viewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    private var actionView: View? = null

    private var chatId: String? = null

    private var currentChatId: String? = null

    private var chat: SalesIQChat? = null

    private var isChatClosed: Boolean = false
    private var isAgentTyping: Boolean = false
    private var isBottomViewHidden: Boolean = false

    private var isGlobalLayoutListenerAttached: Boolean = false

    private var errorCode: Int? = null

    private val animationFlow: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }
    var layoutManager: LinearLayoutManager? = null
    private lateinit var chatViewHolder: ChatViewHolder

    private var lastTypingTime: Long = 0
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    private lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

    private var isDraftSaved = false
    var coroutineJob: I0_2? = null
    var actionBar: ActionBar? = null
    private val cameraPermissionLauncher: ActivityResultLauncher<String>
    lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private var lastLineState: Int? = null

    private var isFileUploading = false
    private var handler: Handler? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var pendingCount: Int = 0
    private var retryCount: Int = 0
    private var pendingMessage: Message? = null
    private var alertDialog: AlertDialog? = null
    private var bottomViewHidden: Boolean = false

    /**
     * Launchers have to be registered before the fragment reaches CREATED, so this is done in the
     * constructor and not in a lifecycle callback.
     */
    init {
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }
    }

    /**
     * Only INVALID_CONVERSATION_ID produces a dialog; any other code leaves both strings empty, so
     * nothing is shown. Pressing the button or dismissing the dialog both finish the host
     * activity.
     */
    private fun sendMessageAndPerformAction(errorCode: Int) {
        val message: String
        val actionLabel: String

        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            message = getString(R.string.invalid_conversation_content)
            actionLabel = getString(R.string.invalid_conversation_positive_button)
            chat?.setStatus(4)
        } else {
            message = ""
            actionLabel = ""
        }

        if (message.isNotEmpty() && actionLabel.isNotEmpty()) {
            // view is null before the view is created and after it is destroyed, so the keyboard
            // is hidden only while a view exists.
            if (view != null) {
                LiveChatUtil.hideKeyboard(view)
            }
            showAlertDialog(
                message,
                actionLabel,
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    finishActivityOnClick(dialog, which)
                },
                DialogInterface.OnDismissListener { dialog: DialogInterface ->
                    finishActivityOnCancel(dialog)
                },
            )
        }
    }

    /**
     * A denial with rationale allowed means the system can still prompt again, so a toast is
     * enough. Otherwise the system will not prompt again, so the denied dialog is shown with
     * request code 305.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            takePicture()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            MobilistenUtil.showToast(R.string.camera_permission_rationale, Toast.LENGTH_SHORT)
        } else {
            PermissionUtil.showPermissionDeniedDialog(
                activity,
                305,
                resources.getString(R.string.camera_permission_denied),
            )
        }
    }

    private fun confirmOnClick(dialog: DialogInterface, which: Int) {
        onConfirm()
    }

    private fun finishActivityOnClick(dialog: DialogInterface, which: Int) {
        activity?.finish()
    }

    private fun onInputDialogShown(
        dialog: AlertDialog,
        linearLayout: LinearLayout,
        input: EditText,
        dialogInterface: DialogInterface,
    ) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ThemeUtil.getAttributeColor(context, R.attr.dialog_positive_button_color))
        // The keyboard is requested 80 ms after the dialog is shown rather than inside its show
        // callback.
        linearLayout.postDelayed({ showKeyboardForInput(input) }, 80L)
    }

    private fun finishActivityOnCancel(dialog: DialogInterface) {
        activity?.finish()
    }

    @SensorsDataInstrumented
    private fun onHandOffOptionClicked(view: View) {
        // A transfer is requested only while connected. Otherwise the click is only tracked. Quick
        // replies are hidden once the request starts.
        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
            TimeSlotAdapter(
                chat?.visitorid,
                chat?.deptid,
                chat?.chid,
                ChatTransferCallback(this),
            ).start()
            chatViewHolder.getQuickReplyLayout().visibility = View.GONE
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showKeyboardForInput(input: EditText) {
        input.requestFocus()
        input.performClick()
        LiveChatUtil.showKeyboard(input)
    }

    @SensorsDataInstrumented
    private fun onSendMessageConfirmed(
        respondedMessage: Message.RespondedMessage?,
        message: String,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The input is cleared before sending. A reply to an earlier message takes the responded
        // path, and plain text takes the other.
        resetMessageInput()
        if (respondedMessage != null) {
            sendRespondedMessage(message, respondedMessage)
        } else {
            sendTextMessage(message)
        }
        onMessageSent()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun onPermissionDialogDismissed(dialog: DialogInterface) {
        // Uses the same request code 305 as the denied dialog, with result code 0
        // (RESULT_CANCELED) and no data, so a dismissal goes through the cancelled-result path.
        onActivityResult(305, 0, null)
    }

    @SensorsDataInstrumented
    private fun navigateBackOnClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun onQuestionConfirmed(
        question: Message,
        salesIQChat: SalesIQChat,
        currentChat: SalesIQChat?,
        insertMessage: Boolean,
        dialog: DialogInterface,
        which: Int,
    ) {
        resetMessageInput()
        // The flag is true only when the list is empty before this add, which marks the question
        // as the first message.
        viewModel.addMessageAsync(question, getMessageCount() == 0)
        CursorUtility.syncConversation(salesIQChat)
        if (currentChat != null) {
            // The waiting timer starts only for a question that was not inserted and a positive
            // waiting time. Otherwise the question is sent at once.
            if (!insertMessage && LiveChatUtil.getChatWaitingTime() > 0L) {
                startWaitingForChat(currentChat.chid)
            } else {
                sendQuestion(currentChat, question, false)
            }
        }
        onMessageSent()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun onContinueConversationClicked(text: String?, dialog: DialogInterface, which: Int) {
        arguments?.remove("is_from_start_chat")
        dialog.dismiss()
        // Without an action view, the typed text goes back into the input. With one, only the send
        // button is disabled.
        if (actionView == null) {
            setMessageText(chatViewHolder.msgEditText, text)
        } else {
            updateSendButton(false)
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun scrollToBottomIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            scrollChatToBottom()
        }
    }

    private fun onContinueConversationDismissed(text: String?, dialog: DialogInterface) {
        if (actionView == null) {
            setMessageText(chatViewHolder.msgEditText, text)
        }
    }

    // Hides the keyboard on the IME done action or an Enter key press.
    private fun hideKeyboardOnEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns false even after hiding the keyboard, so the EditText still runs its default
        // action handling.
        if (actionId == 6 || event != null && event.action == 0 && event.keyCode == 66) {
            val manager = context?.getSystemService("input_method") as InputMethodManager?
            if (manager != null) {
                manager.hideSoftInputFromWindow(chatViewHolder.msgEditText.windowToken, 0)
            }
        }
        return false
    }

    @SensorsDataInstrumented
    private fun endChatOnClick(currentChat: SalesIQChat?, dialog: DialogInterface, which: Int) {
        endChat(currentChat)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun closeChatOnClick(currentChat: SalesIQChat?, dialog: DialogInterface, which: Int) {
        // The question is cleared along with the status change, before the conversation is synced.
        currentChat?.setStatus(7)
        currentChat?.setQuestion("")
        CursorUtility.syncConversation(chat)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun onSendMaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.msgEditText.setText("")
        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun handleWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The listener removes itself the first time the keyboard shows, so the scroll and
        // onKeyboardVisible run once per attachment and not on every later inset change.
        if (isKeyboardVisible()) {
            scrollChatToBottom()
            onKeyboardVisible()
            val rootView = getChatRootView()!!
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
        }
        // Insets are still passed to the view's default handling, whether or not the keyboard is
        // showing.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    @SensorsDataInstrumented
    private fun onSendUnmaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.msgEditText.setText("")
        sendMessage(enteredTextMessage)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun startNewConversationOnClick(
        currentChat: SalesIQChat?,
        message: Message?,
        insertMessage: Boolean,
        dialog: DialogInterface,
        which: Int,
    ) {
        ShapeUtils.hideView(actionView)
        resetMessageInput()
        startNewConversation(currentChat, message, insertMessage)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun onConfirmMaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.msgEditText.setText("")
        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * A non-empty list scrolls to the newest message. An empty list goes to the empty-state
     * handling. The flag is set after the first layout pass either way.
     */
    private fun onRecyclerViewGlobalLayout() {
        LiveChatUtil.log("OnGlobalLayoutListener of recyclerView")
        if (getMessageCount() != 0) {
            scrollChatToBottom()
        } else {
            handleEmptyMessageList()
        }
        isGlobalLayoutListenerAttached = true
    }

    /**
     * Bound to the main looper, so refreshBottomView always runs on the UI thread whichever thread
     * posts. The message contents are ignored.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: android.os.Message) {
            refreshBottomView()
        }
    }

    /**
     * Pairs a message with an offset as one immutable value.
     */
    class MessageOffset(private val message: Message, private val offset: Int) {
        fun getMessage() = message

        fun getOffset() = offset
    }

    companion object
}
