/*
 * Fixed string keys under which argument values are passed; the sender and the reader must use
 * these same literals.
 */
package constants;

public class ArgKeys {

    public static final String ARG_GUIDE_CONNECT = "guide_connect";

    public static final String ARG_IS_60S = "is_60s";

    public static final String ARG_IS_MINE = "is_mine";

    public static final String ARG_IS_BACK_TO_LOGIN = "args_isBackToLogin";
}
