// Stand-in for the live-chat SDK's messaging error (vendor SDK, not served by any registry): the messaging socket
// gave up after its retries.
package com.zoho.livechat.android.messaging.wms.common.exception;

public class WSRetryFailureException extends Exception {

    public WSRetryFailureException(String message) {
        super(message);
    }
}
