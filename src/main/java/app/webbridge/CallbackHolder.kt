package app.webbridge

import app.bridge.callback.BridgeCallback
import contract.AppConfigProvider
import contract.PageRouter

class CallbackHolder {
    /**
     * Null until assigned; a new assignment replaces the previous callback.
     */
    var callback: BridgeCallback<Any>? = null

    /** What the web container's default bridge methods read (user, token, headers); null until the app sets it. */
    var appConfigProvider: AppConfigProvider? = null

    val appConfig: AppConfigProvider?
        get() = appConfigProvider

    /** The app's page opener for the openPage bridge method; null until the app sets it. */
    var router: PageRouter? = null
}
