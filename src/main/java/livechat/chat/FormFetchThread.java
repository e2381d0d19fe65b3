/*
 * Fetches the form configuration for a visitor and session, then updates static state in K_2 from
 * the response's form. An empty form calls K_2.Z(true). Any other form becomes a FormModel: blank
 * labels are filled from resources, and the model is stored in K_2.s or, for the "conversation"
 * type, its last field in K_2.t, then placed in K_2.H.a. Whatever the outcome, notifyComplete is
 * posted afterwards, so the completion listener should be set before the thread starts.
 */
package livechat.chat;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.messaging.wms.common.c_2;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.K_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import forms.FormField;
import forms.FormModel;
import streams.StreamReader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

@QAPMInstrumented
public class FormFetchThread extends Thread {

    public String sessionId;
    public String visitorId;
    /**
     * Read only when the posted notifyComplete runs; if it is still null then, completion is
     * silently ignored.
     */
    public CompletionListener listener;

    public void setCompletionListener(CompletionListener listener) {
        this.listener = listener;
    }

    public final void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }

    }

    /**
     * The thread starts only when both ids are non-null, and otherwise nothing happens; as with
     * any Thread, a second start throws IllegalThreadStateException.
     */
    public void executeIfReady() {
        if (this.visitorId != null && this.sessionId != null) {
            this.start();
        }
    }

    public FormFetchThread(String visitorId, String sessionId) {
        this.visitorId = visitorId;
        this.sessionId = sessionId;
    }

    public void run() {
        String req_url = UrlUtil.d()+"/" + LiveChatUtil.getScreenName() + "/" + "fetchvisitorconfigurations.ls" + "?avuid=" + visitorId + "&lsid=" + sessionId;
        // When the form context has not been started, clear_context=true is added to the query.
        if(!LiveChatUtil.isFormContextStarted()) {
            req_url += "&clear_context=true";
        }
        LiveChatUtil.log("Form: API url: "+req_url);
        try {
            HttpURLConnection uc = LiveChatUtil.getCommonHeaders((HttpURLConnection) QAPMInstrumentation.openConnection(new URL(req_url).openConnection()));
            uc.setConnectTimeout(30000);
            uc.setReadTimeout(30000);
            uc.setInstanceFollowRedirects(true);
            int responseCode = uc.getResponseCode();
            LiveChatUtil.log("Form: API resp code: "+responseCode);
            if (responseCode == 200) {
                String appli = StreamReader.readStream(uc.getInputStream());
                LiveChatUtil.log("Form: API resp: "+appli);
                // Expects a list whose first element holds objString.form. A missing level or a
                // wrong type throws, and the catch below logs it, leaving K_2 untouched and
                // skipping K_2.U(true).
                ArrayList obj = (ArrayList) c_2.i(appli);
                Hashtable data = (Hashtable) obj.get(0);
                Hashtable objStringHT = (Hashtable) data.get("objString");
                Hashtable form = (Hashtable) objStringHT.get("form");
                // Only a present but empty form counts as empty; a null form goes to the else
                // branch.
                if (form != null && form.isEmpty()) {
                    K_2.Z(true);
                } else {
                    K_2.Z(false);
                    FormModel formModel = new FormModel(form);
                    ArrayList<FormField> fields = formModel.fields;
                    for (FormField field : fields) {
                        // A field that has a label key but a blank or whitespace-only label gets
                        // the string of its label resource id, or "" when it has none.
                        if (field.getLabelKey() != null && field.getLabel().trim().length() == 0) {
                            field.resetLabel();
                            field.setLabel(field.getLabelResId() != null ? MobilistenInitProvider.k().getString(field.getLabelResId().intValue()) : "");
                        }
                    }
                    if (!formModel.type.equalsIgnoreCase("conversation")) {
                        K_2.s = formModel;
                    } else {
                        // Only the last field is kept for conversation forms; with no fields,
                        // get(-1) throws and is handled by the catch below.
                        K_2.t = fields.get(fields.size() - 1);
                    }
                    K_2.H.a = formModel;
                }
                // Reached only after a 200 response whose form was fully processed.
                K_2.U(true);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        } finally {
            // Completion is posted on success, on failure and on non-200 codes alike, but only if
            // the application manager and its o() are non-null; otherwise the listener is never
            // called.
            if (ZohoLiveChat.getApplicationManager() != null && ZohoLiveChat.getApplicationManager().o() != null) {
                ZohoLiveChat.getApplicationManager().o().post(() -> notifyComplete());
            }
        }
    }

    public interface CompletionListener {
        void onComplete();
    }
}
