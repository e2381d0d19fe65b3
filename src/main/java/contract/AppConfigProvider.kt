package contract

/** What the web container's default bridge methods read from the app: the user, the token and the request headers. */
interface AppConfigProvider {
    fun userInfo(): Map<String, Any?>?

    fun token(): String?

    fun headers(): Map<String, Any?>?

    fun trackEvent(eventName: String, params: Map<String, Any?>)
}
