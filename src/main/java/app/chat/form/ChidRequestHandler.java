/*
 * Sends a SYNC_CHATS action request that carries the given chids string under the key "chids", and
 * registers this object as the request's listener. A PEXException from submitting the request is
 * logged and goes no further, so the caller learns nothing about success or failure.
 */
package app.chat.form;

import app.model.holder.ActionInfo;
import app.model.holder.ActionType;
import app.model.holder.ErrorInfo;
import app.model.holder.Request;
import app.model.holder.Response;
import app.model.holder.ResponseListener;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class ChidRequestHandler implements ResponseListener {

    public void syncChats(String chids) {
        Hashtable chatParams = new Hashtable<>();
        chatParams.put("chids", chids);
        Request chatRequest = new ActionInfo(ActionType.SYNC_CHATS, chatParams);
        // Responses for this request come back to this object, and its callback methods take no
        // action on them.
        chatRequest.listener = this;
        try {
            LiveChatAdapter.C(chatRequest);
        } catch (PEXException e) {
            LiveChatUtil.log(e+"");
        }
    }

    @Override
    public void onStart(Response response) {

    }

    @Override
    public void onData(Response response, boolean isLast) {

    }

    @Override
    public void onSuccess(Request request) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onCancel(Request request) {

    }

    @Override
    public void onEnd(Response response) {

    }
}
