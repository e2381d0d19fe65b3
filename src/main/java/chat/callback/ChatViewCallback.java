/*
 * Callbacks from the chat view for scrolling, keyboard, close and link-preview events, and for
 * every per-message action such as select, reply, forward, edit, delete, retry, resend and rate.
 * It also carries upload or download progress, image loading, file saves and URL clicks. The
 * `@NonNull` marks show which message callbacks must receive a non-null message.
 */
package chat.callback;

import android.widget.ImageView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

import androidx.annotation.NonNull;

public interface ChatViewCallback {
    public void onScrollToBottom();

    public void onKeyboardHidden();

    public void onChatClosed();

    void onLinkPreview(String title, String subtitle, String description);

    void onMessageSelected(@NonNull Message message);

    void onMessageReply(@NonNull Message message);

    void onMessageForward(@NonNull Message message);

    void onMessageCopied(Message message);

    void onMessageEdited(@NonNull Message message);

    void onMessageRetry(Message message);

    void onMessageDeleted(@NonNull Message message);

    void onMessageResent(Message message);

    /**
     * Receives the rating value chosen for the given message.
     */
    void onMessageRated(Message message, int rating);

    /**
     * The percentage reports how far the given message's transfer has progressed.
     */
    void onMessageProgress(Message message, int completionPercentage);

    void onEnabledChanged(boolean isEnable);

    void onImageLoaded(ImageView imageView, Message message);

    void onFileDownloaded(File savedFile);

    /**
     * Passes the clicked URL together with an SSO type string.
     */
    void onUrlClicked(String url, String ssoType);
}
