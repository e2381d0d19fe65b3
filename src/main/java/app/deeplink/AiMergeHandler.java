/*
 * Opens the AI merge page for the single path main/AIMerge. handle rejects an empty url or a
 * context that is not a BaseActivity, and sends label-paper or special/simulated printer states to
 * the home screen. Otherwise it routes to the multi-image page carrying styleId.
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
 * AI融图
 */
public class AiMergeHandler extends PageJumpHandler {

    public static final String AI_MERGE_PATH = "main/AIMerge";

    public AiMergeHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(AI_MERGE_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // 后接参数，示例：main/AIMerge?styleId=xxx
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        // instanceof also fails on a null context, so no separate null check is needed.
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (PrinterUtils.isLabelPaper() || PrinterUtils.isSpecialOrSimulated()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // Android's Uri treats a string without a scheme as hierarchical, so reading the query
            // works; a missing styleId gives null.
            String styleId = uri.getQueryParameter("styleId");
            AppRouter.getInstance().build("/Image/Ai/StandardMultiImageToImage")
                    .withString("styleId" , styleId)
                    .navigation();
        }
    }

    public AiMergeHandler(int i) {
    }

}
