package com.zoho.livechat.android.modules.messages.ui.fragments

import actions.ActionListItem
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.adapters.ActionListAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtils
import app.ui.hooks.ApplicationManager
import shape.ShapeUtils
import state.ChatExitState

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener,
    TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback,
    DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    private var actionView: View? = null
    private var savedPosition: Int? = null
    private lateinit var viewModel: ChatViewModel
    private lateinit var chatViewHolder: ChatViewHolder
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var timeoutHandler: Handler? = null
    private var tagTimer: TagCountDownTimer? = null
    private var tickTimer: TickCountDownTimer? = null
    private var fileUri: Uri? = null
    private var isRecording = false
    private var retryCount = 0
    private var lastActionTime = 0L
    private var itemCount = 0
    private var alertDialog: AlertDialog? = null
    private var draftMessage: String? = null
    /**
     * This runs on every layout pass, so the message width follows rotation and resizing. Each
     * call redraws the whole list.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateMessageWidth() }
    /**
     * Loaded lazily because requireContext throws before the fragment is attached. A property
     * initializer runs too early for it.
     */
    private val fadeInAnimation: Lazy<Animation> = lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }
    private val fadeOutAnimation: Lazy<Animation> = lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
    }

    // Request code 302 is the file picker's; its results go through onActivityResult
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(302, result.resultCode, result.data)
        }

    private fun getInputView() : View? {
        return activity?.window?.decorView?.rootView
    }

    private fun onRecordAudioPermissionResult(granted: Boolean) {
        if (!granted) {
            // A rationale toast is shown when the system still offers one. Otherwise the denial
            // message goes out with request code 305.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                MobilistenUtil.showToast(R.string.record_audio_permission_rationale, Toast.LENGTH_SHORT)
            } else {
                PermissionUtils.showMessage(activity, 305, resources.getString(R.string.record_audio_permission_denied))
            }
        }
    }

    private fun onPickerDismissed(dialog: DialogInterface) {
        // Dismissing the picker goes through the same result path as code 302 with
        // RESULT_CANCELED, so a dismissal and a cancel are handled alike.
        onActivityResult(302, Activity.RESULT_CANCELED, null)
    }

    @SensorsDataInstrumented
    private fun onPoweredByClick(v: View) {
        LiveChatUtil.openUrl("https://vendor-site.example/")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onDialogItemSelected(dialogAdapter: ActionListAdapter, position: Int) {
        val actionItem: ActionListItem = dialogAdapter.getItem(position)
        if (actionItem.getId() == R.id.menu_close_chat) {
            // A second close request while an exit is already running closes every chat instead of
            // only this one.
            if (ChatExitState.isExiting) {
                ApplicationManager.closeAllChats()
            } else {
                ChatExitState.isExiting = true
                MessagesUtil.lastChatId = chat?.chid
                // The activity and the chat listener are touched only while the fragment is
                // attached, because requireActivity throws otherwise. The exit flag and last chat
                // id are still set when detached.
                if (activity != null) {
                    ApplicationManager.closeChatActivity(requireActivity())
                    LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", chat)
                }
            }
        } else if (actionItem.getId() == R.id.menu_take_picture) {
            takePicture()
        } else if (actionItem.getId() == R.id.menu_leave_chat) {
            leaveChat()
        }
        // The dialog is dismissed after any item, including ids not matched above.
        alertDialog?.dismiss()
    }

    @SensorsDataInstrumented
    private fun onDepartmentSelected(deptListView: ListView, isReopened: Boolean, respondedMessage: Message.RespondedMessage?, dialog: AlertDialog?, view: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val department = deptListView.getItemAtPosition(position) as Department
        chat?.deptid = department.id
        chat?.departmentName = department.name
        // A reopened chat is synced only when its status is 6, and it is moved to 5 first so the
        // synced row carries the new status. A chat that was not reopened is always synced. The
        // department is chosen before this, so the sync stores its id and name.
        if ((!isReopened) || (chat != null && chat?.status == 6)) {
            if (chat != null && chat?.status == 6) {
                chat?.status = 5
            }
            CursorUtility.syncConversation(chat)
        }
        startChatWithDepartment(chat, chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackListView(view, v, position)
    }

    @SensorsDataInstrumented
    private fun onPoweredByBannerClick(v: View) {
        LiveChatUtil.openUrl("https://vendor-site.example/")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSendMessageConfirmed(enteredMessage: String, di: DialogInterface, which: Int) {
        // The action view is hidden before consent is accepted and the message is sent.
        ShapeUtils.hide(actionView)
        acceptGdprConsent()
        sendMessage(enteredMessage)
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    private fun onDialogCancelled(dialog: DialogInterface) {
        if (actionView == null) {
            // The question is put back into the input only when there is no action view.
            setMessageText(chatViewHolder.msgEditText, chat?.question)
        }
        // Statuses 6 and 5 keep the chat and only clear its question. Any other status deletes the
        // chat row and drops the local chat, so a cancelled chat that never started leaves nothing
        // stored.
        if (chat?.status != 6 && chat?.status != 5) {
            updateSendButton(false)
            activity?.contentResolver?.let { contentResolver ->
                CursorUtility.delete(contentResolver, ZohoLDContract.ChatTable.CONTENT_URI, "CHATID=?", arrayOf<String?>(chat?.chid))
            }
            chat = null
        } else {
            chat?.setQuestion("")
        }
    }

    @SensorsDataInstrumented
    private fun onStartChatDialogConfirmed(question: String?, di: DialogInterface, which: Int) {
        // Later reads of the arguments no longer see the start-chat flag.
        arguments?.remove("is_from_start_chat")
        if (actionView == null) {
            setMessageText(chatViewHolder.msgEditText, question)
        } else {
            updateSendButton(false)
        }
        di.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    private fun updateMessageWidth() {
        // This is 0 until the list has been measured.
        val messageWidth: Int = chatViewHolder.messageList.measuredWidth
        MessagesAdapter.setMessageWidth(messageWidth)
        messagesAdapter?.notifyDataSetChanged()
    }

    override fun onUrlClicked(chatId: String, messageId: String) {
        getChatViewModel().cancelMessageTransfer(chatId, messageId)
    }

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * A [Handler] on the main looper that refreshes the bottom view of the messages list
     * whenever it receives a message.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    companion object {

        /**
         * Converts a list of file extensions (without dot) into their
         * corresponding MIME types.
         *
         * Example input: ["png", "jpg", "pdf"]
         * Example output: ["image/png", "image/jpeg", "application/pdf"]
         *
         * Only valid and recognized extensions are included.
         *
         * @param exts List of file extensions, e.g. ["png", "jpg"]
         * @return Array of corresponding MIME types
         */
        fun getMimeTypesFromExtensions(exts: List<String>): Array<String> {
            // Unrecognised extensions are skipped, so the result can be shorter than the input.
            // Order and duplicates are kept. For example, ["png", "xyz", "png"] gives
            // ["image/png", "image/png"], and an empty list gives an empty array.
            val result = mutableListOf<String>()
            for (ext in exts) {
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                if (mime != null) {
                    result.add(mime)
                }
            }
            return result.toTypedArray()
        }
    }
}
