/*
 * Dispatches a broadcast intent delivered to the chat fragment, keyed on its "message" extra,
 * which is compared case-insensitively except for "triggered_chat". The "refreshchat" path reloads
 * the current chat by chat id and/or conversation id on the IO dispatcher and stores it with
 * setSalesIQChat. It then pushes the chat to the view model and messages adapter before reacting
 * to end-chat, mail, waiting-timer, banner and translation-consent extras. The list-refresh,
 * app-status, triggered-chat and deletion-validation keys return early. Every later key is ignored
 * once the current chat's status is 4; these cover closing the UI, timers, the typing subtitle and
 * transcript sync after reconnection or a network change.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.ResourceIds.ColorIds
import com.zoho.livechat.android.ResourceIds.string
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import extensions.EmailResultCodes
import extensions.StreamReader
import common.FontManager
import translation.TranslationConsentTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles a broadcast received by the chat fragment.
 *
 * [intent] is the broadcast intent whose "message" extra determines the action.
 */
internal suspend fun ChatFragment.handleMobilistenReceive(intent: Intent) {
    // message may be null. Kotlin's nullable equals returns false against each non-null literal,
    // so a null message matches no key and falls through to the final chain doing nothing.
    val message = intent.getStringExtra("message")
    if (message.equals("refreshchat", ignoreCase = true)) {
        val chatId = intent.getStringExtra("chid")
        val conversationId = intent.getStringExtra("conversation_id")
        val chat = getSalesIQChat()
        val previousStatus = chat?.status
        // The whole refresh is skipped when the broadcast carries neither a chat id nor a
        // conversation id, yet the branch still returns below.
        if (chatId != null || conversationId != null) {
            var shouldUpdate = false
            // Reload by chat id when it matches the pending chat id, or when no id is pending and the current
            // chat is a temporary or triggered one while no form context was started
            if (this.pendingChatId != null && this.pendingChatId == chatId) {
                shouldUpdate = true
            } else if (this.pendingChatId == null) {
                if ((this.currentChat != null && this.currentChat!!.chid != null && this.currentChat!!.chid.equals("temp_chid", ignoreCase = true)) ||
                    (this.currentChat != null && this.currentChat!!.isTriggeredChat)
                ) {
                    shouldUpdate = true
                }
                if (shouldUpdate && LiveChatUtil.isFormContextStarted()) {
                    shouldUpdate = false
                }
            }
            if (shouldUpdate) {
                // A "sentmail" broadcast skips this reload and is handled only by the mail branch
                // further down, which needs the current chat to already carry this chat id.
                if (!intent.hasExtra("sentmail")) {
                    // The fetch runs off the main thread; a null result leaves the current chat
                    // unchanged, but setCurrentChatID still records chatId either way.
                    withContext(Dispatchers.IO) {fetchChatByChid(chatId)}?.let { setSalesIQChat(it) }
                    LiveChatUtil.setCurrentChatID(chatId)
                    if (getSalesIQChat()!=null && StreamReader.isNotNull(getSalesIQChat()?.getChid())) {
                        updateChatId(getSalesIQChat()?.getChid())
                    }
                }
            }
            // Reload the chat by conversation id when it matches the current conversation
            if (conversationId != null && !conversationId.isEmpty()) {
                shouldUpdate = false
                if (StreamReader.isNotNull(getConversationId()) && getConversationId() == conversationId) {
                    shouldUpdate = true
                } else if(StreamReader.isNotNull(getSalesIQChat())) {
                    if(getSalesIQChat()?.getConvID().equals(conversationId,true)) {
                        shouldUpdate=true
                    }
                }
                if(shouldUpdate) {
                    withContext(Dispatchers.IO) {fetchChatByConvId(conversationId)}?.let { setSalesIQChat(it) }
                    if(StreamReader.isNotNull(getSalesIQChat())) {
                        if(StreamReader.isNotNull(getSalesIQChat()?.getChid())) {
                            updateChatId(getSalesIQChat()?.getChid())
                        }
                    }
                }
            }
            // Runs after both reloads, so it compares against whichever chat ended up current.
            // With a null chatId, the ignore-case equals matches only a chat whose chid is also
            // null.
            if (StreamReader.isNotNull(getSalesIQChat()) && chatId.equals(getSalesIQChat()?.getChid(), ignoreCase = true)) {
                withContext(Dispatchers.IO) {fetchChatByChid(chatId)}?.let { setSalesIQChat(it) }
                updateTitle()
            }
            if (StreamReader.isNotNull(getSalesIQChat())) {
                // The view model receives both ids of the current chat, and the adapter receives
                // the chat object itself.
                getChatViewModel().setAndRefreshCurrentConversationData(getSalesIQChat()!!.getConvID(), getSalesIQChat()!!.getChid())
                getMessagesAdapter()?.setSalesIQChat(getSalesIQChat())
                // previousStatus was read before any reload. For example, a status change from 2
                // to 4 redraws every row, while an unchanged status skips the full redraw.
                if (previousStatus != getSalesIQChat()?.status) {
                    getMessagesAdapter()?.notifyDataSetChanged()
                }
            }
            // Only the first extra present in the order endchat, sentmail, StartWaitingTimer,
            // EndWaitingTimer/show_connected_to_banner is handled; with none of them, only the
            // chat state is refreshed.
            if (StreamReader.isNotNull(getSalesIQChat()) && chatId.equals(getSalesIQChat()?.getChid(), ignoreCase = true)) {
                // Hides the top bar, cancels the waiting, end-chat and queue timers and hides the
                // keyboard before the final state refresh and redraw. onChatEndHandled runs last,
                // after the UI already reflects the ended chat.
                if (intent.hasExtra("endchat")) {
                    getChatViewModel().resetMessageActionState()
                    chatViewHolder.topLayout.setVisibility(View.GONE)
                    handleChatEnded()
                    hideChatActions()
                    clearPendingActions()
                    getWaitingTimer()?.cancel()
                    getEndChatTimer()?.cancel()
                    getQueueTimer()?.cancel()
                    LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
                    refreshChatState()
                    getMessagesAdapter()?.notifyDataSetChanged()
                    onChatEndHandled()
                } else if (intent.hasExtra("sentmail")) {
                    // hasExtra is already true here, so the false default matters only when the
                    // extra holds a non-boolean value, which shows the not-sent message.
                    val emailSent = intent.getBooleanExtra("sentmail", false)
                    val msg = if (emailSent) string.mailSent else string.mailNotSent
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    refreshChat()
                } else if (intent.hasExtra("StartWaitingTimer")) {
                    if (getSalesIQChat() != null) {
                        // Both values must be positive. For example, a start time of 0 starts no
                        // timer; instead, if the queue cannot be shown, the footer is hidden and
                        // the queue timer is stopped.
                        if (getSalesIQChat()!!.getWaitingTimerStartTime() > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
                            startWaitingTimer(getSalesIQChat()!!.getWaitingTimerStartTime(), LiveChatUtil.getChatWaitingTime())
                        } else if (!getSalesIQChat()!!.canShowQueue()) {
                            chatViewHolder.footerLayout.visibility = View.GONE
                            getQueueTimer()?.cancel()
                        }
                    }
                    refreshChatState()
                } else if (intent.hasExtra("EndWaitingTimer") || intent.hasExtra("show_connected_to_banner")) {
                    // Both extras may arrive together; the waiting timer is cancelled before the
                    // state refresh, and the banner appears only when an attender name is present.
                    if (intent.hasExtra("EndWaitingTimer")) {
                        getWaitingTimer()?.cancel()
                    }
                    refreshChatState()
                    if (intent.hasExtra("show_connected_to_banner")) {
                        val name = intent.getStringExtra("attender_name")
                        if (StreamReader.isNotNull(name)) {
                            showConnectedBanner(true, name)
                        }
                    }
                } else {
                    refreshChatState()
                }
                // Checked after the extra chain, so the consent dialog can follow any of the
                // branches above.
                if (intent.getBooleanExtra("istranslated", false)) {
                    val targetLang = intent.getStringExtra("lang")
                    val policy = SpannableString(getString(string.translationConsentMessage))
                    val policyTerms = getString(string.translationPolicyTerms).toString()
                    val googlePrivacyPolicyLink = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                    var message_1: SpannableString? = policy
                    // With a link, the text becomes policy, a space, then the terms. Both spans
                    // run from policy.length + 1 to the end, covering exactly the terms: a
                    // 40-character policy with 12-character terms gives the range 41 to 53.
                    // Without a link, plain policy text is shown.
                    if (!googlePrivacyPolicyLink.isEmpty()) {
                        message_1 = SpannableString("$policy $policyTerms")
                        message_1.setSpan(
                            UrlClickableSpan(googlePrivacyPolicyLink, this),
                            policy.length + 1,
                            message_1.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        message_1.setSpan(
                            ForegroundColorSpan(ThemeUtil.getAccentColor(activity)),
                            policy.length + 1,
                            message_1.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    // The remaining null and false arguments are passed through to
                    // MobilistenAlertDialog.show as they stand.
                    MobilistenAlertDialog.show(
                        activity,
                        getString(string.translationConsentTitle),
                        message_1 as CharSequence?,
                        getString(string.translationConsentAllow),
                        DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            if (LiveChatUtil.getGoogleTranslateConsentConfig() == 2) {
                                // Allowing starts the consent task with true only when the consent
                                // config equals 2; otherwise the Allow button records only the
                                // click.
                                TranslationConsentTask(getSalesIQChat()?.visitorid, targetLang, true).start()
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        } as DialogInterface.OnClickListener?,
                        null,
                        getString(string.translationConsentDeny),
                        DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            TranslationConsentTask(getSalesIQChat()?.visitorid, targetLang, false).start()
                            // Denying always starts the consent task with false, for the current
                            // chat's visitor id and the language from the intent.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        } as DialogInterface.OnClickListener?,
                        ThemeUtil.getColorAttribute(
                            activity,
                            ColorIds.negativeButtonColor
                        ),
                        null,
                        null,
                        false,
                        false
                    )
                }
            } else {
                // When the current chat does not match chatId, only an "offlinecase" broadcast
                // replaces it. That lookup runs on the calling context rather than the IO
                // dispatcher.
                if (intent.hasExtra("offlinecase")) {
                    setSalesIQChat(LiveChatUtil.getChat(chatId))
                    refreshChatState()
                }
            }
        }
        // Returning here means "refreshchat" is never subject to the status-4 check below.
        return
    } else if (StreamReader.isNotNull(message) && message.equals("refreshchatlist", ignoreCase = true)) {
        refreshChat()
        refreshUi()
        return
    } else if (message.equals("appstatus", ignoreCase = true)) {
        onAppStatusChanged()
        return
    } else if (message == "triggered_chat") {
        val botId = intent.getStringExtra("bot_id")
        val botName = intent.getStringExtra("bot_name")
        val isIntelligentTriggerAvailable = intent.getBooleanExtra("is_intelligent_trigger", false)
        LiveChatUtil.log(
            "AnnonId 1 ChatFragment received " + botId + " " + UtsHelper.getWaitingChatDetails(getConversationId()) + " " +
                    intent.getBooleanExtra("has_to_wait", false)
        )
        // The bot details are stored against the current conversation id so that a later broadcast
        // without an acknowledgement key can be matched to them; nothing is loaded yet.
        if (intent.getBooleanExtra("has_to_wait", false)) {
            UtsHelper.addWaitingChatDetails(getConversationId(), WaitingChatDetails(botId, botName, isIntelligentTriggerAvailable))
            waitForTriggeredChat()
            return
        }
        // A broadcast flagged to force loading, or one carrying a non-empty acknowledgement key,
        // skips the waiting-details check and loads by that key at the end.
        val isBroadcastFromSDK = intent.getBooleanExtra("must_force_load_triggered_chat", false)
        if (!isBroadcastFromSDK) {
            val conversationId = intent.getStringExtra("acknowledgement_key")
            if (conversationId == null || conversationId.isEmpty()) {
                // Without an acknowledgement key, the trigger is acted on only if its bot id
                // matches the stored waiting details or an intelligent trigger is flagged;
                // otherwise the broadcast is ignored.
                val removeTrigger =
                    UtsHelper.getWaitingChatDetails(getConversationId())?.botId == botId || isIntelligentTriggerAvailable
                if (!removeTrigger) {
                    return
                }
                // The waiting details are removed before loading, so a repeated broadcast for the
                // same bot no longer matches. The input is then re-enabled and the empty layout
                // made fully opaque.
                UtsHelper.removeWaitingChatDetails(getConversationId())
                loadTriggeredChat(getConversationId())
                getTriggeredChatJob()?.cancel()
                chatViewHolder.inputField?.setEnabled(true)
                chatViewHolder.emptyLayout.alpha = 1f
                return
            }
        }
        loadTriggeredChat(intent.getStringExtra("acknowledgement_key"))
        return
    } else if (message.equals("validate_conversation_for_deletion", true)) {
        // Launched in the lifecycle scope and not awaited, so the handler returns while validation
        // continues.
        lifecycleScope.launch { validateConversationForDeletion() }
        return
    }
    // Any key not handled above is dropped while the current chat has status 4.
    if (getSalesIQChat() != null && getSalesIQChat()!!.getStatus() == 4) {
        return
    }
    if (message.equals("closeui", ignoreCase = true)) {
        // Any Throwable from finishing the activity is logged instead of propagating out of the
        // handler.
        try {
            activity?.finish()
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    } else if (message.equals("checkandshareScreenshot", ignoreCase = true)) {
        checkAndShareScreenshot()
    } else if (message.equals("setTitle", ignoreCase = true)) {
        updateTitle()
    } else if (message.equals("chattimerstart", ignoreCase = true)) {
        val startTimer = intent.getStringExtra("endtimerstart")
        val time = intent.getStringExtra("endtimertime")
        val chat_id = intent.getStringExtra("chid")
        // The timer extras arrive as strings and are converted through StreamReader before the
        // timer starts.
        val startTime = StreamReader.toLong(startTimer)
        val chatTime = StreamReader.toInt(time)
        startChatTimer(startTime, chatTime)
        // A fresh "refreshchat" broadcast carrying this chat id is re-sent locally through the
        // application context. If the application manager or its application is null, no broadcast
        // is sent.
        val homeIntent = Intent("receivelivechat")
        homeIntent.putExtra("message", "refreshchat")
        homeIntent.putExtra("chid", chat_id)
        val zohoLiveChat = ZohoLiveChat.getApplicationManager()
        if (zohoLiveChat != null) {
            val context = zohoLiveChat.getApplication()
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(homeIntent)
            }
        }
    } else if (message.equals("endchattimer", ignoreCase = true)) {
        // Acts only when the intent's chat_id equals the fragment's chat id or its
        // acknowledgement_key equals the conversation id.
        if ((getChatId() != null && getChatId() == intent.getStringExtra("chat_id")) || (getConversationId() != null && getConversationId() == intent.getStringExtra(
                "acknowledgement_key"
            ))
        ) {
            chatViewHolder.topLayout.setVisibility(View.GONE)
            getEndChatTimer()?.cancel()

            // Despite its name, this holds a chat. The source is chosen by which id matched: a
            // non-empty equal chat id loads on IO, and otherwise the chat is looked up by
            // conversation id.
            val chatId =
                if (getChatId() != null && getChatId()!!.isNotEmpty() && getChatId() == intent.getStringExtra(
                        "chat_id"
                    )
                ) {
                    withContext(Dispatchers.IO) { loadChatForEndTimer() }
                } else {
                    LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                }
            setSalesIQChat(chatId)
            setSalesIQChat(withContext(Dispatchers.IO) { loadChatForEndChat() })
            if (getSalesIQChat() != null) {
                // The end-timer update uses the chid of the chat set last, from
                // loadChatForEndChat.
                CursorUtility.endChatTimerAsync(getSalesIQChat()!!.getChid())
            }
            refreshChat()
        }
    } else if (message.equals("ontyping", ignoreCase = true)) {
        val id = intent.getStringExtra("chid")
        val typing = intent.getBooleanExtra("typing", false)
        // The subtitle shows only for a typing event whose chid matches the chat's rchatid
        // ignoring case, while the status is neither 4 nor 3. Any other event, including
        // typing=false, clears it.
        if (StreamReader.isNotNull(getSalesIQChat()) && id != null && id.equals(
                getSalesIQChat()?.rchatid,
                ignoreCase = true
            ) && typing && (getSalesIQChat() == null || getSalesIQChat()!!.getStatus() != 4) && (getSalesIQChat() == null || getSalesIQChat()!!.getStatus() != 3)
        ) {
            getToolbar()?.let { EmailResultCodes.setSubtitle(it, string.typingSubtitle) }
        } else {
            getToolbar()?.subtitle = (null)
        }
    } else if (message.equals("wmsconnect", ignoreCase = true)) {
        // Reconnection marks the connection state, runs the reconnect handling, clears the action
        // bar subtitle and refreshes the chat before checking connectivity.
        updateConnectionState(false)
        handleReconnect()
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.subtitle = (null)
        }
        refreshChat()
        if (FontManager.isConnected()) {
            chatViewHolder.progressLayout.visibility = View.GONE
            // Syncs when a visitor id exists, or when the status is 7 even without one. The
            // status-7 flag is passed through, and the argument after it is always false here.
            if (StreamReader.isNotNull(getSalesIQChat()?.visitorid) || (getSalesIQChat() != null && getSalesIQChat()?.status == 7)) {
                getChatViewModel().syncMessagesTranscript(
                    getSalesIQChat()!!.getConvID(),
                    getSalesIQChat()!!
                        .visitorid,
                    getSalesIQChat()!!.getChid(), getSalesIQChat()!!
                        .rchatid, null, null, null,
                    getSalesIQChat() != null && getSalesIQChat()!!.status == 7, false,
                    SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
                )
            }
            // Replays the view model's current message list, if any, into onMessagesUpdated so the
            // list redraws without waiting for a new emission.
            val msgList = getChatViewModel().messagesStateFlow.value as List<Message>?
            msgList?.let { fetchedChatList ->
                onMessagesUpdated(fetchedChatList)
            }
        } else {
            chatViewHolder.progressLayout.visibility = View.VISIBLE
        }
    } else if (message.equals("networkstatus", ignoreCase = true)) {
        // Same flow as "wmsconnect" but without the reconnect steps. Here the sync is flagged by
        // whether the initial transcript call has not yet completed.
        refreshUi()
        if (FontManager.isConnected()) {
            chatViewHolder.progressLayout.visibility = View.GONE
            if (StreamReader.isNotNull(getSalesIQChat()?.visitorid) || (getSalesIQChat() != null && getSalesIQChat()?.status == 7)) {
                getChatViewModel().syncMessagesTranscript(
                    getSalesIQChat()?.getConvID(),
                    getSalesIQChat()?.visitorid,
                    getSalesIQChat()!!.getChid(), getSalesIQChat()
                        ?.rchatid, null, null, null,
                    getSalesIQChat() != null && getSalesIQChat()?.status == 7, !getChatViewModel().isInitialTranscriptCallCompleted(),
                    SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
                )
            }
            val msgList = getChatViewModel().messagesStateFlow.value as List<Message>?
            msgList?.let { fetchedChatList ->
                onMessagesUpdated(fetchedChatList)
            }
        } else {
            // While disconnected, the progress layout stays visible and no sync or replay happens.
            chatViewHolder.progressLayout.visibility = View.VISIBLE
        }
    }
}
