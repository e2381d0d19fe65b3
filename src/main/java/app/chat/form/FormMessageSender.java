/*
 * Posts one form reply over HTTP on a background thread, then acts on the single result object in
 * the server's reply. A string result of "context_completed" settles the chat's department and
 * notifies the listener. A table result is read as the next form field, which may add a
 * bot-attended message or change the chat's department. The shared chat object is changed and
 * synced as it goes, and listener callbacks are posted as Runnables through the application
 * manager. Call setListener and setParams before start(), because run() reads params once when it
 * builds the URL.
 */
package app.chat.form;

import app.model.form.FormAction;
import app.model.form.FormField;

import chat.callback.DepartmentCallback;
import chat.io.StreamReader;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.messaging.wms.common.c_2;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.K_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.k_2;

import app.util.TimeUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Background thread that posts one form reply to sendmessage.ls and applies the server's answer to
 * the chat. Nothing runs unless both avuid and message are non-null. Every exception, including a
 * malformed or empty reply, ends in the catch at the bottom and is logged; one raised before a 200
 * reply also reports Failure for chid when chat is non-null.
 */
@QAPMInstrumented
public class FormMessageSender extends Thread {

	private SalesIQChat chat;
	private String avuid;
	private String message;
	/**
	 * Optional; it is read only inside posted Runnables, so null simply skips the callbacks.
	 */
	private DepartmentCallback listener;
	/**
	 * Optional extra data, sent as the encoded meta query parameter only when non-null.
	 */
	private Hashtable params;
	/**
	 * Passed together with chat.getChid() to every status update, alongside either the Sent or the
	 * Failure status.
	 */
	private String chid;
	
	public FormMessageSender(SalesIQChat chat, String avuid, String message, String chid) {
		super();
		this.chat = chat;
		this.avuid = avuid;
		this.message = message;
		this.chid = chid;
	}

	public void setListener(DepartmentCallback listener) {
		this.listener = listener;
	}

	public void setParams(Hashtable params) {
		this.params = params;
	}

	@Override
	public void run() {
		if(avuid != null && message != null) {
			boolean delivered = false;
			try {
				// The outgoing text is URL-encoded as UTF-8 before it is appended as the msg
				// parameter.
				String url = UrlUtil.d()+"/"+ LiveChatUtil.getScreenName()+"/sendmessage.ls?avuid="+avuid+"&msg="+URLEncoder.encode(message, "UTF-8");

				if(params != null) {
					url += "&meta="+URLEncoder.encode(c_2.l(params), "UTF-8");
				}

                LiveChatUtil.log("Form: SendMessage.ls url: " + url);

                HttpURLConnection connection = (HttpURLConnection) QAPMInstrumentation.openConnection(new URL(url).openConnection());
                connection = LiveChatUtil.getCommonHeaders(connection);
                // Both the connect and the read timeouts are 30 seconds, and a timeout surfaces as
                // an exception handled by the catch below.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);

                // The request is sent here, and everything that follows branches on this status
                // code.
                int code = connection.getResponseCode();

                LiveChatUtil.log("Form: SendMessage.ls | code : "+code);

                if (code == 200) {
                    // Setting this before the reply is parsed means a parse failure after a 200 is
                    // only logged and does not replace Sent with Failure.
                    delivered = true;
                    if(chat != null && chat.getChid() != null) {
                        MessagesUtil.b1(chat.getChid(), chid, Message.Status.Sent);
                    }
                    String jsonStr = StreamReader.readString(connection.getInputStream());
                    // The reply must parse to a non-empty list of tables; an empty list throws at
                    // get(0) and ends in the catch.
                    ArrayList<Hashtable> lst = (ArrayList<Hashtable>) c_2.i(jsonStr);

                    // This local shadows the message field, so below this line "message" means the
                    // server's result and not the text that was sent.
                    Object message = lst.get(0).get("objString");

                    // A table result carries reply metadata: its optional mtime becomes the chat's
                    // last message time, and the unread count goes up by exactly one.
                    if(!(message instanceof String)) {
                        Hashtable table = (Hashtable) message;
                        if(table.containsKey("mtime")) {
                            if(chat != null) {
                                chat.setLastmsgtime(LiveChatUtil.getLong(table.get("mtime")));
                            }
                        }
                        if(chat != null) {
                            chat.setUnreadCount(chat.getUnreadCount() + 1);
                        }
                    }

                    if(chat != null) {
                        chat.setLastMessage(MessagesUtil.L(chat.getConvID(), chat.getChid()));
                    }

                    // The chat is synced here whatever kind of result arrived, before any
                    // department change below triggers a second sync.
                    CursorUtility.INSTANCE.syncConversation(chat);

                    if(message instanceof String) {

                        String action = "" + message;
                        // The match ignores case, and any other string result is ignored.
                        if ("context_completed".equalsIgnoreCase(action)) {
                            // With no chat, or a chat that already has a department, the
                            // department is left alone; otherwise the chat takes the first entry
                            // of the returned list, and an empty list leaves it unchanged.
                            if(chat == null || chat.getDeptid() != null) {
                                K_2.Q(null);
                            } else {
                                ArrayList<Department> departments = k_2.f(false, null, chat.getConvID());
                                if(!departments.isEmpty()) {
                                    Department department = departments.get(0);
                                    chat.setDeptid(department.getId());
                                    chat.setDepartmentName(department.getName());
                                    CursorUtility.INSTANCE.syncConversation(chat);
                                }
                            }
                            LiveChatUtil.setFormContextCompleted();
                            // The listener is called from a posted Runnable rather than directly
                            // on this background thread.
                            ZohoLiveChat.getApplicationManager().o().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(listener != null && chat != null) {
                                        listener.onDepartmentName(chat.getChid());
                                    }
                                }
                            });
                        }
                    } else {
                        Hashtable status = (Hashtable) message;
                        // A table containing errorMessage produces no field, no status message and
                        // no department change.
                        if (!status.containsKey("errorMessage")) {
                            FormField formField = new FormField((Hashtable) message);
                            if (formField.action != null) {
                                // Blank text on a field that has an action is replaced by the
                                // string resource named by textResId, or by "" when there is none.
                                if (formField.text.trim().length() == 0) {
                                    formField.text = formField.textResId != null ? MobilistenInitProvider.k().getString(formField.textResId.intValue()) : "";
                                }
                            }
                            K_2.Q(formField);
                            LiveChatUtil.log("Form: SendMessage.ls resp: "+formField.toString());

                            String attenderName = null;
                            String attenderId = null;
                            boolean isBotAttender = false;
                            // Attender details come from the chat only when its status equals 5;
                            // otherwise the fallbacks below apply.
                            if(chat != null && chat.getStatus() == 5) {
                                attenderName = chat.getAttenderName();
                                isBotAttender = chat.isBotAttender();
                                attenderId = chat.getAttenderid();
                            }

                            // Fallback order for the name is the chat's attender name, then the
                            // field's attenderName, then a string resource. The id falls back to
                            // "form_sender".
                            if (attenderId == null || attenderId.trim().isEmpty()) {
                                attenderId = "form_sender";
                            }
                            if (attenderName == null || attenderName.trim().isEmpty()) {
                                attenderName = formField.attenderName;
                            }
                            if (attenderName == null || attenderName.trim().isEmpty()) {
                                attenderName = MobilistenInitProvider.k().getString(com.zoho.livechat.android.b_2.n_2.f3);
                            }

                            long currentTime = TimeUtil.getTimestamp() + 1;
                            FormAction action = formField.action;
                            if(action != null) {
                                Message msg = null;
                                Message.Meta meta = null;
                                // An action with department info has three outcomes. If the chat
                                // already names a department, a case-insensitive name match only
                                // notifies the listener. If there is no name and several
                                // departments exist, a form message is built. If exactly one
                                // exists, it is assigned silently. An empty list does nothing.
                                if(action.getDepartmentInfo() != null) {
                                    // The first argument is true only for a non-null chat that was
                                    // triggered.
                                    ArrayList<Department> departments = k_2.f(chat != null && chat.isTriggeredChat(), null, chat != null ? chat.getConvID() : null);
                                    int size = departments.size();
                                    if (chat != null && chat.getDepartmentName() != null) {
                                        for (int i = 0; i < size; i++) {
                                            final Department d = departments.get(i);
                                            if (d.getName().equalsIgnoreCase(chat.getDepartmentName())) {
                                                ZohoLiveChat.getApplicationManager().o().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            listener.onDepartmentChanged(d, chat.getChid());
                                                        }
                                                    }
                                                });
                                                // Only the first department whose name matches is
                                                // reported.
                                                break;
                                            }
                                        }
                                    } else if (size > 1) {
                                        // Example: with two departments and no department name on
                                        // the chat, this text message gets a meta marked as form,
                                        // so the user can choose between them.
                                        msg = Message.setBotAttender(MessagesUtil.Z(chat, formField.text, currentTime, attenderId, attenderName, null, Message.Type.Text, Message.Status.Sent, formField.textResId), isBotAttender);
                                        meta = MessagesUtil.T(chat != null ? chat.getConvID() : null, action);
                                        meta = Message.Meta.setAsForm(meta, true);
                                    } else if (size == 1) {
                                        final Department d = departments.get(0);

                                        if (chat != null) {
                                            chat.setDeptid(d.getId());
                                            chat.setDepartmentName(d.getName());
                                            CursorUtility.INSTANCE.syncConversation(chat);
                                        }
                                        ZohoLiveChat.getApplicationManager().o().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (listener != null && chat != null) {
                                                    listener.onDepartmentChanged(d, chat.getChid());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // An action without department info always yields a message,
                                    // and its meta is marked as form only when one was produced.
                                    msg = Message.setBotAttender(MessagesUtil.Z(chat, formField.text, currentTime, attenderId, attenderName, "", Message.Type.Text, Message.Status.Sent, formField.textResId), isBotAttender);
                                    meta = MessagesUtil.T(chat != null ? chat.getConvID() : null, action);
                                    if(meta != null) {
                                        meta = Message.Meta.setAsForm(meta, true);
                                    }
                                }

                                // msg stays null in the matching-name and single-department cases,
                                // so nothing is stored for them.
                                if(msg != null) {
                                    MessagesUtil.N0(meta != null ? Message.addMeta(msg, meta) : msg, true);
                                    if(chat != null) {
                                        ConversationsHelper.X(chat.getChid());
                                    }
                                }
                            }
                        }
                    }
                } else if(chat != null) {
                    // A non-200 code reports Failure only when chat is non-null; with no chat,
                    // nothing beyond the log line records the failure.
                    MessagesUtil.b1(chat.getChid(), chid, Message.Status.Failure);
                }
			} catch (Exception e) {
				LiveChatUtil.log(e);
				if(!delivered && chat != null) {
					MessagesUtil.b1(chat.getChid(), chid, Message.Status.Failure);
				}
			}
		}
	}
}
