// Stand-in for the live-chat SDK's messaging error (vendor SDK, not served by any registry): the messaging socket
// (wms.client) could not be made, reached or used.
package com.zoho.livechat.android.messaging.wms.common.exception;

public class WMSCommunicationException extends Exception {

    public WMSCommunicationException(String message) {
        super(message);
    }
}
