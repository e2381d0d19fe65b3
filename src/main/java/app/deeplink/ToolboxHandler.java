/*
 * Sends a deep link to the toolbox home page when the context is a BaseActivity and the paper type
 * is non-special. Other paper types fall back to the home screen, with the loading flag passed
 * through.
 */
package app.deeplink;

import android.content.Context;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

import app.navigation.NavigationHelper;

/**
 * 工具箱页面跳转处理
 */
public class ToolboxHandler extends PageJumpHandler {

    public static final String PATH = "widgets";

    public ToolboxHandler() {}

    public ToolboxHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        // Returns false for every path, PATH included.
        return false;
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (!PrinterUtils.isNonSpecialPaperType()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        NavigationHelper.navigateTo("/Toolbox/Home");
    }
}
