/*
 * Sends a deep link to the community list page when the current context is a BaseActivity and the
 * paper type is non-special. Any other paper type falls back to the home screen, with the loading
 * flag passed through.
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
 * 社区页面跳转
 */
public class CommunityHandler extends PageJumpHandler {

    public static final String PATH = "ideas";

    public CommunityHandler() {}

    public CommunityHandler(int i) {}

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
        NavigationHelper.navigateTo("/Community/List");
    }
}
