package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import util.DimensionUtil;
import util.FileSizeFormatter;
import util.ShapeUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.FileDownloadManager;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Unit;

import fonts.FontManager;

/**
 * Renders a file attachment message with its name, size and extension, plus a download, open,
 * progress or failed state. Colors come from dark or light theme resources on each bind of a
 * message that has an attachment.
 */
public class FileAttachmentViewHolder extends MessagesBaseViewHolder {

    public ConstraintLayout contentLayout, containerLayout;

    public SalesIQChat chat;

    public ChatViewCallback actionListener;

    public ImageView fileIcon;

    public TextView fileNameText, fileSizeText, extensionText;

    public AppCompatImageView statusIcon;

    public RelativeLayout downloadLayout, openLayout;

    public MobilistenTextView primaryText, secondaryText;

    public ImageView actionIcon;

    public CircularProgressView progressView;

    public View bubbleView, borderView;

    /**
     * Creates a file attachment view holder.
     *
     * @param itemView the rendered file attachment row
     * @param container the container layout of the message
     * @param actionListener the listener for file actions
     */
    public FileAttachmentViewHolder(View itemView, ConstraintLayout container, ChatViewCallback actionListener) {
        super(itemView, actionListener);
        this.container = container;
        // Keeps the message container at least 232 dp wide, converted to pixels for the current
        // screen density.
        this.container.setMinWidth(DimensionUtil.dpToPx(232.0F));
        this.actionListener = actionListener;
        containerLayout = itemView.findViewById(ResourceIds.ViewIds.file_message_container);
        contentLayout = itemView.findViewById(ResourceIds.ViewIds.file_content_layout);
        primaryText = itemView.findViewById(ResourceIds.ViewIds.file_title);
        secondaryText = itemView.findViewById(ResourceIds.ViewIds.file_subtitle);
        fileIcon = itemView.findViewById(ResourceIds.ViewIds.file_icon);
        fileNameText = itemView.findViewById(ResourceIds.ViewIds.file_name);
        fileNameText.setTypeface(FontManager.getMediumTypeface());
        fileSizeText = itemView.findViewById(ResourceIds.ViewIds.file_size);
        fileSizeText.setTypeface(FontManager.regularTypeface);
        downloadLayout = itemView.findViewById(ResourceIds.ViewIds.file_download_layout);
        openLayout = itemView.findViewById(ResourceIds.ViewIds.file_open_layout);
        actionIcon = itemView.findViewById(ResourceIds.ViewIds.file_action_icon);
        progressView = itemView.findViewById(ResourceIds.ViewIds.file_progress);
        bubbleView = itemView.findViewById(ResourceIds.ViewIds.message_bubble);
        bubbleView.setOnLongClickListener(getLongClickListener());
        extensionText = itemView.findViewById(ResourceIds.ViewIds.file_extension);
        extensionText.setTypeface(FontManager.regularTypeface);
        borderView = itemView.findViewById(ResourceIds.ViewIds.file_border);
        statusIcon = itemView.findViewById(ResourceIds.ViewIds.file_thumbnail);
        // In dark mode the comment view starts hidden. bindMessage sets its visibility again for
        // each message.
        if(isDarkMode()) {
            setBackgroundColorId(containerLayout, ResourceIds.ColorIds.file_background_dark);
            getCommentView().setVisibility(View.GONE);
        } else {
            setBackgroundColorId(containerLayout, ResourceIds.ColorIds.file_background_light);
        }

        // The download control opens the message menu. The download itself starts from a tap on
        // the bubble, which bindMessage wires up.
        downloadLayout.setOnClickListener(view -> onAttachmentClicked(actionListener, view));
    }

    /**
     * Returns the secondary title view of the file row.
     *
     * @return the secondary title text view
     */
    @Nullable
    @Override
    public MobilistenTextView getSubtitleView() {
        return secondaryText;
    }

    /**
     * Returns the primary title view of the file row.
     *
     * @return the primary title text view
     */
    @Nullable
    @Override
    public MobilistenTextView getTitleView() {
        return primaryText;
    }

    /**
     * Binds the file attachment, its colors and its download or upload state.
     *
     * @param chat the chat that owns the message
     * @param message the message being bound
     */
    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        this.chat = chat;
        // The attachment may be null. In that case only the base and common state are bound, and
        // the file views keep whatever the previous bind left in them.
        Message.Attachment attachment = message.getAttachment();
        bindCommonState(message);
        if (attachment != null) {
            fileNameText.setText(attachment.getFileName());
            fileSizeText.setText(FileSizeFormatter.format(attachment.getSize()));
            extensionText.setText(getFileExtension(extensionText.getContext(), attachment.getFileName()));
            // These layout params are changed in place, then reapplied after both branches so the
            // new top margin takes effect.
            ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            // When the message has a comment, the file content is hidden and the bubble carries
            // the comment text.
            if (message.getHasComment()) {
                contentLayout.setVisibility(View.GONE);
                contentLayoutParams.topMargin = MessagesBaseViewHolder.themeColors.getCommentTopMargin();
                if (isDarkMode()) {
                    getMessageTextView().setTextColor(ThemeUtil.getColor(getContext(), android.R.attr.textColorPrimary));
                } else {
                    getMessageTextView().setTextColor(ThemeUtil.getColor(getContext(), ResourceIds.ColorIds.file_comment_text_light));
                    getCommentView().setVisibility(View.VISIBLE);
                    bindCommentInfo(message);
                }
                statusIcon.setVisibility(View.GONE);
                getReplyView().setVisibility(View.VISIBLE);
                if (isDarkMode()) {
                    getCommentView().setVisibility(View.GONE);
                } else {
                    getCommentView().setVisibility(View.VISIBLE);
                    bindCommentInfo(message);
                }
                // Corner radii are applied only when the message is not a reply. Replies pass
                // null.
                float[] cornerRadii = (message.getReplyTo() == null) ? MessagesBaseViewHolder.themeColors.getCornerRadii() : null;
                ShapeUtils.applyShape(bubbleView, cornerRadii, null, ThemeUtil.getColor(containerLayout.getContext(), ResourceIds.ColorIds.file_comment_bubble_color));
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                if(isDarkMode()) {
                    contentLayout.setBackgroundColor(ThemeUtil.getColor(contentLayout.getContext(), ResourceIds.ColorIds.file_background_dark));
                    bubbleView.setBackgroundColor(ThemeUtil.getColor(bubbleView.getContext(), ResourceIds.ColorIds.file_background_dark));
                } else {
                    contentLayout.setBackgroundColor(ThemeUtil.getColor(contentLayout.getContext(), ResourceIds.ColorIds.file_background_light));
                    bubbleView.setBackgroundColor(ThemeUtil.getColor(bubbleView.getContext(), ResourceIds.ColorIds.file_background_light));
                }
                contentLayoutParams.topMargin = 0;
                getCommentView().setVisibility(View.GONE);
                getReplyView().setVisibility(View.GONE);
                // The thumbnail is shown and loaded only in light mode.
                if (isDarkMode()) {
                    statusIcon.setVisibility(View.GONE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    loadThumbnail(message, false, statusIcon);
                }
            }
            contentLayout.setLayoutParams(contentLayoutParams);

            if (isDarkMode()) {
                primaryText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_title_text_dark));
                actionIcon.setColorFilter(ThemeUtil.getColor(actionIcon.getContext(), ResourceIds.ColorIds.file_icon_tint_dark));
                fileNameText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_name_text_dark));
                fileSizeText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_size_text_dark));
                borderView.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_border_dark)));
                extensionText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_extension_text_dark));
                openLayout.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(openLayout.getContext(), ResourceIds.ColorIds.file_action_background_dark)));
                downloadLayout.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(downloadLayout.getContext(), ResourceIds.ColorIds.file_action_background_dark)));
                progressView.setColor(ThemeUtil.getColor(progressView.getContext(), ResourceIds.ColorIds.file_icon_tint_dark));

                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.ic_file, ThemeUtil.getColor(fileIcon.getContext(), ResourceIds.ColorIds.file_icon_tint_dark)));
            } else {
                primaryText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_title_text_light));
                actionIcon.setColorFilter(ThemeUtil.getColor(actionIcon.getContext(), ResourceIds.ColorIds.file_icon_tint_light));
                fileNameText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_name_text_light));
                fileSizeText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_size_text_light));
                borderView.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_border_light)));
                extensionText.setTextColor(ThemeUtil.getColor(fileNameText.getContext(), ResourceIds.ColorIds.file_extension_text_light));
                openLayout.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(openLayout.getContext(), ResourceIds.ColorIds.file_action_background_light)));
                downloadLayout.setBackground(ThemeUtil.createStrokeBackground(1, ThemeUtil.getColor(downloadLayout.getContext(), ResourceIds.ColorIds.file_action_background_light)));
                progressView.setColor(ThemeUtil.getColor(getContext(), ResourceIds.ColorIds.file_icon_tint_light));

                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), ResourceIds.DrawableIds.ic_file, ThemeUtil.getColor(getContext(), ResourceIds.ColorIds.file_icon_tint_light)));
            }

            // Only a Sent message can be downloaded or opened. Every other status shows the
            // download control with either the failed state or the progress state.
            if (message.getStatus() == Message.Status.Sent) {
                File localFile = null;
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    localFile = new File(message.getExtras().getLocalFilePath());
                }
                // The file counts as downloaded only if it exists and its recorded size reaches
                // the declared size. For example, a recorded size of 1048576 against a declared
                // 2097152 shows the download control again.
                boolean isFileDownloaded = localFile != null && localFile.exists()
                    && message.getExtras().getLocalFileSize() >= attachment.getSize();

                if (isFileDownloaded) {
                    downloadLayout.setVisibility(View.GONE);
                    openLayout.setVisibility(View.VISIBLE);
                    // A separate local is needed because the lambda can only capture an
                    // effectively final variable.
                    File finalLocalFile = localFile;
                    bubbleView.setOnClickListener(view -> openLocalFile(finalLocalFile, view));
                } else {
                    // This may be empty or partial if building the URL failed.
                    String url = buildDownloadUrl(chat, attachment);
                    downloadLayout.setVisibility(View.VISIBLE);
                    openLayout.setVisibility(View.GONE);
                    if (FileDownloadManager.getInstance().isDownloading(message.getId())) {
                        actionIcon.setImageResource(ResourceIds.DrawableIds.ic_file_in_progress);
                        progressView.setVisibility(View.VISIBLE);
                        // The progress view is switched to indeterminate only when it is not
                        // already, so repeated binds leave it unchanged.
                        if (!progressView.isIndeterminate()) {
                            progressView.setIndeterminate(true);
                        }
                        // Bubble taps are cleared while this message is downloading, so this row
                        // cannot start a second download.
                        bubbleView.setOnClickListener(null);
                    } else {
                        actionIcon.setImageResource(ResourceIds.DrawableIds.ic_file_download);
                        progressView.setVisibility(View.GONE);
                        bubbleView.setOnClickListener(view ->startDownload(message, url, attachment, chat, view));
                    }
                }
            } else {
                downloadLayout.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
                if (Message.Status.isFailed(message.getStatus())) {
                    showFailedState();
                } else {
                    showProgressState();
                }
            }
        }
    }

    /**
     * Hides the file content while the message has a comment.
     *
     * @param message the message whose comment state changed
     */
    @Override
    public void updateCommentVisibility(@NonNull Message message) {
        super.updateCommentVisibility(message);
        // This matches the content visibility that bindMessage sets for the comment and no-comment
        // cases.
        if (message.getHasComment()) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the file extension shown for the file.
     *
     * @param context the Android context used for resources
     * @param fileName the file name
     * @return the file extension or a fallback label
     */
    public final String getFileExtension(Context context, String fileName) {
        String extension = null;
        try {
            // A leading dot gives no extension, so ".gitignore" shows the fallback.
            // "archive.tar.gz" gives "gz". "report." gives an empty string, which also falls back.
            // A null name throws, the exception is logged, and the fallback is returned.
            if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
                extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return TextUtils.isEmpty(extension) ? context.getString(ResourceIds.StringIds.file_extension_fallback) : extension;
    }

    /**
     * Builds the URL used to download file attachments.
     *
     * @param chat the chat that owns the file
     * @param attachment the file attachment metadata
     * @return the file download URL, or an empty string if it could not be built
     */
    public final String buildDownloadUrl(SalesIQChat chat, Message.Attachment attachment) {
        String url = "";
        try {
            // The path has the form /visitor/v2/<screen name>/conversations/<visitor id>/download,
            // appended to the base URL.
            url = UrlUtil.getBaseUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            // The attachment URL is URL-encoded as UTF-8 and the size is appended as it is.
            url += "?url=" + URLEncoder.encode(attachment.getUrl(), "UTF-8") + "&file_size=" + attachment.getSize();
            // The file name is also URL-encoded as UTF-8. For example, "a b.pdf" becomes
            // "a+b.pdf".
            url += "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return url;
    }

    /**
     * Stores the refreshed message and rebinds it when its data changed.
     *
     * @param dataChanged whether the message data changed
     * @param refreshedMessage the refreshed message
     * @return the Kotlin unit required at the callback boundary
     */
    public final Unit refreshMessage(Boolean dataChanged, Message refreshedMessage) {
        // The refreshed message is stored even when unchanged, so later menu actions and progress
        // checks use it.
        this.message = refreshedMessage;
        // dataChanged is unboxed here, so it must not be null.
        if (dataChanged) {
            bindMessage(this.chat, refreshedMessage);
        }
        // Returning Unit lets this method serve as the Kotlin callback passed to showMessageMenu.
        return Unit.INSTANCE;
    }

    /**
     * Shows message actions from the file action control.
     *
     * @param actionListener the listener for file actions
     * @param view the clicked view
     */
    @SensorsDataInstrumented
    public final void onAttachmentClicked(ChatViewCallback actionListener, View view) {
        // The menu is anchored to actionIcon, not to the clicked view.
        showMessageMenu(chat, message, actionIcon, actionListener, this::refreshMessage);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passes a downloaded local file to the listener.
     *
     * @param file the downloaded local file
     * @param view the clicked view
     */
    @SensorsDataInstrumented
    public final void openLocalFile(File file, View view) {
        if (actionListener != null) {
            actionListener.onFileDownloaded(file);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Enqueues a download for the received file.
     *
     * @param message the message being downloaded
     * @param url the file download URL
     * @param attachment the file attachment metadata
     * @param chat the chat that owns the file
     * @param view the clicked view
     */
    @SensorsDataInstrumented
    public final void startDownload(Message message, String url, Message.Attachment attachment, SalesIQChat chat, View view) {
        // The saved file name is derived from the attachment name and the numeric form of the
        // message id.
        FileDownloadManager.getInstance().enqueueDownload(
                message.getChatId(),
                message.getId(),
                url,
                ImageUtils.INSTANCE.getFileName(attachment.getFileName(), LiveChatUtil.getLong(message.getId())),
                attachment.getSize()
        );
        actionIcon.setImageResource(ResourceIds.DrawableIds.ic_file_in_progress);
        // Rebinding reads the download state from FileDownloadManager again to choose the icon,
        // the progress view and the bubble click handler.
        bindMessage(chat, message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the failed state of a file message.
     */
    public final void showFailedState() {
        // The thumbnail is hidden so the failed icon stands alone.
        statusIcon.setVisibility(View.GONE);
        actionIcon.setImageResource(ResourceIds.DrawableIds.ic_file_failed);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Shows an indeterminate upload or download progress state.
     */
    public final void showProgressState() {
        actionIcon.setImageResource(ResourceIds.DrawableIds.ic_file_in_progress);
        progressView.setVisibility(View.VISIBLE);
        // The open control is hidden because the file is not available yet.
        openLayout.setVisibility(View.GONE);
        if (!progressView.isIndeterminate()) {
            progressView.setIndeterminate(true);
        }
    }

    /**
     * Updates determinate file progress for the matching message.
     *
     * @param messageId the message being updated
     * @param progress the current progress percentage
     */
    public void updateProgress(@NonNull String messageId, int progress) {
        // Progress applies only while this holder still shows that message and has an adapter
        // position. A recycled or detached holder ignores progress for other messages.
        if ((message.getStatus() == Message.Status.Uploading
                || FileDownloadManager.getInstance().isDownloading(messageId)) && message.getId().equals(messageId) && getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Negative progress values are ignored.
            if (progress > -1) {
                // The first determinate value resets the view and leaves indeterminate mode. Later
                // values only move the progress.
                if (progressView.isIndeterminate()) {
                    progressView.reset();
                    progressView.setIndeterminate(false);
                }
                progressView.setProgress(progress);
            }
        }
    }

    /**
     * Loads the file preview image when thumbnails are enabled.
     *
     * @param message the message being loaded
     * @param isResendOrDelete whether resend or delete was just requested
     * @param thumbnailView the requested thumbnail view; the thumbnail is shown in the status icon only while the bound message has no comment
     */
    @Override
    public void loadThumbnail(@NonNull Message message, boolean isResendOrDelete, ImageView thumbnailView) {
        if(isThumbnailEnabled()) {
            // The thumbnailView argument is not used. statusIcon is passed only while the bound
            // message has no comment, and null otherwise.
            super.loadThumbnail(message, isResendOrDelete, this.message.getComment()==null  ? statusIcon: null);
            // The failed or uploading state is applied after the thumbnail load, so its icon and
            // progress view take precedence.
            if (Message.Status.isFailed(message.getStatus())) {
                showFailedState();
            } else if (message.getStatus() == Message.Status.Uploading) {
                showProgressState();
            }
        }
    }

}
