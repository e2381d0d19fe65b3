/*
 * Opens the AI drawing page /Image/AIWelteNo for tattoo/aigc and tattoo/aigc/style, passing
 * styleId. handle needs a non-empty url and a BaseActivity context. It routes only when
 * PrinterUtils.isSpecialOrSimulated() is true and PrinterManager.isAvailable() is false, and goes
 * home in every other printer state.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import router.AppRouter;
import routing.HomeNavigator;

/**
 * 水纹创作页 纹身AI作画
 */
public class TattooAigcHandler extends PageJumpHandler {

    public static final String TATTOO_AIGC_PATH = "tattoo/aigc";
    public static final String TATTOO_AIGC_STYLE_PATH = "tattoo/aigc/style";

    public TattooAigcHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(TATTOO_AIGC_PATH, url) || TextUtils.equals(TATTOO_AIGC_STYLE_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Both parts must hold: special with PrinterManager available goes home, and so does any
        // non-special state. DecalAigcHandler opens the same route when PrinterManager is
        // available.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isAvailable()) {
            Uri uri = Uri.parse(url);
            // Null without a styleId query.
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/AIWelteNo")
                    .withString("styleId", styleId)
                    .navigation();
        } else {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        }
    }

    public TattooAigcHandler(int i) {
    }

}
