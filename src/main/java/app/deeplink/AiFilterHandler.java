/*
 * Handles the two AI filter paths. canHandle accepts a url only when it equals one of the two
 * constants. handle, given an activity context, sends label-paper or special/simulated printer
 * states to the home screen through HomeNavigator, and otherwise routes to the filter page with
 * the styleId query value.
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
 * AI滤镜
 */
public class AiFilterHandler extends PageJumpHandler {

    public static final String AI_FILTER_PATH = "main/aifilter";
    public static final String AI_FILTER_STYLE_PATH = "main/aifilter/style";

    public AiFilterHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // TextUtils.equals is null-safe, so a null url returns false; the comparison is exact and
        // case-sensitive.
        return TextUtils.equals(AI_FILTER_PATH, url) || TextUtils.equals(AI_FILTER_STYLE_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // 后接参数，示例：main/aifilter/style?styleId=xxx
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        // instanceof is false for null, so a missing context also stops here.
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (PrinterUtils.isLabelPaper() || PrinterUtils.isSpecialOrSimulated()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // Null when the url has no styleId; for main/aifilter/style?styleId=12 it is the
            // decoded string "12".
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/Ai/FilterImageToImage")
                    .withString("styleId" , styleId)
                    .navigation();
        }
    }

    public AiFilterHandler(int i) {
    }

}
