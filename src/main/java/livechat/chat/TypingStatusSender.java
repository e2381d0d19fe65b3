/*
 * Posts a visitor's typing status for a conversation on a background thread and only logs the
 * outcome. The URL joins UrlUtil.d() with the screen name and conversation id. session_id and
 * status go into the body only when non-null and non-empty, so either can be left out. Nothing is
 * reported back to the caller: the status code and body reach only the log.
 */
package livechat.chat;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

@QAPMInstrumented
public class TypingStatusSender extends Thread {

	public String sessionId=null;
	public String conversationId=null;
	public String status=null;
	public String typingState =null;
	public String responseBody="";
	public TypingStatusSender(String cuid, String status, String chatsession){
		conversationId = cuid;
		sessionId = chatsession;
		this.status = status;
	}
	public void startSending(){
		start();
	}
	public void run(){
		try {
			String urlString=UrlUtil.d()  + String.format("/visitor/v2/%1$s/conversations/%2$s/messagetypingstatus", LiveChatUtil.getScreenName(), conversationId);
			URL url=new URL(urlString);
			HttpURLConnection connection = LiveChatUtil.getCommonHeaders((HttpURLConnection) QAPMInstrumentation.openConnection(url.openConnection()));
			// Three-second limits, far shorter than the 30 seconds used for the transcript mail,
			// bound how long a stalled request can hold this thread.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			connection.setRequestMethod("POST");
			HashMap<String,String> params=new HashMap<String,String>();
			if (sessionId!=null && sessionId.length()>0) {
				params.put("session_id", sessionId);
			}
			if (status!=null && status.length()>0) {
				params.put("status", status);
			}
			So.p_2.z(connection.getOutputStream(), params);
			int responseCode = connection.getResponseCode();
			LiveChatUtil.log("UserTypingStatus | status code: "+responseCode);
			// On 204 the input stream is read, otherwise the error stream; responseBody only feeds
			// the log line below.
			if(responseCode==HttpURLConnection.HTTP_NO_CONTENT) {
				responseBody= So.p_2.x(connection.getInputStream());
			} else {
				responseBody= So.p_2.x(connection.getErrorStream());
			}
			LiveChatUtil.log("UserTypingStatus | response | "+responseBody);
		} catch (Exception e) {
			// Failures are logged and swallowed, with no callback to anyone.
			LiveChatUtil.log(e);
		}
	}
}
