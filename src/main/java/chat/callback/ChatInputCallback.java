/*
 * Callbacks from the chat input area, covering message touches, typing-state changes, attachment
 * clicks, message actions and department choice.
 */
package chat.callback;

import android.view.View;

import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public interface ChatInputCallback {
    /**
     * The boolean return lets the implementer report the touch back to the caller.
     */
    boolean onMessageTouch(View view, String value, Message.Type categoryId, String subCategoryId, String resourceId);

    void onTypingStateChanged(String date, boolean isTyping);

    void onAttachmentClick();

    void onMessageAction(String sdkId, Message.Type correlationId, Object result, String connectionId);

    void onDepartmentChosen(Department department);
}
