// Stand-in for the live-chat SDK's messaging client (vendor SDK core, not served by any registry), the socket that
// WmsClientFactory makes: it long-polls the chat service's messaging endpoint (GET url?after=n answers
// {seq, events:[...]} as soon as there are events after n, or empty after a short wait) and hands each event to its
// WmsListener. The service takes the visitor's messages through its HTTP API, so the socket only listens.
package wms.client;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class WmsBasicClient extends WmsSocket {

    private final String url;
    private volatile WmsListener listener;
    private volatile boolean closed;
    private volatile Thread poller;
    private long seq;

    public WmsBasicClient(String url) {
        this.url = url;
    }

    @Override
    public void setHeader(String key, String value) {
        storeHeader(key, value);
    }

    @Override
    public void setListener(WmsListener listener) {
        this.listener = listener;
    }

    /** Starts listening in the background; the listener hears onOpen once the service has answered. */
    @Override
    public void open() {
        if (poller != null) return;
        closed = false;
        poller = new Thread(this::poll, "wms-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /** The long poll itself keeps the session alive. */
    @Override
    public void startHeartbeat() {
    }

    @Override
    public void connect() throws WMSCommunicationException {
        try {
            get(url + "?after=0&wait=0");
        } catch (IOException e) {
            throw new WMSCommunicationException(e.toString());
        }
        open();
    }

    @Override
    public void close() {
        closed = true;
        Thread t = poller;
        poller = null;
        if (t != null) t.interrupt();
        if (connected) {
            connected = false;
            WmsListener l = listener;
            if (l != null) l.onClose(1000);
        }
    }

    @Override
    public boolean isReady() {
        return connected && !closed;
    }

    @Override
    public boolean send(String data) throws WMSCommunicationException {
        throw new WMSCommunicationException("the chat service's socket only delivers");
    }

    private void poll() {
        while (!closed) {
            try {
                JSONObject answer = new JSONObject(get(url + "?after=" + seq));
                if (closed) return;
                if (!connected) {
                    connected = true;
                    WmsListener l = listener;
                    if (l != null) l.onOpen();
                }
                seq = answer.optLong("seq", seq);
                JSONArray events = answer.optJSONArray("events");
                for (int i = 0; events != null && i < events.length(); i++) {
                    WmsListener l = listener;
                    if (l != null && !closed) l.onMessage(String.valueOf(events.opt(i)));
                }
            } catch (Exception e) {
                if (closed) return;
                LiveChatUtil.log(e);
                try {
                    Thread.sleep(1000); // the service is away: try again shortly
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private String get(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        try {
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            return So.p_2.x(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }
}
