package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.ui.adapters.ActionListAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import entities.MenuItem2
import flags.ScreenshotState
import fonts.FontManager
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import chatview.TickCountDownTimer

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher,
    ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {

    lateinit var chatViewHolder: ChatViewHolder

    var infoMessageVisibility = View.GONE

    var layoutManager: LinearLayoutManager? = null

    var chat: SalesIQChat? = null

    var chatId: String? = null

    var actionBar: ActionBar? = null

    val requestCode = 0

    var alertDialog: AlertDialog? = null

    var chatInputHelper: TickCountDownTimer? = null

    var attachmentState: ChatBottomHelper? = null

    var lastUpdateTime: Long = 0

    var isPending = false

    companion object

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        QAPMActionInstrumentation.onClickEventEnter(v, this@ChatFragment)
        if(v == chatViewHolder.cardActionLayout) {
            if (LiveChatUtil.isFileSharingEnabled()) {
                val activity = activity
                // With no attached activity the dialog is null, and the calls on it below are
                // skipped.
                val dialog = if (activity != null) MobilistenAlertDialog.createBuilder(activity) else null
                val adapter = ActionListAdapter()
                // The screenshot entry needs both the option enabled and no active screenshot
                // block.
                if (LiveChatUtil.canShowScreenshotOption() && !ScreenshotState.isBlocked) {
                    adapter.addItem(MenuItem2(getString(R.string.attachment_screenshot), R.drawable.ic_attachment_screenshot))
                }
                adapter.addItem(MenuItem2(getString(R.string.attachment_media), R.drawable.ic_attachment_media))
                if (LiveChatUtil.showFileShare()) {
                    adapter.addItem(MenuItem2(getString(R.string.attachment_file), R.drawable.ic_attachment_file))
                }
                val recyclerView = RecyclerView(requireContext())
                recyclerView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                dialog?.setView(recyclerView)
                adapter.onItemClickListener = { position ->
                    onDialogItemSelected(adapter, this@ChatFragment, position)
                }

                this.alertDialog = dialog?.create()
                this.alertDialog?.show()
            }
        } else if (v == chatViewHolder.sendButton) {
            UtsHelper.notifyUserAction(chatId)
            // The predicate trims every char up to and including space, so tabs, newlines and
            // other control chars are stripped too; input made only of those counts as empty.
            val t = chatViewHolder.inputField.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(t)) {
                // This early return still records the click and closes the instrumentation enter
                // from the top, so enter and exit stay paired.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                QAPMActionInstrumentation.onClickEventExit()
                return
            }

            val dconsumer = UploadJobRegistry.getConsumerDepartment()
            val dVisitorChat = UploadJobRegistry.visitorChatDepartment
            var isSingleDepartment = true

            // Single department stays true when both departments are null, or when either one
            // alone has a single department for this conversation.
            if (dVisitorChat != null || dconsumer != null) {
                if (!LiveChatUtil.hasOnlySingleDepartment(chat?.convID, dVisitorChat) && !LiveChatUtil.hasOnlySingleDepartment(chat?.convID, dconsumer)) {
                    isSingleDepartment = false
                }
            }

            // Only a form-enabled chat with several departments takes this path; the consent
            // dialog then delays sending until the user confirms.
            if (LiveChatUtil.isFormEnabled() && !isSingleDepartment) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    showConfirmationDialog(t, DialogInterface.OnClickListener { dialog, which ->
                        onSendMessageConfirmed(this@ChatFragment, t, dialog, which)
                    })
                } else {
                    sendMessage(t)
                }
            } else {
                // Reached when forms are off or a single department applies.
                sendMessage2(t)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        QAPMActionInstrumentation.onClickEventExit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale()
        // Posting defers the width update until the list has laid out under the new configuration.
        chatViewHolder.messageList.post {
            updateMessageWidth(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize keeps the input field above the keyboard, and the keyboard opens on entry.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt from scratch each time, so items from an earlier pass never pile up.
        menu.clear()
        try {
            val typeface: Typeface = FontManager.getTypeface()
            val spanString: SpannableString
            val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan(typeface)
            val conversationsHelper: ConversationsHelper = ConversationsHelper
            // Statuses 7, 6, 4 and 3 and a null visitor id all suppress the end-chat item.
            if (conversationsHelper.canShowEndChatOption() && chat?.status != 7 && chat?.status != 6 && chat?.status != 4 && chat?.status != 3 && chat?.visitorid != null) {
                // Queued and bot chats have their own setting; chats with status 1 can always be ended
                val canEndChat = if (chat?.canShowQueue() == true) {
                    conversationsHelper.canShowEndChatForQueue()
                } else if (chat?.isBotAttender() == true) {
                    conversationsHelper.canShowEndChatForBot()
                } else {
                    chat?.status == 1 || conversationsHelper.canShowEndChatForOperator()
                }
                if (canEndChat) {
                    spanString = SpannableString(context?.getString(R.string.menu_end_chat))
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the span covers the whole title, from 0
                    // to its length.
                    spanString.setSpan(customTypefaceSpan, 0, spanString.length, 33)
                    // Item id 2 marks end chat and id 1 marks email transcript; the selection
                    // handler tells them apart by these ids.
                    menu.add(0, 2, 0, spanString)
                }
            } else if (chat != null && (chat?.status == 4 || chat?.status == 3) && (!TextUtils.isEmpty(chat?.visitorid) && LiveChatUtil.isEmailTranscriptOptionEnabled() && LiveChatUtil.showEmailTranscript())) {
                spanString = SpannableString(context?.getString(R.string.menu_email_transcript))
                spanString.setSpan(customTypefaceSpan, 0, spanString.length, 33)
                menu.add(0, 1, 0, spanString)
            }
            val activity1 = activity
            if (activity1 != null) {
                activity1.window?.statusBarColor =
                    ThemeUtil.getAttrColor(activity1, R.attr.chatStatusBarColor)
            }
            val ctx = context
            if (!(ctx == null || actionBar == null)) {
                actionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtil.getAttrColor(
                            ctx,
                            R.attr.chatToolbarColor
                        )
                    )
                )
            }
            updateTitle2()
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    internal class MessageOffset(val message: Message, val offset: Int)

    /**
     * Bound to the main looper, so refreshBottomView runs on the UI thread whatever thread sends
     * the message; every message triggers it.
     */
    inner class BottomViewRefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }
}
