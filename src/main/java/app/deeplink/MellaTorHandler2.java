/*
 * Opens the smart scan home for main/mellator and forwards the function query value. The printer
 * test runs the other way round from most handlers here: it routes when
 * PrinterUtils.isNonSpecialPaperType() is true and goes home otherwise.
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
 * SmartScan识别
 */
public class MellaTorHandler2 extends PageJumpHandler {

    public static final String SMART_SCAN_PATH = "main/mellator";

    public MellaTorHandler2() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // A null url yields false.
        return TextUtils.equals(SMART_SCAN_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // 后接参数，示例：main/mellator?function=xxx
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Only this one check decides; isLabelPaper and isSpecialOrSimulated are not consulted.
        if (PrinterUtils.isNonSpecialPaperType()) {
            Uri uri = Uri.parse(url);
            // This is null when the url has no function parameter, for example main/mellator.
            String function = uri.getQueryParameter("function");
            // main/mellator?function=abc sends "abc" under the extra key "function".
            AppRouter.getInstance().build("/Scan/SmartHome")
                    .withString("function", function)
                    .navigation();
        } else {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        }
    }

    public MellaTorHandler2(int i) {
    }

}
