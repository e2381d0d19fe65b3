package com.zoho.livechat.android.modules.messages.ui.fragments;

import chatview.ChatViewHolder;
import chat.callback.ChatInputCallback;
import chat.callback.ChatTimeoutCallback;
import chat.callback.ChatViewCallback;
import chat.callback.DepartmentCallback;
import chat.callback.TickCallback;
import chat.callback.TimerCallback;
import extensions.ShapeUtils;
import extensions.isEqualTo;
import extensions.orZero;
import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import livechat.chat.MapFromEntries;

class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback,
    TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback,
    TimerCallback {

    lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null
    private var isDraftSaved: Boolean = false
    private var actionBar: ActionBar? = null
    private var handler: Handler? = null
    private var scrollPosition: Int? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var pendingCount = 0
    private var lastTypingTime: Long = 0
    private var retryCount = 0
    private var isTimerRunning = false
    private var timerHandler: RecordingTimerHandler? = null
    private var departmentId: String? = null
    private var draftText: String = ""
    private val requestCode: Int

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private val chatReceiver: BroadcastReceiver
    private var globalLayoutListenerAttached = false
    private var chatClosed = false

    private var isFileUploading = false

    private var isBotActive = false

    companion object

    private inner class MessagesScrollListener : RecyclerView.OnScrollListener() {
        var lastVisibleItem = 0
        var itemCount = 0
        var childCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstVisibleItem = firstVisibleIndex
            // At index 0 the list is at its resting end. Saved scroll data is dropped, and a
            // pending bot scroll is applied once.
            if (firstVisibleItem == 0) {
                scrollDataHelper.clear()
                if (isBotActive) {
                    scrollToBottom(recyclerView)
                    isBotActive = false
                }
            }

            // Runs at most once per close: the layout listener is removed only after the chat is
            // closed, and both flags are reset.
            fun removeListener() {
                if (chatClosed && globalLayoutListenerAttached) {
                    chatViewHolder.inputField.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    globalLayoutListenerAttached = false
                    chatClosed = false
                }
            }

            removeListener()

            // Resolve the last visible position: the last fully visible item, else the last partly
            // visible item, else 0. The layout manager's -1 means no such item and is treated as
            // absent.
            scrollPosition?.let { scrollPosition ->
                val lastVisibleItemPosition = (layoutManager?.findLastCompletelyVisibleItemPosition())?.run {
                     if(this == -1){
                         null
                     } else {
                         this
                     }
                } ?: run {
                    (layoutManager?.findLastVisibleItemPosition())?.run {
                        if(this == -1){
                            null
                        } else {
                            this
                        }
                    }
                } ?: 0
                LiveChatUtil.log("$scrollPosition ${layoutManager?.findLastCompletelyVisibleItemPosition()} ${layoutManager?.findFirstCompletelyVisibleItemPosition()} ${layoutManager?.findLastVisibleItemPosition()} ${layoutManager?.findFirstVisibleItemPosition()} final: $lastVisibleItemPosition $firstVisibleItem")

                fun removeMessageIndicator() {
                    ShapeUtils.hide(newMessageLayout)
                    this@ChatFragment.scrollPosition = null
                }
                val visibleRange = IntRange(
                    layoutManager?.findFirstVisibleItemPosition().orZero(),
                    layoutManager?.findLastVisibleItemPosition().orZero()
                )
                visibleRange.run {
                    // The new-message indicator is hidden once its position is on screen or
                    // matches the resolved last position. Clearing scrollPosition keeps it from
                    // being checked again.
                    if (scrollPosition in visibleRange) {
                        removeMessageIndicator()
                    } else if (scrollPosition == lastVisibleItemPosition) {
                        removeMessageIndicator()
                    }
                }
            }
            if(messagesAdapter?.messages?.size.isEqualTo(0) && firstVisibleItem > 0){
                if(isFileUploading){
                    isFileUploading = false
                    chatViewHolder.fab.show()
                }
            } else {
                isFileUploading = true
                chatViewHolder.fab.hide()
            }


            // load more data when reached top
            if (chatViewModel.isMessagesReceivedAfterFirstApi) {
                itemCount = layoutManager?.itemCount.orZero()
                childCount = layoutManager?.childCount.orZero()
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition().orZero()
                val oldestMessage = (chatViewModel.messagesStateFlow.value as List<Message>?)?.sortedBy { it.serverTime }?.first()
                val messageSyncData = chatViewModel.messagesSyncDataStateFlow.value as MessageSyncData
                // A null state means no older messages are fetched. Fetching stops once the top is
                // reached, or when there is no visitor id and the status is not 7.
                val state = run {
                    if (messageSyncData.isAllMessagesReceivedFromTop) {
                        null
                    } else if ((chat?.visitorid == null && chat?.status != 7)) {
                        null
                    } else if (lastVisibleItem != itemCount - 1 && lastVisibleItem != itemCount - 10) {
                        null
                    } else if (oldestMessage != null &&
                        ((oldestMessage.sequenceId ?: -1L) == -1L ||
                        (oldestMessage.sequenceId ?: -1L) > 1)
                    ) {
                        this
                    } else if (isDraftSaved) {
                        null
                    } else {
                        this
                    }
                }
                state?.let{
                    chatViewModel.syncMessagesTranscript(
                        chat?.convID,
                        chat?.visitorid,
                        chat!!.chid!!,
                        chat?.rchatid,
                        chatStatus = oldestMessage?.serverTime,
                        isAssignedChat = chat?.status == 7,
                        isNewReq = !isDraftSaved,
                        fetchType = SyncMessagesTranscriptUseCase.MessageSyncType.Top
                    )
                    // Later fetches from this listener are sent with isNewReq false.
                    isDraftSaved = true
                }
            }
        }
    }

    /**
     * Any message posted here refreshes the bottom view on the main thread.
     */
    private inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    // Every 3 seconds, sends the typed text as draft when it has changed
    private inner class DraftSyncHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            // Polling keeps going until the chat is available.
            if (getChat(this@ChatFragment) == null) {
                sendEmptyMessageDelayed(0, 3000)
                return
            }
            val currentText = chatViewHolder.inputField.text.toString().trim()
            // The comparison ignores case and surrounding spaces. No draft is sent while a message
            // is being edited.
            if (!draftText.equals(currentText, true) && chatViewModel.currentEditMessage.value == null) {
                // Text equal to the stored chat draft is not sent again, and draftText is left
                // unchanged.
                if(currentText != chat?.draft?.trim()){
                    MapFromEntries(
                        chat?.visitorid,
                        currentText,
                        LiveChatUtil.getSID(),
                        chat?.chid
                    ).start()
                    draftText = currentText
                }
            }
            // Reschedules itself, so drafts are checked every 3000 ms for as long as the handler
            // holds messages.
            sendEmptyMessageDelayed(0, 3000)
        }
    }

    // Updates the recording time and releases the record button once the limit is reached
    private inner class RecordingTimerHandler: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            val seconds = getRecordingSeconds(this@ChatFragment)
            // Ticks every 100 ms while the timer runs and the recorded seconds are within
            // requestCode. Each tick also increments retryCount.
            if (seconds <= requestCode && isTimerRunning) {
                val df = SimpleDateFormat("m:ss.SS", Locale.getDefault())
                // Formatting in UTC shows the elapsed time without a time zone offset. For
                // example, 65,000 ms since lastTypingTime is shown as "1:05.00".
                df.timeZone = TimeZone.getTimeZone("UTC")
                val time = df.format(Date(System.currentTimeMillis() - lastTypingTime))
                chatViewHolder.timeText.text = time
                retryCount++
                timerHandler?.sendEmptyMessageDelayed(0, 100)
            }

            // Once retryCount reaches requestCode, a synthetic ACTION_UP is sent to bannerLayout.
            // This ends the press as if the finger were lifted.
            if (retryCount >= requestCode) {
                try {
                    val upEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100,
                        MotionEvent.ACTION_UP, 0f, 0f, 0
                    )
                    chatViewHolder.bannerLayout.dispatchTouchEvent(upEvent)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }
}
