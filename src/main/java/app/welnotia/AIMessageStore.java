/*
 * Saves and loads AI chat messages through the DAO taken from the database singleton, converting
 * between AIMessage and the AIMessagePo row type. resolveUserId picks the stored login user's id
 * when CreditHelper reports no member, and the local account id otherwise; getMessages and
 * clearMessages use it. A null or empty user id makes reads return an empty list and deletes do
 * nothing. Inserts and updates wrap the message in a new AIMessagePo without any user check,
 * differing only in the id passed to it.
 */
package app.welnotia;

import android.text.TextUtils;

import app.aimessage.dao.AIMessageDao;
import app.login.CreditHelper;
import app.login.LoginUserStore;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.image.ai.draw.db.database.WelnoTiaDatabase;
import com.landarix.image.ai.draw.db.table.AIMessagePo;
import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AIMessageStore {

    /**
     * Fetched once in the constructor and reused by every method.
     */
    public final AIMessageDao dao;

    public AIMessageStore() {
        dao = WelnoTiaDatabase.getInstance().getAIMessageDao();
    }

    public void clearMessages() {
        String userId = resolveUserId();
        deleteMessages(userId);
    }

    public void deleteMessages(String userId) {
        // TextUtils.isEmpty is true for null as well as "", so neither reaches the DAO.
        if (!TextUtils.isEmpty(userId)) {
            dao.deleteByUserId(userId);
        }
    }

    public List<AIMessage> getMessages() {
        String userId = resolveUserId();
        return getMessagesByUser(userId);
    }

    public List<AIMessage> getMessagesByUser(String userId) {
        // Every exit returns this same kind of new ArrayList, so callers always get a non-null
        // list they can modify.
        List<AIMessage> messages = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            return messages;
        }
        List<AIMessagePo> po = dao.getByUserId(userId);
        // A null DAO result is treated the same as no rows.
        if (po == null || po.isEmpty()) {
            return messages;
        }
        for (AIMessagePo aiMessagePo : po) {
            AIMessage message = new AIMessage();
            message.setMessageTime(aiMessagePo.getMessageTime());
            message.setSendMessage(aiMessagePo.getMessage());
            // Images are stored as one comma-separated string: "a.png,b.png" becomes ["a.png",
            // "b.png"]. The list from Arrays.asList is fixed-size, and a null or empty string
            // leaves the image list unset.
            if (!TextUtils.isEmpty(aiMessagePo.getImageList())) {
                message.setImageList(Arrays.asList(aiMessagePo.getImageList().split(",")));
            }
            message.setMessageType(AIMessageType.getInstance(aiMessagePo.getMessageType()));
            message.setState(AIMessageState.getInstance(aiMessagePo.getState()));
            message.setUa(aiMessagePo.getUa());
            message.setUserId(aiMessagePo.getUserId());
            message.setPreviewUrl(aiMessagePo.getPreviewUrl());
            // These three flags are stored as numbers and only 1 counts as true, so 0 and 2 both
            // become false.
            message.setUpvote(aiMessagePo.getUpvote() == 1);
            message.setDownvote(aiMessagePo.getDownvote() == 1);
            // The stored messageId becomes the message id that updateMessage later passes back
            // into the row.
            message.setId(aiMessagePo.getMessageId());
            message.setShowTime(aiMessagePo.getIsShowTime() == 1);
            message.setStyleName(aiMessagePo.getStyleName());
            message.setStyleId(aiMessagePo.getStyleId());
            message.setCredits(aiMessagePo.getCredits());
            messages.add(message);
        }
        return messages;
    }


    public String getCurrentUserId() {
        return resolveUserId();
    }

    public String insertMessage(AIMessage message) {
        // A new row is built with a null id argument; the value returned is the row's messageId
        // field, read after dao.insert.
        AIMessagePo po = new AIMessagePo(message, null);
        dao.insert(po);
        return po.messageId;
    }

    public final String resolveUserId() {
        String userId;
        // The branch decides whose messages every no-argument method touches: the stored login
        // user for non-members, and the local account otherwise.
        if (CreditHelper.hasNoMember()) {
            userId = LoginUserStore.loadLoginUser().getUserId();
        } else {
            userId = AccountUtils.getLocalUserId();
        }
        return userId;
    }

    public void updateMessage(AIMessage message) {
        // Unlike insertMessage, the row carries the message's own id, the one getMessagesByUser
        // copied from messageId.
        AIMessagePo po = new AIMessagePo(message, message.getId());
        dao.update(po);
    }
}
