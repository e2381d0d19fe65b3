/*
 * Opens the web print page unless the current printer is a CenteredPrinter or is special or
 * simulated, in which case the user is sent home. A context that is not a BaseActivity ends
 * handling with no navigation.
 */
package app.deeplink;

import android.content.Context;

import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import com.landarix.basicres.view.activity.BaseActivity;
import printer3.BasePrinter;
import printer3.CenteredPrinter;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

/**
 * 网页打印页面跳转处理
 */
public class WebPrintHandler extends PageJumpHandler {

    public static final String PATH = "webPrint";

    public WebPrintHandler() {}

    public WebPrintHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return false;
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BasePrinter basePrinter = PrinterManager.getCurrentPrinter();
        // instanceof is false for a null printer, so with no current printer only the
        // special-or-simulated check can send the user home.
        if (basePrinter instanceof CenteredPrinter || PrinterUtils.isSpecialOrSimulated()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        NavigationHelper.navigateTo("/WEB/Home");
    }
}
