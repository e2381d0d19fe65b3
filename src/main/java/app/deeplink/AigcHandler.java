/*
 * Routes the AI drawing paths main/aigc and main/aigc/style to the draw page, passing styleId
 * through. handle checks in a fixed order: empty url, then the activity, then printer state, then
 * navigation.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import router.AppRouter;
import routing.HomeNavigator;

/**
 * AI作画
 */
public class AigcHandler extends PageJumpHandler {

    public static final String AIGC_PATH = "main/aigc";
    public static final String AIGC_STYLE_PATH = "main/aigc/style";

    public AigcHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(AIGC_PATH, url) || TextUtils.equals(AIGC_STYLE_PATH, url);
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

        // Either printer check alone is enough to divert to home; the route below runs only when
        // both are false.
        if (PrinterUtils.isLabelPaper() || PrinterUtils.isSpecialOrSimulated()) {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // For main/aigc/style?styleId=5 this yields "5"; for plain main/aigc it yields null.
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/Ai/Draw")
                    .withString("styleId", styleId)
                    .navigation();
        }
    }

    public AigcHandler(int i) {
    }

}
