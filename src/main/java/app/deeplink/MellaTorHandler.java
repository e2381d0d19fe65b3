/*
 * Opens the wide-scan smart home page, forwarding the deep link's function, styleId and
 * removeHandwriting query parameters as strings. canHandle matches only the exact PATH, and handle
 * first needs a non-empty path and a BaseActivity context.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;

import router.AppRouter;
import routing.HomeNavigator;

/**
 * 智能扫描页面跳转
 */
public class MellaTorHandler extends PageJumpHandler {

    public static final String PATH = "main/smartscanv2";

    public MellaTorHandler() {}

    public MellaTorHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return TextUtils.equals(PATH, path);
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // Only a wide-carriage printer that is neither special nor simulated, with non-label
        // paper, reaches the scan page; every other case goes home with the loading flag.
        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()
            || !PrinterUtils.isWideCarriage(PrinterManager.getCurrentPrinter())) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        Uri uri = Uri.parse(path);
        String function = uri.getQueryParameter("function");
        String styleId = uri.getQueryParameter("styleId");
        // removeHandwriting is passed on as raw text, not parsed as a boolean.
        String removeHandwriting = uri.getQueryParameter("removeHandwriting");
        AppRouter.getInstance().build("/WideScan/SmartHome").withString("function", function).withString("styleId", styleId)
            .withString("removeHandwriting", removeHandwriting).navigation();
    }
}
