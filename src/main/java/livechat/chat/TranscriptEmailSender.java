/*
 * Mails a conversation's transcript through one POST request on a background thread and reports
 * the outcome to an optional MailExportListener. The URL joins UrlUtil.d() with the screen name
 * and conversation id, and the body carries the recipient list and a fixed data value. A 204 reply
 * sends a local refresh broadcast and then onSuccess. Any other status has its error body parsed
 * to a code for onError. When a listener is set, onComplete follows in every case, including an
 * exception.
 */
package livechat.chat;

import android.content.Intent;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

@QAPMInstrumented
public class TranscriptEmailSender extends Thread {

	public String chatId;
	public String conversationId;
	public ArrayList<String> toAddresses;

	/**
	 * Error body of the last non-204 reply; stays empty after a success or an exception.
	 */
	public String responseText="";
	
	public MailExportListener listener;
	public TranscriptEmailSender(String chatId, String conversationId,
			ArrayList<String> toAddresses, MailExportListener listener) {
		this.chatId=chatId;
		this.conversationId=conversationId;
		this.toAddresses=toAddresses;
		this.listener = listener;
	}
	/**
	 * Executes run on a new thread; as with any Thread, a second call throws
	 * IllegalThreadStateException.
	 */
	public void startSending() {
		start();
	}
	public void run() {
		try {
			String urlString=UrlUtil.d()  + String.format("/visitor/v2/%1$s/conversations/%2$s/mail", LiveChatUtil.getScreenName(), conversationId);
			URL url=new URL(urlString);
			HttpURLConnection connection = LiveChatUtil.getCommonHeaders((HttpURLConnection) QAPMInstrumentation.openConnection(url.openConnection()));
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			HashMap<String,String> params=new HashMap<String,String>();
			// Recipients go as one string in ArrayList.toString form, e.g. [a, b].
			params.put("to_address", toAddresses.toString());
			params.put("data", "messages");
			So.p_2.z(connection.getOutputStream(), params);
			int responseCode = connection.getResponseCode();
			// On 204 a receivelivechat intent carrying refreshchat, the chat id and sentmail=true
			// goes to LocalBroadcastManager before onSuccess.
			if(responseCode==HttpURLConnection.HTTP_NO_CONTENT) {
				Intent intent=new Intent("receivelivechat");
				intent.putExtra("message", "refreshchat");
				intent.putExtra("chid", chatId);
				intent.putExtra("sentmail", true);
				androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MobilistenInitProvider.k()).sendBroadcast(intent);
				if(listener!=null)listener.onSuccess();
			} else {
				responseText= So.p_2.x(connection.getErrorStream());
				int errorCode = un.u_2.a(responseText);
				if(listener!=null)listener.onError(chatId, errorCode, null);
				LiveChatUtil.log("ChatTranscriptEmailExport | response | "+responseText);
			}
		} catch(Exception e) {
			// Exceptions are only logged, so the listener sees onComplete without onSuccess or
			// onError.
			LiveChatUtil.log(e);
		}
		finally {
			// Nulling the listener after onComplete means a repeated run cannot notify it again.
			if(listener!=null) {
				listener.onComplete();
				listener=null;
			}
		}
	}
}
