/*
 * Sends a promotional link to its target. Link type 0 opens an in-app page picked by a native page
 * code, 1 opens an http link in an external viewer, 2 opens an AI web view, and 3 hands a
 * pho-scheme URL to SchemeDispatcher. Raw type and URL strings are first built into an AdBanner,
 * then dispatched after a 1500 ms delay through TaskScheduler. Every entry point returns early
 * when LoginBrowseGuard says a login is required. The first banner id seen is kept in the shared
 * OrderConstants.bannerId.
 */
package app.navigation;

import scheme.SchemeDispatcher;

import editNoteInsertQrCode.AppRouter;

import app.constants2.OrderConstants;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.printer.paper.PaperType;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import printer3.BasePrinter;

import paper.policy.PaperManager;
import app.image.TipViews;
import app.login.CreditHelper;
import app.login.LoginBrowseGuard;
import app.settings.AppResources;
import analytics2.Analytics;
import album.picker.AlbumPicker;
import rt.Logger2;

import java.util.concurrent.TimeUnit;

/**
 * 用于处理活动链接的跳转
 */
public class AdBannerNavigator {


    /**
     * 内部页面
     */
    public static final String NATIVE_PAGE_1 = "1";  // 移动到图片打印
    public static final String NATIVE_PAGE_2 = "2";  // 移动到记事打印的页面
    public static final String NATIVE_PAGE_3 = "3";  // 移动到模板打印的页面
    public static final String NATIVE_PAGE_4 = "4";  // 移动到付费页面
    public static final String NATIVE_PAGE_5 = "5";  // 移动到A4文档打印
    public static final String NATIVE_PAGE_6 = "6";  //  移动到AI绘图
    public static final String NATIVE_PAGE_7 = "7";  //  移动到AI抠图
    /**
     * showJumpPage and loadUrlDelayed drop code 8 before dispatch, so backToHome is reached only
     * through showBanner or loadBannerDelayed with a banner that is already built.
     */
    public static final String NATIVE_PAGE_8 = "8";  //  回到首页


    public static final String DIRECTION_IN  = "in";
    public static final String DIRECTION_OUT = "out";

    public static final String DEEP_IN_TYPE_KEY = "deep_in_type";



    /**
     * 处理跳转页面
     */
    public static void showJumpPage(FragmentActivity activity, String jumpUrlType, String jumpUrl) {
        if (LoginBrowseGuard.isLoginRequired(activity)) return;

        Logger2.e("jumpUrlType==" + jumpUrlType + ", jumpUrl==" + jumpUrl);
        AdBanner adBanner = new AdBanner();
        // A null type becomes -1, which matches no case in the dispatch switch. A non-numeric
        // string makes Integer.parseInt throw NumberFormatException.
        adBanner.setLinkType(jumpUrlType == null ? -1 : Integer.parseInt(jumpUrlType));
        adBanner.setJumpUrl(jumpUrl);

        // For in-app links the URL field holds the native page code itself. For example, type "0"
        // with url "5" leads to the A4 document page.
        if(adBanner.getLinkType() == 0) {
            adBanner.setNativePage(adBanner.getJumpUrl());
        }

        if(TextUtils.equals(adBanner.getNativePage(), NATIVE_PAGE_8)) return;

        // Schedules only while the activity is still alive. The position stays null, which later
        // selects order source 21 on the payment path.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadBannerDelayed(activity, adBanner, null);
        }
    }

    /**
     * 每个模块的跳转页面
     */
    public static void showBanner(FragmentActivity activity, AdBanner adBanner, String position) {
        if (LoginBrowseGuard.isLoginRequired(activity)) return;

        // Stores only the first banner id. Later banners leave the field unchanged while it is
        // non-empty.
        if(TextUtils.isEmpty(OrderConstants.bannerId)) {
            // 存储广告轮播图id
            OrderConstants.bannerId = adBanner.getBannerId();
        }

        // Unknown link types, including -1, fall through the switch and do nothing.
        switch (adBanner.getLinkType()) {
            case 0:
                dispatchNativePage(activity, adBanner, position);
                break;
            case 1:
                openBrowser(activity, adBanner);
                break;
            case 3:
                openPhotoScheme(activity, adBanner);
                break;
            case 2:
                openAiWebView(activity, adBanner, position);
                break;
        }
    }

    public static void loadBannerDelayed(FragmentActivity activity, AdBanner adBanner, String position) {
        if (adBanner == null) return;

        TaskScheduler.runOnMainThenSchedule("loadAdBannerPage", () -> {
            // The check is repeated inside the task because login state can change during the 1500
            // ms delay.
            if (LoginBrowseGuard.isLoginRequired(activity)) return;

            if(TextUtils.isEmpty(OrderConstants.bannerId)) {
                // 存储广告轮播图id
                OrderConstants.bannerId = adBanner.getBannerId();
            }

            switch (adBanner.getLinkType()) {
                case 0:
                    dispatchNativePage(activity, adBanner, position);
                    break;
                case 1:
                    openBrowser(activity, adBanner);
                    break;
                case 3:
                    openPhotoScheme(activity, adBanner);
                    break;
                case 2:
                    openAiWebView(activity, adBanner, position);
                    break;
            }
        }, 1500, TimeUnit.MILLISECONDS);
    }

    public static void loadUrlDelayed(FragmentActivity activity, String jumpUrlType, String jumpUrl) {

        // Parsing runs after a 1500 ms delay, and the inner loadBannerDelayed call adds a second
        // 1500 ms delay before the page opens.
        TaskScheduler.runOnMainThenSchedule("loadComponentUrl", () -> {
            if (LoginBrowseGuard.isLoginRequired(activity)) return;

            Logger2.e("jumpUrlType==" + jumpUrlType + ", jumpUrl==" + jumpUrl);
            AdBanner adBanner = new AdBanner();
            adBanner.setLinkType(jumpUrlType == null ? -1 : Integer.parseInt(jumpUrlType));
            adBanner.setJumpUrl(jumpUrl);

            if(adBanner.getLinkType() == 0) {
                adBanner.setNativePage(adBanner.getJumpUrl());
            }

            if(TextUtils.equals(adBanner.getNativePage(), NATIVE_PAGE_8)) return;

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                loadBannerDelayed(activity, adBanner, null);
            }
        }, 1500, TimeUnit.MILLISECONDS);
    }

    public static void openBrowser(FragmentActivity activity, AdBanner adBanner) {
        if (adBanner == null) return;

        if (!TextUtils.isEmpty(adBanner.getJumpUrl())) {
            try {
                // Opens only URLs that start with "http", which also covers "https"; any other URL
                // is ignored. Exceptions such as ActivityNotFoundException, raised when no app can
                // handle the view intent, are caught and printed.
                if (adBanner.getJumpUrl().startsWith("http")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adBanner.getJumpUrl())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开 Scheme
     * 目前仅适用于 pho Scheme
     */
    public static void openPhotoScheme(FragmentActivity activity, AdBanner adBanner) {
        String url = adBanner.getJumpUrl();
        if (TextUtils.isEmpty(url) || !url.contains(":")) {
            return;
        }
        String scheme = url.split(":")[0];
        if (TextUtils.equals("pho", scheme)) {
            SchemeDispatcher.instance.open(activity, url);
        }
    }

    /**
     * 跳转广告专用网页视图
     */
    public static void openSimplePage(String url) {
        AppRouter.getInstance()
                 .build("/Advert/SimpleActivity")
                 .withString("args_link_url", url)
                 .navigation();
    }

    /**
     * 跳转广告专用网页视图,并且传入标题
     */
    public static void openSimplePageWithTitle(String url, String title) {
        AppRouter.getInstance()
                 .build("/Advert/SimpleActivity")
                 .withString("args_link_url", url)
                 .withString("args_link_title", title)
                 .navigation();
    }

    /**
     * 跳转 AI 专用网页视图
     */
    public static void openAiWebView(FragmentActivity activity, AdBanner adBanner, String position) {
        String isFullScreen = Uri.parse(adBanner.getJumpUrl().replace("/#","")).getQueryParameter("isFullScreen");

        // isFullScreen=0 in the URL, or the banner's own non-full-screen flag, opens the lottery
        // activity for result with request code 10011. Any other case goes to the full-screen AI
        // web view.
        if((isFullScreen != null && TextUtils.equals("0", isFullScreen)) || adBanner.isNonFullScreen()){
            AppRouter.getInstance()
                     .build("/Advert/LotteryActivity")
                     .withString("args_ai_link_url", adBanner.getJumpUrl())
                     .withString("args_entry_type", position)
                     .navigation(activity, 10011);
        }else {

            AppRouter.getInstance()
                     .build("/Image/Ai/WebView")
                     .withString("args_ai_link_url", adBanner.getJumpUrl())
                     .withString("args_entry_type", position)
                     .navigation();
        }
    }

    /**
     * 根据 Banner 的内部页，前往相应页面
     */
    public static void dispatchNativePage(FragmentActivity activity, AdBanner adBanner, String position) {
        if (adBanner == null) return;
        if (TextUtils.isEmpty(adBanner.getNativePage())) return;
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        switch (adBanner.getNativePage()) {
            case NATIVE_PAGE_1:  // 移动到图片打印
                // On a wide-carriage printer the page depends on the current paper: a small roll
                // opens the standard image home, and any other paper opens the wide layout. On
                // other printers the image home opens only when the paper is not a special type;
                // otherwise nothing happens.
                if (!PrinterUtils.isSpecialOrSimulated() && PrinterUtils.isWideCarriage(printer)) {
                    if (PaperManager.currentType == PaperType.SMALL_ROLL) {
                        NavigationHelper.navigateTo("/Image/Home");
                    } else {
                        NavigationHelper.navigateTo("/Image/HomeWide");
                    }
                } else if (PrinterUtils.isNonSpecialPaperType()) {
                    NavigationHelper.navigateTo("/Image/Home");
                }
                break;
            case NATIVE_PAGE_2: // 移动到记事打印的页面
                if (PrinterUtils.isNonSpecialPaperType()) {
                    NavigationHelper.navigateTo("/Note/Home");
                }
                break;
            case NATIVE_PAGE_3:  // 移动到模板打印的页面
                if (PrinterUtils.isNonSpecialPaperType()) {
                    NavigationHelper.navigateTo("/Templates/List");
                }
                break;
            case NATIVE_PAGE_4: {// 移动到付费页面
                // The three tests reduce to this: members, or holders of any membership on a
                // printer that is not special, go to the benefits page, requested for result with
                // code 10012.
                if ((!PrinterUtils.isSpecialOrSimulated() && CreditHelper.hasAnyMembership()) ||
                    (!PrinterUtils.isSpecialOrSimulated() && CreditHelper.isMember()) ||
                    (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isMember())) {
                    AppRouter.getInstance().build("/Payment/VIPBenefits").navigation(activity, 10012);

                } else {
                    // Special printers do not support the login-credit membership, so a tip is
                    // shown and no order page opens.
                    if (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isLoginCreditMember()) {
                        TipViews.showTipRes(AppResources.string.membership_unsupported);
                        return;
                    }
                    CreateOrderEntity orderParam = new CreateOrderEntity();
                    // The order source records where the purchase started: 22 from the "popup"
                    // position, and 21 otherwise, including the null position used by the URL
                    // entry points.
                    orderParam.orderSource = TextUtils.equals(position, "popup") ? 22 : 21;
                    AppRouter.getInstance().build("/Advert/WebSubMember")
                            .withParcelable("createOrderParam", orderParam)
                            .navigation(activity);
                }
                break;
            }
            case NATIVE_PAGE_5:  // 移动到A4文档打印
                // Special printers also need enough paper width. Label paper blocks the A4 page on
                // every printer.
                if (PrinterUtils.isSpecialOrSimulated()) {
                    if (!PrinterUtils.isPaperWidthSufficient()) return;
                }
                if (PrinterUtils.isLabelPaper()) return;
                NavigationHelper.navigateTo("/Document/Home");
                break;
            case NATIVE_PAGE_6:  //  移动到AI绘图
                Analytics.reportAiPaint("main", PrinterManager.currentPrinter.getModel(), LocaleUtils.getServerLanguageCode());
                AppRouter.getInstance().build("/Image/Ai/Draw").navigation();
                break;
            case NATIVE_PAGE_7:  //  移动到AI抠图
                Analytics.reportAiCutout("main", PrinterManager.currentPrinter.getModel(), LocaleUtils.getServerLanguageCode());
                // The album picker is built around the cutout activity intent, with capture and
                // preview enabled and at most one image selected.
                Intent intent = new Intent().setClassName(activity, "com.landarix.image.ai.cutout.view.AICutoutActivity").putExtra("module_flags", 32768);
                new AlbumPicker(activity, intent, "imagePathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(1)
                        .start();
                break;
            case NATIVE_PAGE_8:  //  回到首页
                backToHome(activity);
                break;
        }
    }


    /**
     * 跳转MainActivity时，清理掉前面的  Activity
     */
    public static void backToHome(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        // Already on the main screen: nothing to clear or open.
        if (activity.getClass().getSimpleName().contains("MainActivity")) {
            return;
        }

        // Finishes every other activity in the stack first. It then routes to the main screen with
        // clear-top and single-top flags and the home and material-square switches, and finally
        // finishes the calling activity itself.
        ActivityStack.getInstance().finishAllExcept(activity.getClass());

        AppRouter.getInstance()
                .build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true)
                .withBoolean("args_navigate_material_square", true)
                .navigation();

        activity.finish();
    }

}
