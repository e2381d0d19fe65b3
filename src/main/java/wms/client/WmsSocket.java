package wms.client;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.exception.WSRetryFailureException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Shared base for socket clients, holding a local header table and a connected flag. Subclasses
 * supply setHeader, connection, heartbeat, readiness and sending.
 */
public abstract class WmsSocket {
	
	/**
	 * Hashtable rejects null keys and values, so storeHeader throws NullPointerException for
	 * either.
	 */
	public Hashtable<String,String> headers = new Hashtable<>();
	
	public boolean connected = false;
	
	/**
	 * Passes each entry through the subclass's setHeader, unlike storeHeaders, which only fills
	 * the local table.
	 */
	public void setHeaders(HashMap<String,String> headers) {
		for(String key : headers.keySet()) {
			setHeader(key, headers.get(key));
		}
	}
	
	public void storeHeader(String key,String value) {
		this.headers.put(key, value);
	}
	
	public void storeHeaders(HashMap<String,String> headers) {
		for(String key : headers.keySet()) {
			storeHeader(key, headers.get(key));
		}
	}
	
	public boolean isConnected() {
		return this.connected;
	}
	
	/**
	 * Throws unless a subclass overrides it.
	 */
	public ArrayList getHistory(String domain) throws WMSCommunicationException, WSRetryFailureException {
		throw new WMSCommunicationException("Unsupported Operation");
	}
	
	public abstract void setHeader(String key,String value);
	
	public abstract void setListener(WmsListener listener);
	
	public abstract void open();
	
	public abstract void startHeartbeat();
	
	public abstract void connect() throws WMSCommunicationException;
	
	public abstract void close();
	
	public abstract boolean isReady();
	
	public abstract boolean send(String data) throws WMSCommunicationException;
}
