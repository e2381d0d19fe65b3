/*
 * Opens the scan home screen via NavigationHelper when a BaseActivity is present and
 * PrinterUtils.isNonSpecialPaperType() is true, and the home screen otherwise. The url and
 * listener are never read.
 */
package app.deeplink;

import android.content.Context;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

public class ScanHomeHandler extends PageJumpHandler {

    public static final String SCAN_PATH = "scan";

    public ScanHomeHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // SCAN_PATH is never compared, so this reports false for any input.
        return false;
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        // instanceof also covers a null context.
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (!PrinterUtils.isNonSpecialPaperType()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        NavigationHelper.navigateTo("/Scan/Home");
    }

    public ScanHomeHandler(int i) {
    }

}
