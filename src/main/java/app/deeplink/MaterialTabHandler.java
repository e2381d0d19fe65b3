/*
 * Opens a material tab detail page for main/modulematerialSquare/tab. After the usual empty-url,
 * BaseActivity and printer checks it reads categoryId from the query and passes it to
 * openMaterialTab, which routes to /material/MaterialTabDetail.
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

public class MaterialTabHandler extends PageJumpHandler {

    public static final String TAB_PATH = "main/modulematerialSquare/tab";

    public MaterialTabHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(TAB_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // 后接参数，示例：main/modulematerialSquare/tab?categoryId=xxx
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        Uri uri = Uri.parse(url);
        // Null when absent; main/modulematerialSquare/tab?categoryId=4 gives "4".
        String categoryId = uri.getQueryParameter("categoryId");
        openMaterialTab(categoryId);
    }

    /**
     * The value travels under the extra key "tabId", not "categoryId". This method does no checks
     * of its own, so direct callers bypass the printer gate in handle.
     */
    public final void openMaterialTab(String categoryId) {
        AppRouter.getInstance().build("/material/MaterialTabDetail")
                .withString("tabId", categoryId)
                .navigation();
    }

    public MaterialTabHandler(int i) {
    }

}
