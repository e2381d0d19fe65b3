/*
 * Binds one audio-attachment chat message into a list row and switches the row between three
 * looks: not yet on the device (file size plus a download or retry action), transferring (a
 * progress ring that starts indeterminate and becomes determinate), and playable (play/pause icon
 * plus a seek bar). bindChatMessage picks the look from the message status, the local file
 * recorded in the extras and DownloadManager, then attaches the click and seek listeners for that
 * look. Playback state lives in AudioPlaybackUtil and PlaybackProgressUtil, keyed by the string
 * from buildDownloadUrl. PlaybackProgressUtil reports back through updatePlaybackProgress, which
 * drops reports once the holder shows a different message. Colours depend on whether the message
 * is an operator message and whether it carries a comment.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import viewutils.FileSizeUtil;
import viewutils.ShapeUtils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.AudioPlaybackUtil;
import com.zoho.livechat.android.utils.DownloadManager;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.PlaybackProgressUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Unit;

import fonts.FontManager;

import functions.Callback;

/**
 * The chat and message of the latest bind are kept in fields so listeners built once in the
 * constructor, such as the download click, act on whatever message the recycled holder currently
 * shows.
 */
public class AudioMessageViewHolder extends MessagesBaseViewHolder {

    public LinearLayout bubbleLayout;
    public ImageView playPauseIcon;
    public RelativeLayout contentLayout;
    public RelativeLayout downloadLayout;
    public RelativeLayout playLayout;
    public CircularProgressView progressView;
    public ImageView actionIcon;
    public SeekBar seekBar;
    public TextView durationText;
    public ConstraintLayout footerLayout;
    public MobilistenTextView timeText;
    public AppCompatImageView statusIcon;
    public MobilistenTextView nameView;
    public SalesIQChat chat;
    public Message message;
    /**
     * Built once and attached again on every bind, because the playable branch removes it with
     * setOnClickListener(null).
     */
    private View.OnClickListener downloadClickListener;

    /**
     * touchCallback is stored in the base class; onSeekTouch later invokes it with false on touch
     * down and true on touch up or cancel.
     */
    public AudioMessageViewHolder(View view, ConstraintLayout parent, ChatViewCallback messagesCallback, Callback<Boolean, Unit> touchCallback) {
        super(view, messagesCallback);
        parentLayout = parent;
        this.touchCallback = touchCallback;
        nameView = view.findViewById(ResourceIds.ViewIds.audioName);
        bubbleLayout = view.findViewById(ResourceIds.ViewIds.audioBubble);
        playPauseIcon = view.findViewById(ResourceIds.ViewIds.audioPlayPause);
        contentLayout = view.findViewById(ResourceIds.ViewIds.audioContent);
        downloadLayout = view.findViewById(ResourceIds.ViewIds.audioDownload);
        playLayout = view.findViewById(ResourceIds.ViewIds.audioPlayLayout);
        progressView = view.findViewById(ResourceIds.ViewIds.audioProgress);
        actionIcon = view.findViewById(ResourceIds.ViewIds.audioAction);
        seekBar = view.findViewById(ResourceIds.ViewIds.audioSeekBar);
        durationText = view.findViewById(ResourceIds.ViewIds.audioDuration);
        durationText.setTypeface(FontManager.getTypeface());

        footerLayout = view.findViewById(ResourceIds.ViewIds.audioFooter);
        timeText = view.findViewById(ResourceIds.ViewIds.audioTime);
        timeText.setTypeface(FontManager.defaultTypeface);
        statusIcon = view.findViewById(ResourceIds.ViewIds.audioStatus);
        // The lambda reads the chat and message fields when clicked, not when built, so it follows
        // later rebinds.
        downloadClickListener = v -> onDownloadClicked(messagesCallback, v);
        downloadLayout.setOnClickListener(downloadClickListener);
    }

    @Override
    @Nullable
    public MobilistenTextView getNameView() {
        return nameView;
    }

    @Override
    @Nullable
    public MobilistenTextView getTimeView() {
        return timeText;
    }

    @Override
    public void bindChatMessage(SalesIQChat chat, Message msg) {
        // The fields are assigned right after the base bind and before any listener is created, so
        // later checks against message compare with this bind.
        super.bindChatMessage(chat, msg);
        this.message = msg;
        this.chat = chat;
        // Messages without an attachment get only the base binding; every view below keeps
        // whatever state it had.
        if(msg.getAttachment()!=null) {
            if(isOperatorMessage()) {
                getMessageStatusView().setVisibility(View.GONE);
            } else {
                getMessageStatusView().setVisibility(View.VISIBLE);
                setMessageStatus(msg);
            }

            // Holders are recycled, so the previous clip's position is cleared before the new
            // state is applied.
            seekBar.setProgress(0);
            downloadLayout.setOnClickListener(downloadClickListener);
            // Computed once per bind and captured by every lambda below, so playback, progress and
            // download calls for this row all use the same key.
            String downloadUrl = buildDownloadUrl(chat, msg.getAttachment());
            String time = msg.getFormattedClientTime();

            // With a comment the footer is hidden and the bubble gets full bottom padding while
            // bindComment renders the text; without one the bottom padding is 0 because the footer
            // with the time sits below.
            if(msg.getHasComment()) {
                footerLayout.setVisibility(View.GONE);
                bubbleLayout.setPadding(Companion.getSpacing(), Companion.getSpacing(), Companion.getSpacing(), Companion.getSpacing());

                bindComment(msg);

                // Operator and visitor messages use separate comment colour sets for the ring,
                // action icon, seek track and thumb, content background and texts.
                if(isOperatorMessage()) {
                    progressView.setColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentIconColor));
                    actionIcon.setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentIconColor));
                    seekBar.getProgressDrawable().setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentSeekBarColor), PorterDuff.Mode.SRC_IN);
                    contentLayout.setBackground(ThemeUtil.getBackgroundDrawable(1, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentBackgroundColor)));
                    getCommentTextView().setTextColor(ThemeUtil.getAttrColor(getContext(), android.R.attr.textColorPrimary));
                    durationText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentDurationColor));
                    seekBar.getThumb().setTint(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorCommentThumbColor));
                } else {
                    progressView.setColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentIconColor));
                    actionIcon.setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentIconColor));
                    seekBar.getProgressDrawable().setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentSeekBarColor), PorterDuff.Mode.SRC_IN);
                    contentLayout.setBackground(ThemeUtil.getBackgroundDrawable(1, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentBackgroundColor)));
                    getCommentTextView().setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentTextColor));
                    durationText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentDurationColor));
                    seekBar.getThumb().setTint(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorCommentThumbColor));
                }

                if (isOperatorMessage()) {
                    getMessageStatusView().setVisibility(View.GONE);
                } else {
                    getMessageStatusView().setVisibility(View.VISIBLE);
                    setMessageStatus(msg);
                }
                // The comment bubble background is drawn here; the no-comment branch instead
                // clears it and the comment and status styles left by an earlier bind.
                ShapeUtils.applyBackground(bubbleLayout, null, Companion.getSpacing(), ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.commentBubbleColor));
            } else {

                // Undoes styling a previous comment bind may have left on this recycled holder.
                bubbleLayout.setBackground(null);
                footerLayout.setVisibility(View.VISIBLE);
                ShapeUtils.clearStyle(getCommentLayout());
                ShapeUtils.clearStyle(getMessageStatusView());
                bubbleLayout.setPadding(Companion.getSpacing(), Companion.getSpacing(), Companion.getSpacing(), 0);
                timeText.setText(time);

                if(isOperatorMessage()) {
                    progressView.setColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorIconColor));
                    actionIcon.setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorIconColor));
                    seekBar.getProgressDrawable().setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorSeekBarColor), PorterDuff.Mode.SRC_IN);
                    contentLayout.setBackground(ThemeUtil.getBackgroundDrawable(1, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorBackgroundColor)));
                    timeText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorTimeColor));
                    durationText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorDurationColor));
                    seekBar.getThumb().setTint(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorThumbColor));
                } else {
                    progressView.setColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorIconColor));
                    actionIcon.setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorIconColor));
                    seekBar.getProgressDrawable().setColorFilter(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorSeekBarColor), PorterDuff.Mode.SRC_IN);
                    contentLayout.setBackground(ThemeUtil.getBackgroundDrawable(1, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorBackgroundColor)));
                    timeText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorTimeColor));
                    durationText.setTextColor(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorDurationColor));
                    seekBar.getThumb().setTint(ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorThumbColor));
                }

                // Without a comment the status shows in statusIcon in the footer; the comment
                // branch above uses getMessageStatusView instead.
                if (isOperatorMessage()) {
                    statusIcon.setVisibility(View.GONE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    setMessageStatus(msg);
                }
            }
            // Only sent or read messages can be played or downloaded; any other status, such as
            // uploading or failed, goes to the final else branch.
            if (msg.getStatus() == Message.Status.Sent || Boolean.TRUE.equals(msg.isRead())) {
                File file = null;
                if(msg.getExtras()!=null && msg.getExtras().getLocalFilePath()!=null) {
                    file = new File(msg.getExtras().getLocalFilePath());
                }
                // The local copy counts as complete only if the file exists and the recorded local
                // size is at least the attachment size; for example size 2048 with local size 1024
                // is treated as not downloaded.
                if((file != null && file.exists())
                        && (msg.getAttachment() != null && msg.getExtras().getLocalFileSize() >= msg.getAttachment().getSize())) {
                    downloadLayout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.VISIBLE);
                    setSeekEnabled(true);

                    // A paused clip shows the play icon; one that is not paused shows the pause
                    // icon.
                    if(AudioPlaybackUtil.isPaused(downloadUrl)) {
                        playPauseIcon.setImageDrawable(getPlayDrawable(isOperatorMessage(), msg.getHasComment()));
                    } else {
                        playPauseIcon.setImageDrawable(getPauseDrawable(isOperatorMessage(), msg.getHasComment()));
                    }
                    // The seek range is the media duration parsed as an integer, in the
                    // milliseconds that formatDuration expects; parseInt throws if the string is
                    // not numeric.
                    seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(msg.getExtras().getMediaDuration())));
                    // A stored position of 0 is treated as none, so the full duration text is
                    // shown instead of an elapsed time.
                    int progress = PlaybackProgressUtil.getProgress(downloadUrl);
                    seekBar.setProgress(0);
                    if(progress!=0) {
                        seekBar.setProgress(progress);
                        // For example a stored progress of 75000 becomes "1:15".
                        durationText.setText(formatDuration("" + progress));
                    } else {
                        durationText.setText(msg.getExtras().getMediaDurationText());
                    }

                    // Progress reports for this key go to updatePlaybackProgress with this bind's
                    // message, which ignores them if the holder has since been rebound to another
                    // message.
                    PlaybackProgressUtil.setProgressListener(downloadUrl, (p, isPlaying) -> updatePlaybackProgress(msg, p, isPlaying));
                    // Effectively final copy so the anonymous listener and lambda below can
                    // capture the file.
                    File finalFile = file;
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags are handled; the setProgress calls in
                            // updatePlaybackProgress also fire this method with fromUser false and
                            // must not feed back into the stored progress.
                            if (fromUser) {
                                PlaybackProgressUtil.setProgress(downloadUrl, progress);
                                if(progress!=0) {
                                    durationText.setText(formatDuration("" + progress));
                                } else {
                                    durationText.setText(msg.getExtras().getMediaDurationText());
                                }
                                // Dragging a paused clip also calls playOrPause with the dragged
                                // position; for a clip that is not paused only the stored progress
                                // changes.
                                if(AudioPlaybackUtil.isPaused(downloadUrl)) {
                                    AudioPlaybackUtil.playOrPause(msg.getId(), downloadUrl, Uri.fromFile(finalFile), progress);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        @SensorsDataInstrumented
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Analytics tracking call for the seek bar, added by the SensorsData
                            // instrumentation.
                            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                        }
                    });

                    // Once playable, taps on the download area do nothing and taps on the content
                    // toggle playback.
                    downloadLayout.setOnClickListener(null);
                    contentLayout.setOnClickListener(v -> onPlayClicked(downloadUrl, msg, finalFile, v));

                } else {
                    // Without a complete local file the attachment size is shown where the
                    // duration would be, and seeking is blocked.
                    durationText.setText(FileSizeUtil.formatSize(msg.getAttachment().getSize()));
                    setSeekEnabled(false);

                    // While DownloadManager reports a download for this message, an indeterminate
                    // ring is shown; the operator colour is chosen before the comment colour.
                    if(DownloadManager.getInstance().isDownloading(msg.getId())) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.GONE);
                        if(isOperatorMessage()) {
                            actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorIconColor)));
                        } else if (msg.getHasComment()) {
                            actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.commentDownloadIconColor)));
                        } else {
                            actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorIconColor)));
                        }
                        progressView.setVisibility(View.VISIBLE);
                        if (!progressView.isIndeterminate()) {
                            progressView.setIndeterminate(true);
                        }
                        // No content tap while the download runs.
                        contentLayout.setOnClickListener(null);
                    } else {
                        // With no download running, the download icon sits in the play slot and a
                        // tap on the content starts the download through onRetryClicked.
                        downloadLayout.setVisibility(View.GONE);
                        playLayout.setVisibility(View.VISIBLE);
                        playPauseIcon.setImageDrawable(getDownloadDrawable(isOperatorMessage(), msg.getHasComment()));
                        contentLayout.setOnClickListener(v -> onRetryClicked(msg, downloadUrl, chat, v));
                    }
                }
            } else {
                // Unsent messages show the duration text from the extras and accept neither seeks
                // nor content taps; taps on the download area still reach downloadClickListener
                // attached above.
                durationText.setText(msg.getExtras().getMediaDurationText());
                setSeekEnabled(false);
                contentLayout.setOnClickListener(null);
                if(Message.Status.isFailed(msg.getStatus())) {
                    showRetryState();
                } else {
                    showDownloadingState();
                }
            }
        }
    }

    /**
     * Shows the indeterminate ring for an upload or download; unlike the bind branch, only
     * operator or visitor colour is chosen, not the comment colour.
     */
    public final void showDownloadingState() {
        downloadLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        if(isOperatorMessage()) {
            actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.operatorIconColor)));
        } else {
            actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.visitorIconColor)));
        }
        if (!progressView.isIndeterminate()) {
            progressView.setIndeterminate(true);
        }
    }

    /**
     * Callers pass isOperatorMessage() as isSelf, so true selects the operator colours.
     */
    public final Drawable getPlayDrawable(boolean isSelf, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.playIcon, ThemeUtil.getAttrColor(getContext(), getTintColorRes(isSelf, hasComment)));
    }

    public final Drawable getPauseDrawable(boolean isSelf, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.pauseIcon, ThemeUtil.getAttrColor(getContext(), getTintColorRes(isSelf, hasComment)));
    }

    /**
     * Four cases: operator with comment, operator without, visitor with comment, visitor without,
     * each mapped to its own icon colour attribute.
     */
    public static int getTintColorRes(boolean isSelf, boolean hasComment) {
        return isSelf
                ? hasComment ? ResourceIds.ColorIds.operatorCommentIconColor : ResourceIds.ColorIds.operatorIconColor
                : hasComment ? ResourceIds.ColorIds.visitorCommentIconColor : ResourceIds.ColorIds.visitorIconColor;
    }

    /**
     * Hides both status views, since a failed message shows the retry icon in their place; the
     * icon is set without a tint and the ring is hidden.
     */
    private void showRetryState() {
        statusIcon.setVisibility(View.GONE);
        getMessageStatusView().setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        actionIcon.setImageResource(ResourceIds.DrawableIds.retryIcon);
    }

    /**
     * Casting to ChatActivity requires the row to be inflated with that activity as context.
     * Updates apply only while the activity is live, the holder is still attached to an adapter
     * position, and the holder still shows the message the listener was registered for.
     */
    public final void updatePlaybackProgress(Message msg, int p, boolean isPlaying) {
        ChatActivity activity = (ChatActivity)itemView.getContext();
        if (activity != null && LiveChatUtil.isActivityLive(activity) && getBindingAdapterPosition() != RecyclerView.NO_POSITION
                && message != null && message.getId().equals(msg.getId())) {
            seekBar.setProgress(p);
            if(p!=0) {
                durationText.setText(formatDuration("" + p));
            } else {
                durationText.setText(msg.getExtras().getMediaDurationText());
            }

            // The icon follows the reported playing flag, so playback that stops elsewhere flips
            // it back to play.
            if (isPlaying) {
                playPauseIcon.setImageDrawable(getPauseDrawable(isOperatorMessage(), msg.getHasComment()));
            } else {
                playPauseIcon.setImageDrawable(getPlayDrawable(isOperatorMessage(), msg.getHasComment()));
            }
        }
    }

    @SensorsDataInstrumented
    public final void onPlayClicked(String downloadUrl, Message msg, File finalFile1, View view) {
        String currentUrl = AudioPlaybackUtil.getCurrentUrl();
        if(currentUrl != null && !currentUrl.equals(downloadUrl)) {
            PlaybackProgressUtil.PlayerHandle player = PlaybackProgressUtil.getPlayerHandle(currentUrl);
            if(player!=null) {
                player.update(PlaybackProgressUtil.getProgress(currentUrl), true);
                PlaybackProgressUtil.setProgress(currentUrl, PlaybackProgressUtil.getProgress(currentUrl));
            }
        }
        // A paused clip gets the pause icon and playOrPause receives -1; otherwise it gets the
        // play icon and playOrPause receives the seek bar's current position.
        if(AudioPlaybackUtil.isPaused(downloadUrl)) {
            playPauseIcon.setImageDrawable(getPauseDrawable(isOperatorMessage(), msg.getHasComment()));
            AudioPlaybackUtil.playOrPause(msg.getId(), downloadUrl, Uri.fromFile(finalFile1), -1);
        } else {
            playPauseIcon.setImageDrawable(getPlayDrawable(isOperatorMessage(), msg.getHasComment()));
            AudioPlaybackUtil.playOrPause(msg.getId(), downloadUrl, Uri.fromFile(finalFile1), seekBar.getProgress());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Ignored until the holder is bound. A message with a comment passes null as the status view,
     * because its status sits in the comment area. Failed then shows retry and uploading shows the
     * ring; other statuses leave the layout as it is.
     */
    @Override
    public void applyMessageStatus(@NonNull Message msg, boolean canShow, ImageView statusView) {
        if(isBound()) {
            super.applyMessageStatus(msg, canShow, boundMessage.getComment() != null ? null : statusIcon);
            if(Message.Status.isFailed(msg.getStatus())) {
                showRetryState();
            } else if(msg.getStatus() == Message.Status.Uploading) {
                showDownloadingState();
            }
        }
    }

    @SensorsDataInstrumented
    public final void onRetryClicked(Message Message, String downloadUrl, SalesIQChat chat, View view) {
        DownloadManager.getInstance().startDownload(Message.getChatId(), Message.getId(), downloadUrl, ImageUtils.INSTANCE.getFileName(Message.getAttachment().getFileName(), LiveChatUtil.getLong(Message.getId())), Message.getAttachment().getSize());
        downloadLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        actionIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.progressIcon, Color.WHITE));
        progressView.setVisibility(View.VISIBLE);
        bindChatMessage(chat, Message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returning true marks each event as handled, so the seek bar's own touch handling never runs.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Enabled seeking reports touches to touchCallback but still lets the seek bar move.
     */
    public final void setSeekEnabled(boolean enabled) {
        if(enabled) {
            seekBar.setOnTouchListener(this::onSeekTouch);
        } else {
            // Swallows touches so the seek bar cannot be dragged
            seekBar.setOnTouchListener(AudioMessageViewHolder::consumeTouch);
        }
    }

    /**
     * Returns false so the seek bar still processes the drag after touchCallback has been told it
     * started (false) or ended (true).
     */
    public final boolean onSeekTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCallback.invoke(false);
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchCallback.invoke(true);
        }
        return false;
    }

    /**
     * Consumes each touch event, the same as consumeTouch.
     */
    public static boolean ignoreTouch(View v, MotionEvent event) {
        return true;
    }

    @SensorsDataInstrumented
    private void onDownloadClicked(ChatViewCallback chatViewCallback, View view) {
        handleActionClick(chat, message, actionIcon, chatViewCallback, (success, message) -> {
            if(success) {
                bindChatMessage(chat, message);
            }
            return Unit.INSTANCE;
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the message field, so a bind must come first. Progress is applied only while this
     * message is uploading or downloading, the holder is attached and the value is not negative;
     * -1 is ignored.
     */
    public void updateUploadProgress(@NonNull String msgId, int progress) {
        if((message.getStatus() == Message.Status.Uploading
                || DownloadManager.getInstance().isDownloading(msgId))
                && message.getId().equals(msgId)
                && getAdapterPosition() != RecyclerView.NO_POSITION && progress > -1) {
            // The first real value stops the spinner and switches the ring to determinate; later
            // values only set the progress.
            if(progressView.isIndeterminate()) {
                progressView.stopAnimation();
                progressView.setIndeterminate(false);
            }
            progressView.setProgress(progress);
        }
    }

    /**
     * The result is the key under which AudioPlaybackUtil, PlaybackProgressUtil and
     * DownloadManager track this clip, so every bind of the same attachment must build the same
     * string. The attachment URL and the file name are URL-encoded; the size is appended as it
     * is. Any exception is logged and the partly built string is returned.
     */
    private String buildDownloadUrl(SalesIQChat chat, Message.Attachment attachment) {
        String downloadUrl = "";
        try {
            downloadUrl = UrlUtil.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            downloadUrl += "?url=" + URLEncoder.encode(attachment.getUrl(), "UTF-8");
            downloadUrl += "&file_size=" + attachment.getSize();
            downloadUrl += "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return downloadUrl;
    }

    /**
     * Converts a millisecond string to minutes and zero-padded seconds; null gives null and a
     * non-numeric string makes Long.valueOf throw. Minutes are not capped at 59, so "3725000"
     * gives "62:05".
     */
    public static String formatDuration(String durationInMs) {
        String duration =  null;
        if(durationInMs!=null) {
            // Integer division drops the remainder, so 1999 ms shows as 0:01.
            long durationInSec = Long.valueOf(durationInMs) / 1000;
            long mins = durationInSec / 60;
            long secs = durationInSec % 60;
            duration = mins + ":" + (secs<10?"0":"") + secs;
        }
        return duration;
    }
}
