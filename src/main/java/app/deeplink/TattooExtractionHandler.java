/*
 * Opens the tattoo extraction home for tattoo/extraction through NavigationHelper. After the
 * empty-url and BaseActivity checks it routes only when the printer is special or simulated and
 * PrinterManager is not available, and goes home otherwise. No query values are read.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 纹身提取作画
 */
public class TattooExtractionHandler extends PageJumpHandler {

    public static final String TATTOO_EXTRACTION_PATH = "tattoo/extraction";

    public TattooExtractionHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // A null url gives false.
        return TextUtils.equals(TATTOO_EXTRACTION_PATH, url);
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

        // Same gate as the other tattoo handlers; PrinterManager.isAvailable() being true always
        // leads home.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isAvailable()) {
            NavigationHelper.navigateTo("/Image/Ai/TattooExtractHome");
        } else {
            // 先打开首页，再跳转页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        }
    }

    public TattooExtractionHandler(int i) {
    }

}
