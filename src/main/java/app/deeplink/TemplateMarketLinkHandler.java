/*
 * Opens the template list when the paper is not a special type, otherwise the home screen.
 * isSupported accepts only the exact templateMarket path.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 模板市场
 */
public class TemplateMarketLinkHandler extends PageJumpHandler {

    public static final String templatePath = "templateMarket";

    public TemplateMarketLinkHandler() {}

    public TemplateMarketLinkHandler(int i) {}

    @Override
    public boolean isSupported(@Nullable String path) {
        // handleJump itself never reads the path, so this match is the only path check.
        return TextUtils.equals(templatePath, path);
    }

    @Override
    public void handleJump(@Nullable String path, boolean toFullPage, @Nullable PageDataListener dataListener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Special paper falls back to the home screen, with toFullPage passed through.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        // 跳转到模板列表
        NavigationHelper.navigateTo("/Templates/List");
    }
}
