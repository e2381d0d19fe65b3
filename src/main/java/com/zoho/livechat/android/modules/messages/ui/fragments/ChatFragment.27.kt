package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.adapters.DepartmentListAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import common.FontManager
import app.chat.form.FormMessageSender
import views.ShapeUtils

import java.io.File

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

    var globalLayoutListenerAttached = false

    lateinit var chatViewHolder: ChatViewHolder

    var layoutManager: LinearLayoutManager? = null

    var messagesAdapter: MessagesAdapter? = null

    var chat: SalesIQChat? = null

    var actionBar: ActionBar? = null

    var toolbar: Toolbar? = null

    var audioRecorder: WavAudioRecorder? = null

    var stateFlag = false

    var stateCount = 0

    var stateTime = 0L

    var stateIndex = 0

    var alertDialog: AlertDialog? = null

    var currentChatId: String? = null

    var stateText: String? = null

    val cameraPermissionLauncher: ActivityResultLauncher<String>

    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    val lazyValueDelegate: Lazy<String>

    val lazyValue: String
        get() = lazyValueDelegate.value

    class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whichever thread posts
     * the message.
     */
    inner class BottomViewRefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun onMessageAction(
        message: String,
        type: Message.Type?,
        value: Any?,
        id: String?
    ) {
        // A RespondedMessage exists only when type, value or id is set; with all three null it
        // stays null, which later picks the default message dialog over sendQuestion.
        val respondedMessage = if (type != null || value != null || id != null) Message.RespondedMessage(type, value, id) else null
        if (chat != null) {
            chatViewHolder.inputField?.let { LiveChatUtil.hideKeyboard(it) }
            // Only status 2 sends straight away and status 6 goes through consent or the question
            // flow; any other status does nothing.
            if (chat?.status == 2) {
                sendTextMessage(message, respondedMessage)

            } else if (chat?.status == 6) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    var leftAlertMessage: Spannable = SpannableString(getString(ResourceIds.StringIds.consentMessage))
                    val policyLinkText = getString(ResourceIds.StringIds.consentPolicyLink)
                    val chatConsentPolicyUrl: String? = LiveChatUtil.getChatConsentPolicyUrl()
                    if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
                        // The link text is joined after one space, so it starts one past the old
                        // message length: a 40-char message puts the link at 41.
                        val policyLinkStart = leftAlertMessage.length + 1
                        // A new SpannableString is built here, so both spans must be set on it
                        // afterwards, not on the earlier object.
                        leftAlertMessage = SpannableString("${leftAlertMessage.toString()} $policyLinkText")
                        leftAlertMessage.setSpan(ThemedLinkClickSpan(chatConsentPolicyUrl, this), policyLinkStart, leftAlertMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        leftAlertMessage.setSpan(ForegroundColorSpan(ThemeUtil.getThemeColor(activity)), policyLinkStart, leftAlertMessage.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    MobilistenAlertDialog.showDialog(context, getString(ResourceIds.StringIds.consentTitle), leftAlertMessage, getString(ResourceIds.StringIds.consentAccept), DialogInterface.OnClickListener { di, i -> onRespondConfirmed(this, respondedMessage, message, di, i)}, null, getString(ResourceIds.StringIds.consentDecline), null, ThemeUtil.getColor(context, ResourceIds.ColorIds.dialogNegativeButton), DialogInterface.OnCancelListener { dialogInterface -> onMessageDialogDismissed(this, message, dialogInterface) })

                } else {
                    if (respondedMessage != null) {
                        sendQuestion(message, respondedMessage)
                    } else {
                        showMessageDialogWithDefaults(message)
                    }
                    updateQueueVisibility()
                }

            }
        }
    }

    fun attachGlobalLayoutListener() {
        // The flag keeps the same listener from being added twice to the list's view tree
        // observer.
        if (!globalLayoutListenerAttached) {
            chatViewHolder.getMessageList().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListenerAttached = true
        }
    }

    /**
     * No title or negative button; the dismiss listener runs however the dialog closes.
     */
    fun showAlertDialog(alertMessage: String, positiveBtnText: String, positiveBtnListener: DialogInterface.OnClickListener, dimsissListener: DialogInterface.OnDismissListener) {
        MobilistenAlertDialog.showDialog(context, null, alertMessage, positiveBtnText, positiveBtnListener, null, null, null, null, null, dimsissListener)
    }

    override fun onDepartmentChosen(department: Department) {
        if (LiveChatUtil.requireChatGDPRConsent()) {
            // Choosing a department carries no typed text, so the confirmation gets an empty
            // message.
            val enteredMessage = "";
            showConfirmationDialog(enteredMessage) { di, i -> onDepartmentSelected(this, department, di, i)}

        } else {
            sendDepartmentMessage(department)
        }
    }

    fun requestCameraPermission() {
        if (activity != null) {
            // When hasPermission returns true, a dialog with request code 301 is shown; the
            // launcher is used only otherwise.
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                PermissionUtil.createPermissionDialog(activity, 301, activity?.getString(ResourceIds.StringIds.cameraPermissionMessage)).setOnDismissListener { dialog ->
                    onPickerDismissed(this, dialog)
                }
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    fun updateAdvertiseBadge() {
        var isAdvertiseNeedtoShow = false
        // The badge shows for a chat whose status is not 3 or 4, or when there is no chat at all,
        // and only if canShowAdvertiseBadge allows it.
        if (chat != null && chat?.status != 4 && chat?.status != 3) {
            if (LiveChatUtil.canShowAdvertiseBadge()) {
                isAdvertiseNeedtoShow = true
                chatViewHolder.getLeftLayout().visibility = View.VISIBLE
                chatViewHolder.getRightLayout().setOnClickListener(AdvertiseBadgeClickListener(0))
                if (chatViewHolder.getMessageList() != null) {
                    resetScrollPosition()
                }
            }
        } else if (chat == null && LiveChatUtil.canShowAdvertiseBadge()) {
            isAdvertiseNeedtoShow = true
            chatViewHolder.getLeftLayout().visibility = View.VISIBLE
            chatViewHolder.getRightLayout().setOnClickListener(NoChatAdvertiseBadgeClickListener(0))
            if (chatViewHolder.getMessageList() != null) {
                resetScrollPosition()
            }
        }
        // Neither branch showed the badge, so its layout is hidden.
        if (!isAdvertiseNeedtoShow) {
            ShapeUtils.hide(chatViewHolder.getLeftLayout())
        }
    }

    // Picks the department for the chat, asking the visitor when several are available.
    fun selectDepartmentAndStartChat(chat: SalesIQChat?, message: String?, respondedMessage: Message.RespondedMessage?) {
        // Fallback lookup order: the given chat, then "temp_chid", then currentChatId or
        // "trigger_temp_chid" when that is null.
        this.chat = chat ?: LiveChatUtil.getChat("temp_chid")
        if (this.chat == null) {
            this.chat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
        }
        if (this.chat != null) {
            this.chat?.question = message
            val requireChatGDPRConsent = LiveChatUtil.requireChatGDPRConsent()
            // With consent required, syncing waits until the visitor answers; otherwise the
            // question is saved at once.
            if (!requireChatGDPRConsent) {
                CursorUtility.syncConversation(this.chat)
            }
            val isInactiveChat = this.chat?.status == 6 || this.chat?.status == 5
            val departments = DepartmentUtil.getDepartments(isInactiveChat, null, this.chat?.convID)
            // A chat that already has a department skips the picker; a status 6 chat is moved to 5
            // and synced before availability is checked.
            if (this.chat?.deptid != null && this.chat?.deptid?.isNotEmpty() == true) {
                if (this.chat?.status == 6) {
                    this.chat?.status = 5
                    CursorUtility.syncConversation(this.chat)
                }
                val department = DepartmentUtil.getDepartment(this.chat?.deptid)
                handleChatAvailability(this.chat, this.chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
                return
            }
            // A lone department is assigned without asking. It is synced when consent is not
            // required or when the chat was at status 6 (moved to 5).
            if (departments.size == 1) {
                this.chat?.deptid = departments.first().id
                this.chat?.departmentName = departments.first().name
                if (!requireChatGDPRConsent || this.chat?.status == 6) {
                    if (this.chat?.status == 6) {
                        this.chat?.status = 5
                    }
                    CursorUtility.syncConversation(this.chat)
                }
                val department = DepartmentUtil.getDepartment(departments.first().id)
                handleChatAvailability(this.chat, this.chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
            } else if (departments.isNotEmpty()) {
                val departmentAdapter = DepartmentListAdapter(activity, departments)
                val dialogBuilder = activity?.let { MobilistenAlertDialog.createBuilder(it) }
                val layout = RelativeLayout(activity)
                layout.setPadding(0, 0, 0, FontManager.dpToPx(10.0f))
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val deptListView = ListView(activity)
                deptListView.layoutParams = params
                deptListView.adapter = departmentAdapter
                deptListView.divider = null
                layout.addView(deptListView)
                val titleView = TextView(activity)
                titleView.setText(ResourceIds.StringIds.chooseDepartmentTitle)
                titleView.setPadding(FontManager.dpToPx(10.0f), FontManager.dpToPx(20.0f), FontManager.dpToPx(10.0f), 0)
                titleView.gravity = Gravity.CENTER
                titleView.textSize = 20.0f
                dialogBuilder?.setCustomTitle(titleView)
                dialogBuilder?.setView(layout)
                val dialog = dialogBuilder?.create()
                deptListView.setOnItemClickListener { parent, view, position, rowId ->
                    onDepartmentItemClicked(deptListView, this, requireChatGDPRConsent, respondedMessage, dialog, parent, view, position, rowId)
                }
                dialog?.setOnCancelListener { dialogInterface -> onDialogCancelled(this, dialogInterface) }
                dialog?.show()
            } else {
                if (this.chat?.status == 5 || this.chat?.status == 6) {
                    this.chat?.question = ""
                    this.chat?.status = 6
                    CursorUtility.syncConversation(this.chat)
                    this.chat?.chid?.let { chid -> getChatViewModel().deleteMessage(chid, Message.Type.Question) }
                } else {
                    CursorUtility.delete(activity?.contentResolver, ZohoLDContract.Chats.CONTENT_URI, "CHATID=?", arrayOf(this.chat?.chid))
                    this.chat = null
                    LiveChatUtil.removeActiveChatPKID()
                }
                resetChatState()
            }
        }
    }

    override fun onFileDownloaded(file: File) {
        val openIntent = Intent(Intent.ACTION_VIEW)
        // Lets the receiving app read the content URI without its own storage access.
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The authority must match the FileProvider declared for this app id, or getUriForFile
        // throws.
        val uri: Uri? = activity?.let { FileProvider.getUriForFile(it, MobilistenUtil.getAppId() + ".siqfileprovider", file) }
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name))
        if (mimeType == null) {
            mimeType = "*/*"
        } else if (mimeType.startsWith("text/")) {
            mimeType = "text/*"
        }
        openIntent.setDataAndType(uri, mimeType)
        // With no app for the type, startActivity throws ActivityNotFoundException; a toast is
        // shown instead.
        try {
            activity?.startActivity(openIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, ResourceIds.StringIds.noAppToOpenFile, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onDepartmentChanged(department: Department, chatId: String) {
        // Offline, the chat is left untouched and only a toast is shown.
        if (FontManager.isNetworkAvailable()) {
            // Same fallback chain as department selection, starting from the given chatId.
            chat = LiveChatUtil.getChat(chatId)
            if (chat == null) {
                chat = LiveChatUtil.getChat("temp_chid")
            }
            if (chat == null) {
                chat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
            }
            val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), department.name, "")
            // Set before start so callbacks from the sender reach this fragment.
            formMessageSender.listener = this
            formMessageSender.start()
            updateQueueVisibility()
        } else {
            Toast.makeText(context, ResourceIds.StringIds.noInternetConnection, Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
