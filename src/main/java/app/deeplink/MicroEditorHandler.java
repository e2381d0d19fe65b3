/*
 * Opens the micro editor through NavigationHelper when PrinterUtils.isNonSpecialPaperType() is
 * true, and sends the user home otherwise. handle reads no url, and canHandle accepts none.
 */
package app.deeplink;

import android.content.Context;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

public class MicroEditorHandler extends PageJumpHandler {

    public static final String MICRO_PATH = "micro";

    public MicroEditorHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // Returns false for every url, MICRO_PATH included.
        return false;
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        // A null or non-BaseActivity context ends the call with no navigation.
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (!PrinterUtils.isNonSpecialPaperType()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        NavigationHelper.navigateTo("/Micro/Editor");
    }

    public MicroEditorHandler(int i) {
    }

}
