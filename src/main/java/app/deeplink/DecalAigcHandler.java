/*
 * Opens the decal AI drawing page for decal/aigc and decal/aigc/style, gated on PrinterManager
 * rather than PrinterUtils. When PrinterManager.isAvailable() is true it routes to
 * /Image/AIWelteNo with styleId; otherwise it falls back to the home screen.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import router.AppRouter;
import routing.HomeNavigator;

/**
 * 水纹创作页 贴纸AI作画
 */
public class DecalAigcHandler extends PageJumpHandler {

    public static final String DECAL_AIGC_PATH = "decal/aigc";
    public static final String DECAL_AIGC_STYLE_PATH = "decal/aigc/style";

    public DecalAigcHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(DECAL_AIGC_PATH, url) || TextUtils.equals(DECAL_AIGC_STYLE_PATH, url);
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

        // TattooAigcHandler routes to the same page under a different condition: special or
        // simulated, with PrinterManager unavailable.
        if (!PrinterManager.isAvailable()) {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // Null without a styleId query; decal/aigc/style?styleId=3 gives "3".
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/AIWelteNo")
                    .withString("styleId", styleId)
                    .navigation();
        }
    }

    public DecalAigcHandler(int i) {
    }

}
