/*
 * Opens the card material page for main/cardMaterial. handle never reads the url, so it skips the
 * empty-url check; only the activity check and PrinterUtils.isNonSpecialPaperType() decide between
 * home and NavigationHelper.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 卡片素材
 */
public class CardMaterialHandler extends PageJumpHandler {

    public static final String CARD_MATERIAL_PATH = "main/cardMaterial";

    public CardMaterialHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // Exact match, so a url with a query string does not equal the constant.
        return TextUtils.equals(CARD_MATERIAL_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // The route runs only when isNonSpecialPaperType() is true; any other state returns right
        // after the home call.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        NavigationHelper.navigateTo("/App/preschoolMaterial");
    }

    public CardMaterialHandler(int i) {
    }
}
