/*
 * Static helpers for login screens. Format checks for emails, account names, usernames, passwords
 * and numbers are built on the regex constants below. Package-manager queries cover installed
 * packages, meta-data and signature hashes. clearAuthData wipes the stored login state in one
 * pass. The upgrade-dialog flag is kept under a per-user key from getShowedCreditsKey, which both
 * hasShownUpgradeDialog and setShowedCredits use.
 */
package app.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.logging.Logger2;
import app.support.ConfigStore;

import com.landarix.basiclib.util.SpUtils;

import printer.sdk.PrinterPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class InputValidator {

    public static final String TAG = "h";
    public static final String DIGITS_PATTERN = "^\\d+$";//纯数字
    public static final String UPPERCASE_PATTERN = "^[A-Z]+$";//纯字母
    public static final String LOWERCASE_PATTERN = "^[a-z]+$";//纯字母
    public static final String LETTERS_PATTERN = "^[a-zA-Z]+$";//纯字母
    /**
     * The leading .* lets anything come before the final 6 to 20 letters or digits. For example,
     * "ab!123456" matches because it ends in six digits, while "abc12" does not.
     */
    public static final String ALNUM_PATTERN = ".*[A-Za-z0-9]{6,20}$";
    public static final String SPECIAL_CHARS_PATTERN = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";
    public static final String STRONG_PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[!@#$\\%^\\&\\*\\(\\)])[0-9a-zA-Z!@#$\\%\\^\\&\\*\\(\\)]{6,20}";
    public static final String EMAIL_PATTERN = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}";
    public static final Pattern USERNAME_PATTERN = Pattern.compile("^[a-zA-Z0-9_]{6,20}$");
    public static final Pattern HAS_ALNUM_PATTERN = Pattern.compile(".*[a-zA-Z0-9].*");

    /**
     * 判断某个App程序在设备上是否已安装
     *
     * @param context     上下文
     * @param packageName 程序的包名
     * @return 已安装返回true, 未安装返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        final PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Tokens go first, then the register-user entry, then the saved user, whose removal also
     * resets the ConfigStore login flags. Last, the mileage counter is set to 0 rather than
     * removed.
     */
    public static void clearAuthData() {

        //先清除先token
        ConfigStore.removeValue("token");
        ConfigStore.removeValue("refresh_token");
        // 清除刚注册登录注册接口的缓存
        LoginPrefs.removeKey(LoginPrefs.REGISTER_USER_KEY);
        // 清除登录用户缓存数据
        LoginUserStore.clearLoginUser();
        // 清除里程数
        PrinterPreferences.put("mileage", 0);
    }

    /**
     * 获取缓存的key
     *
     * @return 缓存key
     */
    public static String getShowedCreditsKey() {
        // Appends the value from CreditHelper.getUserId6 after an underscore, so each user gets a
        // separate flag in the LoginPrefs file.
        return LoginPrefs.SHOWED_CREDITS_KEY + "_" + CreditHelper.getUserId6();
    }

    /**
     * 通过指定的上下文对象，获取当前应用签名信息，并打印到控制台
     *
     * @param context 上下文对象
     */
    public static void printSignatureHashes(Context context) {
        String formatStr = "SHA";
        int flag = PackageManager.GET_SIGNATURES;

        try {
            // Signatures are read for a fixed package name, not for the calling context's own
            // package; GET_SIGNATURES fills the signatures array.
            Signature[] signsInfo = context.getPackageManager().getPackageInfo("com.landarix.phomemo", flag).signatures;
            for (Signature signature : signsInfo) {
                // "SHA" names SHA-1 in the standard providers. A fresh digest is made for each
                // signature, and each Base64 hash is logged at error level under TAG.
                MessageDigest md = MessageDigest.getInstance(formatStr);
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e(TAG, keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return application中指定的meta-data, 获取失败返回空字符串
     */
    public static String getMetaDataString(Context context, String name) {
        try {
            // Returns "" when the package lookup fails, when the app declares no meta-data bundle,
            // or when the key is absent.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return "";
            }
            return appInfo.metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 判断邮箱地址格式是否有效
     *
     * @param email 需要判断的邮箱地址
     * @return 格式有效返回true, 否则返回false
     */
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        return email.matches(EMAIL_PATTERN);
    }

    /**
     * 是否有效的注册用户名
     *
     * @param accountName - the accountName to check
     * @return - true if valid, else false
     */
    public static boolean isValidAccountName(String accountName) {

        // accountName must not be null. Spaces are stripped first, so "ab cd" is tested as "abcd".
        // Pure digits or pure letters pass at any length, while mixed input must meet the 6 to 20
        // character username rule.
        final var temp = accountName.replace(" ", "");
        if (TextUtils.isEmpty(temp)) {
            return false;
        }

        return isValidUsername(temp) || temp.matches(DIGITS_PATTERN) || temp.matches(LETTERS_PATTERN);
    }

    /**
     * 判断是否是数字
     *
     * @param str - the string to check
     * @return - true if numeric, else false
     */
    public static boolean isNumeric(String str) {
        try {
            // Accepts what Integer.parseInt accepts: an optional sign and decimal digits within
            // int range. So "-12" gives true, while "3000000000" and null give false.
            Integer.parseInt(str);
        }
        catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * 不含空格，且为纯数字、纯小写或纯大写字母、含特殊字符或以6到20位字母数字结尾
     *
     * @param password - the password to check
     * @return - true if valid, else false
     */
    public static boolean isValidPassword(String password) {

        // Null, empty, or containing a space fails first. After that, one matching pattern is
        // enough: "abc" passes as all lowercase, while "Ab1" fails because it is mixed case, has
        // no special character and is shorter than six.
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        if (password.contains(" ")) {
            return false;
        }

        return password.matches(DIGITS_PATTERN)
                || password.matches(LOWERCASE_PATTERN)
                || password.matches(UPPERCASE_PATTERN)
                || password.matches(SPECIAL_CHARS_PATTERN)
                || password.matches(ALNUM_PATTERN);
    }

    /**
     * 获取显示过升级弹窗
     *
     * @return true 显示过 false 没显示过
     */
    public static boolean hasShownUpgradeDialog() {
        final Boolean showed = SpUtils.get(LoginPrefs.PREF_NAME, getShowedCreditsKey(), false);
        Logger2.log("是否显示过积分升级弹窗: %b", showed);
        return showed;
    }

    /**
     * 设置升级弹窗显示
     *
     * @param value 弹窗是否已显示
     */
    public static void setShowedCredits(boolean value) {
        LoginPrefs.putValue(getShowedCreditsKey(), value);
    }

    /**
     * 是否有效的注册用户名
     *
     * @param username - the username to check
     * @return - true if valid, else false
     */
    public static boolean isValidUsername(String username) {
        // Both checks apply. Six underscores pass the first pattern but fail the second, which
        // needs at least one letter or digit.
        if (!USERNAME_PATTERN.matcher(username).matches()) {
            return false;
        }

        return HAS_ALNUM_PATTERN.matcher(username).matches();
    }
}
