/*
 * String keys that name a callback method, plus two callback method-name values.
 */
package constants;

public class CallbackKeys {

    public static final String METHOD_KEY = "method";

    public static final String ON_SKIP = "onSkip";

    public static final String ON_RECONNECTED = "onReconnected";
}
