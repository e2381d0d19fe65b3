/*
 * Callbacks a socket reports to: open, each text message, and close with its code.
 */
package wms.client;

public  interface WmsListener {
	
	public abstract void onOpen();
	
	public abstract void onMessage(String message);

	public abstract void onClose(int code);
}
