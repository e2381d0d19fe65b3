/*
 * Builds a socket client for a URL. The create and createForType methods default to protocol
 * version "v13". createForVersion accepts only that version and throws otherwise.
 */
package wms.client;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;

public class WmsClientFactory {
	
	public static final int TYPE_STANDARD = 1;
	public static final int TYPE_EXTENDED = 2;
	
	public static WmsSocket create(String url) throws WMSCommunicationException {
		return createForVersion(url, TYPE_STANDARD,"v13");
	}
	
	public static WmsSocket createForType(String url, int type) throws WMSCommunicationException {
		return createForVersion(url, type,"v13");
	}
	
	public static WmsSocket createForVersion(String url, int type,String version) throws WMSCommunicationException {
		if(version.equals("v13")) {
			// TYPE_EXTENDED gives the extended client. Any other type value, not only
			// TYPE_STANDARD, gives the basic client.
			if(type == TYPE_EXTENDED) {
				return new WmsExtendedClient(url);
			} 
			else {
				return new WmsBasicClient(url);
			}
		}
		throw new WMSCommunicationException("Unsupported Version");
	}
}
