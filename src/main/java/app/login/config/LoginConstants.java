/*
 * Shared key names, integer type codes and label strings for the login flow; the class only
 * declares them, so nothing here reads, writes or checks them.
 */
package app.login.config;

public class LoginConstants {

    /**
     * GOOGLE_CLIENT_ID_KEY is the name of a key, not a client id; the two package names are the
     * Android package ids of Google Play services and the Facebook app.
     */
    public static final String GOOGLE_CLIENT_ID_KEY = "GOOGLE_CLIENT_ID";
    public static final String GOOGLE_PACKAGE = "com.google.android.gms";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static final String KEY_TYPE = "type";
    public static final int TYPE_NONE = 0;

    public static final String KEY_MEMBER_CODE = "member_code";
    public static final String KEY_LAST_LOGIN = "last_login";
    public static final String KEY_USER_NAME = "user_name"; // 使用的用户名

    public static final String KEY_USER_NAME_SOURCE_ARGS = "user_name_source_args"; // 用户名来源
    public static final String KEY_EMAIL_ARGS = "email_args";
    public static final String KEY_TOKEN_ARGS = "token_args";
    /**
     * Sign-in type codes run from 0 to 3 for email, Google, Facebook and token.
     */
    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_GOOGLE = 1;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_TOKEN = 3;
    /**
     * The default sign-in type is Google, value 1.
     */
    public static final int TYPE_DEFAULT = TYPE_GOOGLE;
    /**
     * Lowercase names exist for three of the four sign-in types; token has none.
     */
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_FACEBOOK = "facebook";
    public static final String LOGIN_EMAIL = "email";
    /**
     * SOURCE_THIRD_PARTY holds "source_third_part", so match on the constant rather than on a
     * typed-out string.
     */
    public static final String SOURCE_THIRD_PARTY = "source_third_part";
    public static final String SOURCE_EMAIL_REGISTER = "source_email_register";
    public static final String SOURCE_PERSONAL = "source_personal";
    public static final String SOURCE_EMAIL_CHECK = "source_email_check";
    public static final String ACCOUNT_BIND_SUCCEED = "account_bing_succeed";
    public static final String IS_60S = "is_60s";
    public static final String IS_MINE = "is_mine";
    public static final String IS_LOCK_LOGIN_CREDITS = "is_lock_login_credits";
    public static final String IS_LOGIN_ENTRY = "is_login_entry";

}
