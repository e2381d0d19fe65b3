/*
 * Opens the material container for decal/hydroShop when PrinterManager.isAvailable() is true. It
 * reads args_Material_Info_json and categoryId from the query, fills in a default for the first,
 * records a click through SensorsClient and then routes. Otherwise it goes to the home screen.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import router.AppRouter;
import routing.HomeNavigator;

/**
 * 水纹库
 */
public class HydroShopHandler extends PageJumpHandler {

    public static final String HYDRO_SHOP_PATH = "decal/hydroShop";

    public HydroShopHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(HYDRO_SHOP_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // url示例：decal/hydroShop?args_Material_Info_json=xxx&categoryId=xxx2
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (!PrinterManager.isAvailable()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            String materialInfoJson = uri.getQueryParameter("args_Material_Info_json");
            // categoryId gets no default and is passed as null when missing.
            String categoryId = uri.getQueryParameter("categoryId");
            // An absent or empty args_Material_Info_json becomes the fixed text "纹身库";
            // decal/hydroShop?categoryId=7 therefore routes with "纹身库" and "7".
            materialInfoJson = TextUtils.isEmpty(materialInfoJson) ? "纹身库" : materialInfoJson;
            // The click is tracked before the route is built, and only in this branch, not when
            // the user is sent home.
            SensorsClient.trackClick("button", "更多", "more");
            AppRouter.getInstance().build("/App/MaterialContainerActivity")
                    .withString("args_Material_Info_json", materialInfoJson)
                    .withString("categoryId", categoryId)
                    .navigation();
        }
    }

    public HydroShopHandler(int i) {
    }

}
