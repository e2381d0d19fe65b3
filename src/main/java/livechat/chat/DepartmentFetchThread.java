/*
 * Fetches the presence of an app's departments over HTTP, merges each department's status and
 * queue sizes into the department list cached in shared preferences under "android_channel", and
 * writes that channel back with an "embedstatus" flag. It then hands the departments from k_2.a()
 * to an optional listener, sends a local "appstatus" broadcast and, when notify is set, posts an
 * operator online or offline event. When the response is not 200, or an exception is thrown before
 * the listener was called, the listener is still served from k_2.a() without the cache being
 * updated. The static running flag is shared by all instances, and start and run both check it.
 * While a fetch runs, a new instance without a listener does not fetch, but one with a listener
 * always does.
 */
package livechat.chat;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.DepartmentListener;
import com.zoho.livechat.android.messaging.wms.common.c_2;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.K_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.k_2;
import app.startup.DepartmentItem;
import streams.StreamReader;
import util.FontManager;
import util.TimeUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

@QAPMInstrumented
public class DepartmentFetchThread extends Thread {
    /**
     * When null, this instance is a background refresh that gives way to a fetch already running;
     * when set, it receives onSuccess from the success path, the non-200 path or the exception
     * fallback.
     */
    public DepartmentListener listener;
    public String appId;
    /**
     * Static, so every instance sees it: set at the start of run() and cleared in its finally
     * block and by interrupt().
     */
    public static boolean running = false;
    /**
     * When false, run() skips posting notifyOperatorStatus; the cache write, the listener call and
     * the broadcast still happen.
     */
    public boolean notify = true;

    public DepartmentFetchThread(String appId) {
        this.listener = null;
        this.appId = appId;
    }

    public void setNotify(boolean shouldNotify) {
        this.notify = shouldNotify;
    }

    /**
     * Fires an event only when K_2.D() returns null or isOnline differs from the value held in
     * K_2.A, then stores isOnline there, so repeats of the same status are dropped. For example,
     * if K_2.A is true and K_2.D() is non-null, true does nothing, while false triggers
     * OPERATOR_OFFLINE and sets K_2.A to false.
     */
    public static void notifyOperatorStatus(boolean isOnline) {
        try {
            if (K_2.D() == null || isOnline != K_2.A) {
                if (isOnline) {
                    LiveChatUtil.triggerSalesIQListener("OPERATOR_ONLINE", null, null);
                } else {
                    LiveChatUtil.triggerSalesIQListener("OPERATOR_OFFLINE", null, null);
                }
                K_2.A = isOnline;
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public DepartmentFetchThread(String appId, DepartmentListener listener) {
        this.appId = appId;
        this.listener = listener;
    }
    @Override
    public void interrupt() {
        super.interrupt();
        running = false;
    }

    public void run() {
        boolean operatorAvailable = false;
        boolean listenerNotified = false;
        try {
            // Only a fetch with no listener gives way to one already running; a caller waiting for
            // departments always gets its own request.
            if(running) {
                if(this.listener == null) {
                    return;
                }
            }
            running = true;
            String req_url = UrlUtil.d() + String.format("/visitor/v2/%1$s/apps/%2$s/presence", LiveChatUtil.getScreenName(), this.appId);
            // Connect and read timeouts of 30000 ms each bound how long a stalled request can hold
            // the running flag.
            HttpURLConnection uc = LiveChatUtil.getCommonHeaders((HttpURLConnection) QAPMInstrumentation.openConnection(new URL(req_url).openConnection()));
            uc.setConnectTimeout(30000);
            uc.setReadTimeout(30000);
            uc.setInstanceFollowRedirects(true);
            uc.setRequestMethod("GET");
            // A non-200 answer leaves the cache, the broadcast and the operator event untouched;
            // only the listener is served from k_2.a().
            if (uc.getResponseCode() != 200) {
                if (this.listener != null) {
                    ArrayList<DepartmentItem> clist = new ArrayList();
                    ArrayList<Department> departments = k_2.a();
                    if (departments.size() > 0) {
                        for (int i = 0; i < departments.size(); i++) {
                            Department department = (Department) departments.get(i);
                            clist.add(new DepartmentItem(department.getId(), department.getName(), department.isAvailable()));
                        }
                    }
                    SharedPreferences prefs = FontManager.getPreferences();
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The timestamp is refreshed whenever the listener is served on this path,
                        // even though the request itself failed.
                        editor.putLong("DEPARTMENT_API_TIME", TimeUtil.getCurrentTime());
                        editor.apply();
                    }
                    // Set before onSuccess, so if the listener throws, the catch block below does
                    // not call it a second time.
                    listenerNotified = true;
                    this.listener.onSuccess(clist);
                }
            } else {
                // Both start empty, so when no channel is cached the write below stores a channel
                // holding just an empty departments list.
                Hashtable hashtable = new Hashtable();
                SharedPreferences prefs = FontManager.getPreferences();
                ArrayList deprts = new ArrayList();

                if (prefs != null) {
                    String chaninfo = prefs.getString("android_channel",null);
                    if(chaninfo != null) {
                        hashtable = (Hashtable) c_2.i(chaninfo);
                        if(hashtable != null)
                            deprts = (ArrayList) hashtable.get("departments");
                    }
                }

                String appli = StreamReader.readStream(uc.getInputStream());
                Hashtable response = (Hashtable) c_2.i(appli);

                // Copy the presence of each department into the cached channel departments
                ArrayList d = null;
                // Only response entries that carry a status take part. Any "available" status sets
                // operatorAvailable. The first cached entry whose id matches, ignoring case, gets
                // the status and both queue sizes, and response departments missing from the cache
                // are not added. For example, cached [{id:"5"}] and response
                // [{id:"5",status:"available",current_queue_size:2,queue_size:10}] give
                // {id:"5",status:"available",current_queue_size:2,queue_size:10} and embedstatus
                // true.
                if (response != null && response.containsKey("data")) {
                    Hashtable data = (Hashtable) response.get("data");
                    if (data.containsKey("departments")) {
                        d = (ArrayList) data.get("departments");
                        if (d != null) {
                            for (int i = 0; i < d.size(); i++) {
                                Hashtable entry = (Hashtable) d.get(i);
                                Integer current_queue_size = LiveChatUtil.getInteger(entry.get("current_queue_size"));
                                int tempCurrentQueueSize = current_queue_size;
                                Integer maxqueue = LiveChatUtil.getInteger(entry.get("queue_size"));
                                int tempMaxQueue = maxqueue;
                                if (entry.containsKey("status")) {
                                    String status = LiveChatUtil.getString(entry.get("status"));
                                    if (status.equalsIgnoreCase("available")) {
                                        operatorAvailable = true;
                                    }
                                    String id = LiveChatUtil.getString(entry.get("id"));
                                    for (int j = 0; j < deprts.size(); j++) {
                                        Hashtable dep = (Hashtable) deprts.get(j);
                                        if (id.equalsIgnoreCase(LiveChatUtil.getString(dep.get("id")))) {
                                            dep.put("status", status);
                                            dep.put("current_queue_size", Integer.valueOf(tempCurrentQueueSize));
                                            dep.put("queue_size", Integer.valueOf(tempMaxQueue));
                                            deprts.set(j, dep);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                hashtable.put("departments", deprts);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // True when at least one response department reported "available", and false
                    // otherwise, including when the response has no data.
                    editor.putBoolean("embedstatus", operatorAvailable);
                    editor.putString("android_channel", c_2.l(hashtable));
                    // commit writes synchronously, unlike apply, so the merged channel is stored
                    // before LauncherUtil.V() and the listener code run.
                    editor.commit();
                    LauncherUtil.V();
                }
                if (this.listener != null) {
                    ArrayList<DepartmentItem> clist = new ArrayList();
                    ArrayList<Department> departments = k_2.a();
                    if (departments.size() > 0) {
                        for (int i = 0; i < departments.size(); i++) {
                            Department department = (Department) departments.get(i);
                            clist.add(new DepartmentItem(department.getId(), department.getName(), department.isAvailable()));
                        }
                    }
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("DEPARTMENT_API_TIME", TimeUtil.getCurrentTime());
                        editor.apply();
                    }
                    listenerNotified = true;
                    this.listener.onSuccess(clist);
                }
                // Sent after every 200 response that gets this far, whether or not a listener is
                // set.
                Intent i = new Intent("receivelivechat");
                i.putExtra("message", "appstatus");
                LocalBroadcastManager.getInstance(MobilistenInitProvider.k()).sendBroadcast(i);
                try {
                    if (this.notify) {
                        // operatorAvailable is reassigned inside the loop, so it cannot be
                        // captured by the lambda; this final copy can.
                        boolean status = operatorAvailable;
                        ZohoLiveChat.getApplicationManager().o().post(() -> notifyOperatorStatus(status));
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            // The fallback runs only if the listener has not been served yet. Unlike the other
            // paths, it does not update DEPARTMENT_API_TIME, and any failure while building the
            // list is only logged.
            if (this.listener != null && !listenerNotified) {
                try {
                    ArrayList<DepartmentItem> clist = new ArrayList();
                    for (Department department : k_2.a()) {
                        clist.add(new DepartmentItem(department.getId(), department.getName(), department.isAvailable()));
                    }
                    this.listener.onSuccess(clist);
                } catch (Exception ex) {
                    LiveChatUtil.log(ex);
                }
            }
        } finally {
            // Runs on every exit from the try, including exceptions, so the flag never stays set
            // after run() ends.
            running = false;
        }
    }

    /**
     * If a fetch is running and this instance has no listener, returns without starting, so run()
     * never executes; instances with a listener always start.
     */
    @Override
    public synchronized void start() {
        if (running && this.listener == null) {
            return;
        }
        super.start();
    }
}
