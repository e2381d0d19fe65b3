/*
 * Opens the OCR camera screen via NavigationHelper, following the same shape as
 * MicroEditorHandler. An activity check comes first, then isNonSpecialPaperType() chooses between
 * the camera route and the home screen.
 */
package app.deeplink;

import android.content.Context;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

public class OcrCameraHandler extends PageJumpHandler {

    public static final String OCR_PATH = "ocr";

    public OcrCameraHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // OCR_PATH is never compared; every url, null included, gives false.
        return false;
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // Any state where isNonSpecialPaperType() is false returns right after the home call.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        NavigationHelper.navigateTo("/OCR/Camera");
    }

    public OcrCameraHandler(int i) {
    }

}
