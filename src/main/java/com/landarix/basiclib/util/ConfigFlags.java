/*
 * Exposes feature and user flags read from the Config section of SpUtils, each getter supplying
 * its own default when the key is absent, plus an in-memory enabled switch that is never
 * persisted. A few flags combine others: privacy passes when the user agreed or the stored flag
 * does not mark a European IP, and the Russia check, which also hides the VIP entry, falls back to
 * the current locale's country.
 */
package com.landarix.basiclib.util;

import android.text.TextUtils;

import com.landarix.basiclib.manager.LocaleHelper;

import java.util.Locale;

import logger.Logger2;

public class ConfigFlags {

    /**
     * Held only in memory: it starts true when the class loads, and setEnabled changes it without
     * writing to SpUtils.
     */
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getUserId() {
        return SpUtils.get("Config", "config_user_id", null);
    }

    public static boolean isPrivacyAgreed() {
        return SpUtils.get("Config", "agreePrivacyAgreement", false);
    }

    public static boolean isLoginBrowseOnlyMode() {
        return SpUtils.get("Config", "login_browse_only_mode", false);
    }

    public static boolean isPrivacyPassed() {
        boolean isEuropeCountry = ConfigFlags.isEuropeIp();
        boolean isPrivacyAgreed = ConfigFlags.isPrivacyAgreed();
        Logger2.e("是否同意隐私协议==%s", isPrivacyAgreed);
        Logger2.e("是否是欧洲国家==%s", isEuropeCountry);
        // Example: a non-European user passes without agreeing, while a European user passes only
        // after agreeing; both inputs are logged at error level first.
        return isPrivacyAgreed || !isEuropeCountry;
    }

    public static boolean isEuropeIp() {
        return SpUtils.get("Config", "config_is_europe_ip", false);
    }

    public static boolean isNewInstallUser() {
        // Defaults to true, so a device with no stored value is treated as a new install.
        return SpUtils.get("Config", "config_install_new_user", true);
    }

    public static boolean isMember() {
        return SpUtils.get("Config", "config_is_member", false);
    }

    public static boolean isRussia() {
        if (SpUtils.get("Config", "config_is_ru_ip", false)) {
            return true;
        }
        Locale locale = LocaleHelper.getLocale();
        // Locale.getCountry returns an upper-case region code, so this compares against RU; an
        // empty country never matches.
        if (TextUtils.equals(locale.getCountry(), "ru".toUpperCase())) {
            return true;
        }
        return false;
    }

    // 商城付费用户
    public static boolean isStoreProMember() {
        return SpUtils.get("Config", "config_is_store_pro_member", false);
    }

    // 纹身付费用户
    public static boolean isTattooMember() {
        return SpUtils.get("Config", "config_is_tattoo_member", false);
    }


    // 会员入口隐藏（俄罗斯地区无法支付）
    public static boolean isVipEntryHidden() {
        return isRussia();
    }

    // 首页气泡提示关闭
    public static boolean isBubbleDisabled() {
        return SpUtils.get("Config", "config_bubble_disabled", false);
    }

    // 我的页头部banner（远程配置）
    public static boolean isHeaderBannerEnabled() {
        return SpUtils.get("Config", "config_header_banner_enabled", false);
    }

    public static boolean isHeaderBannerDisabled() {
        return SpUtils.get("Config", "config_header_banner_disabled", false);
    }

    public static boolean isStandardHeaderBannerDisabled() {
        return SpUtils.get("Config", "config_standard_header_banner_disabled", false);
    }

    // 打印记录红点隐藏
    public static boolean isPrintRecordRedPointHidden() {
        return SpUtils.get("Config", "config_print_record_red_point_hidden", false);
    }

    public static void setEnabled(boolean enabled) {
        ConfigFlags.enabled = enabled;
    }

}
