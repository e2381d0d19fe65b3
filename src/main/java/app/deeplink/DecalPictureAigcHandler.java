/*
 * Opens the decal image-to-image page for decal/pictureaigc and its /style variant. handle
 * requires a non-empty url and a BaseActivity context. It then routes to
 * /Image/Ai/TattooImageToImage with styleId when PrinterManager.isAvailable() is true, and to the
 * home screen otherwise.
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
 * 水纹创作页 贴纸图生图
 */
public class DecalPictureAigcHandler extends PageJumpHandler {

    public static final String DECAL_PICTUREAIGC_PATH = "decal/pictureaigc";
    public static final String DECAL_PICTUREAIGC_STYLE_PATH = "decal/pictureaigc/style";

    public DecalPictureAigcHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // Exact, case-sensitive comparisons; a null url gives false.
        return TextUtils.equals(DECAL_PICTUREAIGC_PATH, url) || TextUtils.equals(DECAL_PICTUREAIGC_STYLE_PATH, url);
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

        // TattooPictureAigcHandler targets this same route under another condition: special or
        // simulated, with PrinterManager not available.
        if (!PrinterManager.isAvailable()) {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // A missing styleId leaves this null, and the null is passed on as is.
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/Ai/TattooImageToImage")
                    .withString("styleId", styleId)
                    .navigation();
        }
    }

    public DecalPictureAigcHandler(int i) {
    }

}
