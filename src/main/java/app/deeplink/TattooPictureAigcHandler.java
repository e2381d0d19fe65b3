/*
 * Opens the image-to-image page /Image/Ai/TattooImageToImage for tattoo/pictureaigc and its /style
 * variant, passing styleId. handle stops on an empty url or a non-BaseActivity context. It routes
 * when isSpecialOrSimulated() is true and PrinterManager.isAvailable() is false, and otherwise
 * goes home.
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
 * 水纹创作页 纹身图生图
 */
public class TattooPictureAigcHandler extends PageJumpHandler {

    public static final String TATTOO_PICTUREAIGC_PATH = "tattoo/pictureaigc";
    public static final String TATTOO_PICTUREAIGC_STYLE_PATH = "tattoo/pictureaigc/style";

    public TattooPictureAigcHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // Exact, case-sensitive comparison; null gives false.
        return TextUtils.equals(TATTOO_PICTUREAIGC_PATH, url) || TextUtils.equals(TATTOO_PICTUREAIGC_STYLE_PATH, url);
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

        // DecalPictureAigcHandler opens the same route when PrinterManager.isAvailable() is true;
        // here that case goes home.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isAvailable()) {
            Uri uri = Uri.parse(url);
            // tattoo/pictureaigc/style?styleId=6 gives "6"; no styleId gives null, which is passed
            // on unchanged.
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/Ai/TattooImageToImage")
                    .withString("styleId", styleId)
                    .navigation();
        } else {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        }
    }

    public TattooPictureAigcHandler(int i) {
    }

}
