/*
 * Opens the material container page for the tattoo shop deep link on special or simulated printers
 * that are not decal devices. After the empty-path, BaseActivity and device checks, it reads the
 * material info JSON and category id from the query. When the JSON is missing it uses an app
 * string resource instead, records a click event, then routes with both values.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import routing.HomeNavigator;
import app.support.ResourceUtils;
import router.AppRouter;

/**
 * 纹身-卖场
 */
public class TattooShopLinkHandler extends PageJumpHandler {

    public static final String shopPath = "tattoo/tattooShop";

    public TattooShopLinkHandler() {}

    public TattooShopLinkHandler(int i) {}

    @Override
    public boolean isSupported(@Nullable String path) {
        return TextUtils.equals(shopPath, path);
    }

    @Override
    public void handleJump(@Nullable String path, boolean toFullPage, @Nullable PageDataListener dataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (!PrinterUtils.isSpecialOrSimulated() || PrinterManager.isDecalDevice()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        Uri uri = Uri.parse(path);
        String materialMallInfo = uri.getQueryParameter("args_Material_Info_json");
        String categoryId = uri.getQueryParameter("categoryId");
        // A null or empty args_Material_Info_json is replaced by the string resource with this id;
        // categoryId is forwarded even when absent.
        if (TextUtils.isEmpty(materialMallInfo)) {
            materialMallInfo = ResourceUtils.getStringById(2131887771);
        }

        // The click is recorded before navigation, once for each jump that passes the checks.
        SensorsClient.trackClick("button", "更多", "more");
        // 进入素材容器页
        AppRouter.getInstance().build("/App/MaterialContainerActivity")
                .withString("args_Material_Info_json", materialMallInfo)
                .withString("categoryId", categoryId)
                .navigation();
    }
}
