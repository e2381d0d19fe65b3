package app.webbridge

import bridge.BridgeCallback

class CallbackHolder {
    /**
     * Null until assigned; a new assignment replaces the previous callback.
     */
    var callback: BridgeCallback? = null
}
