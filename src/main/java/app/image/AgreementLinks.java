/*
 * Builds agreement page URLs and opens them in an external viewer through an ACTION_VIEW intent.
 * openAgreement and openUserAgreement first return early when ActionThrottle reports throttling.
 * They then pick a host from ApiManager.hostsMatch() and an English or Chinese path from the
 * LocaleHelper locale. The H5 privacy type instead uses its own base URL plus a lang query. Both
 * methods end in openUrl.
 */
package app.image;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.api4.ApiManager;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.LocaleUtils;

import java.util.Locale;

/**
 * 协议链接统一管理工具类
 */
public class AgreementLinks {

    /**
     * Values for openAgreement's type argument; any other value builds a URL made of the host
     * alone.
     */
    public static final int TYPE_PRIVACY_NATIVE = 0;
    public static final int TYPE_PRIVACY_H5 = 1;

    /**
     * Host prefixes: HOST_GLOBAL when ApiManager.hostsMatch() is true, HOST_CN otherwise.
     */
    public static final String HOST_CN = "https://www.site-top.example";
    public static final String HOST_GLOBAL = "https://www.site-ltd.example";

    public static final String PRIVACY_PATH_EN = "/about/download/app_privacy_agreement";
    public static final String PRIVACY_PATH_ZH = "/about/download/app_privacy_agreement_zh";
    /**
     * Ends in '?', so the lang and platform pairs appended in openAgreement follow it directly.
     */
    public static final String PRIVACY_H5_URL  = "https://download.site-top.example/agreementprivacy/?";
    public static final String USER_AGREEMENT_PATH_EN = "/about/download/app_user_agreement_en";
    public static final String USER_AGREEMENT_PATH_ZH = "/about/download/app_user_agreement_zh";

    /**
     * 核心方法：根据参数打开协议
     * @param type TYPE_PRIVACY_NATIVE 或 TYPE_PRIVACY_H5
     */
    public static void openAgreement(FragmentActivity fragment, int type) {
        // A throttled call returns without building or opening anything.
        if (ActionThrottle.isThrottled()) return;

        StringBuilder urlBuilder = new StringBuilder();

        if (type == TYPE_PRIVACY_H5) {
            // 构建 H5 隐私协议链接
            urlBuilder.append(PRIVACY_H5_URL)
                    .append("lang=")
                    .append(LocaleUtils.getLocaleTag())
                    .append("&platform=SampleApp");
        } else {
            // 构建 主机链接
            if (ApiManager.hostsMatch()) {
                urlBuilder.append(HOST_GLOBAL);
            } else {
                urlBuilder.append(HOST_CN);
            }

            // 构建 具体的隐私协议路径
            if (type == TYPE_PRIVACY_NATIVE) {
                // != compares references, so the Chinese path is taken only when getLocale returns
                // the Locale.SIMPLIFIED_CHINESE object itself; every other locale gets the English
                // path.
                if (LocaleHelper.getLocale() != Locale.SIMPLIFIED_CHINESE) {
                    urlBuilder.append(PRIVACY_PATH_EN);
                } else {
                    urlBuilder.append(PRIVACY_PATH_ZH);
                }
            }
        }

        // 统一打开链接
        String finalUrl = urlBuilder.toString();
        openUrl(fragment, finalUrl);
    }

    /**
     * Uses the same host and locale rules as the native privacy link, with the user agreement
     * paths.
     */
    public static void openUserAgreement(FragmentActivity fragment) {
        if (ActionThrottle.isThrottled()) return;

        StringBuilder urlBuilder = new StringBuilder();

        if (ApiManager.hostsMatch()) {
            urlBuilder.append(HOST_GLOBAL);
        } else {
            urlBuilder.append(HOST_CN);
        }

        if (LocaleHelper.getLocale() != Locale.SIMPLIFIED_CHINESE) {
            urlBuilder.append(USER_AGREEMENT_PATH_EN);
        } else {
            urlBuilder.append(USER_AGREEMENT_PATH_ZH);
        }

        String finalUrl = urlBuilder.toString();
        openUrl(fragment, finalUrl);
    }

    /**
     * Null or empty URLs are skipped; any exception from parsing or starting the activity, such as
     * no app handling the intent, is printed and not rethrown.
     */
    public static void openUrl(FragmentActivity fragment, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
