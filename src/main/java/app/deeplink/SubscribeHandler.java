/*
 * Turns a subscription link into a CreateOrderEntity and opens the matching page. handle parses
 * orderSource, entrance, entryType and the android page id from the query, sends label paper to
 * the home screen, and otherwise calls openSubscribe. That method routes members to the benefits
 * page and sends path or printer mismatches home. It shows a tip for one login-credit case, and
 * otherwise opens the web subscription page with the entity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.phomemo.R;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import app.login.CreditHelper;
import app.printer2.PrinterUtils;
import router.AppRouter;
import routing.HomeNavigator;
import app.image.TipViews;

/**
 * 订阅
 */
public class SubscribeHandler extends PageJumpHandler {


    public static final String MAIN_SUBSCRIBE_PATH = "main/subscribe";
    public static final String TATTOO_SUBSCRIBE_PATH = "tattoo/subscribe";
    public static final String DECAL_SUBSCRIBE_PATH = "decal/subscribe";

    public SubscribeHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // The three comparisons are exact; a null url matches none.
        return TextUtils.equals(MAIN_SUBSCRIBE_PATH, url) || TextUtils.equals(TATTOO_SUBSCRIBE_PATH, url) || TextUtils.equals(DECAL_SUBSCRIBE_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // url示例：main/subscribe?orderSource=1&entrance=xxx1&entryType=xxx2
        Context context = getContext();
        // This handler only checks for null before casting later.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String orderSourceValue = uri.getQueryParameter("orderSource");
        String entrance = uri.getQueryParameter("entrance");
        String entryType = uri.getQueryParameter("entryType");
        // The page id comes from a query key named "android" and is stored as pageId.
        String androidPageName = uri.getQueryParameter("android");

        // The default 1 stays when the value is missing or empty; orderSource=3 gives 3, while
        // "abc" or an out-of-range value such as 99999999999 throws, is caught, and leaves 1.
        int orderSource = 1;
        try {
            if (!TextUtils.isEmpty(orderSourceValue)) {
                orderSource = Integer.parseInt(orderSourceValue);
            }
        } catch (Exception e) {
            // 非数字时保留默认值
        }
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.orderSource = orderSource;
        createOrderEntity.entrance = entrance;
        createOrderEntity.entryType = entryType;
        createOrderEntity.pageId = androidPageName;

        // Label paper is tested before any membership check, so those users go home even if they
        // are members.
        if (!PrinterUtils.isLabelPaper()) {
            openSubscribe(url, (Activity) context, openedFromDeeplink, createOrderEntity);
            return;
        }
        // 先打开首页，再跳到页面
        HomeNavigator.openHomeWithLoading(openedFromDeeplink);
    }

    public final void openSubscribe(String url, Activity activity, boolean openedFromDeeplink, CreateOrderEntity orderEntity) {
        // Reduces to: not special and (hasAnyMembership or isMember), or special and isMember. A
        // special or simulated user with only some other membership falls to the else branch.
        if ((!PrinterUtils.isSpecialOrSimulated() && CreditHelper.hasAnyMembership() || (!PrinterUtils.isSpecialOrSimulated() && CreditHelper.isMember())
                || (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isMember()))) {
            // 10012 is passed to the benefits route as the request code.
            AppRouter.getInstance().build("/Payment/VIPBenefits").navigation(activity, 10012);
        } else {
            // contains scans the whole url, query included; for tattoo/subscribe?orderSource=2
            // with isSpecialModeOnly() false this goes home.
            if ((url.contains(MAIN_SUBSCRIBE_PATH) && PrinterUtils.isSpecialOrSimulated())
                    || (url.contains(TATTOO_SUBSCRIBE_PATH) && !PrinterUtils.isSpecialModeOnly())
                    || (url.contains(DECAL_SUBSCRIBE_PATH) && !PrinterManager.isAvailable())) {
                HomeNavigator.openHomeWithLoading(openedFromDeeplink);
                return;
            }
            // In this branch a special or simulated state means isMember() was false; the tip
            // shows and no page opens.
            if (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isLoginCreditMember()) {
                TipViews.showTipRes(R.string.member_has_scan_code_by_mobile);
                return;
            }
            // The parsed entity rides along as a Parcelable extra under createOrderParam, with
            // request code 1001.
            AppRouter.getInstance().build("/Advert/WebSubMember")
                    .withParcelable("createOrderParam", orderEntity)
                    .navigation(activity, 1001);
        }

    }

    public SubscribeHandler(int i) {
    }

}
