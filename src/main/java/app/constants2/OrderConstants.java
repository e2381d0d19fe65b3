package app.constants2;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Where an order, a push or an ad click came from: set by the screens that lead to a purchase
 * (banners, components, push messages, the splash ad) and read when the order or its tracking event
 * is sent. The device fields are fixed for the process; the app fields are set by the Application.
 */
public final class OrderConstants {

    public static String appPackage;
    public static String appVersionName;
    public static String appVersionCode;
    public static String appChannel;
    public static String defaultClientId;
    public static String specialClientId;
    public static String deviceBrand = Build.BRAND;
    public static String deviceModel = Build.MODEL;
    public static String deviceType = "android";
    public static String osVersion = Build.VERSION.RELEASE;
    public static String systemLanguage = Locale.getDefault().getLanguage();
    public static String systemCountry = Locale.getDefault().getCountry();
    public static String timeZone = TimeZone.getDefault().getID();

    public static String entranceName;
    public static String entranceId;
    public static String entrySource;
    public static String bannerId;
    public static String bannerSource;
    public static String source;
    public static String messageId;
    public static String pushId;
    public static String fcmMessageId;
    public static String adId;
    public static String adType;
    public static String trackedAdId;
    public static String pageId;
    public static String currentPageId;

    public static String pageNo;
    public static String componentId;
    public static String elementId;
    public static String modulePosition;
    public static String componentGroupId;
    public static String componentVersion;
    public static String componentGroupVersion;
    public static String compApiJson;
    public static String specialPageNo;
    public static String specialComponentId;
    public static String specialElementId;
    public static String widePageNo;
    public static String wideComponentId;
    public static String wideElementId;
    public static String graphicPageId;
    public static String graphicComponentId;
    public static String graphicElementId;
    public static String tattooGraphicPageId;
    public static String tattooGraphicComponentId;
    public static String tattooGraphicElementId;

    private OrderConstants() {
    }
}
