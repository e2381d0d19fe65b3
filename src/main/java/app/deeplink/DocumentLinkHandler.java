/*
 * Opens the document home page when the current paper allows it, otherwise the home screen.
 * isSupported rejects every path, and handleJump ignores the path and data listener, depending
 * only on the context and paper checks.
 */
package app.deeplink;

import android.content.Context;

import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.NavigationHelper;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 文档-制作/编辑文档
 */
public class DocumentLinkHandler extends PageJumpHandler {

    public static final String documentPath = "document";

    public DocumentLinkHandler() {}

    public DocumentLinkHandler(int i) {}

    @Override
    public boolean isSupported(@Nullable String path) {
        return false;
    }

    @Override
    public void handleJump(@Nullable String path, boolean toFullPage, @Nullable PageDataListener dataListener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Label paper, or paper that PrinterUtils reports as not wide enough, sends the user home
        // instead.
        if (PrinterUtils.isLabelPaper() || !PrinterUtils.isPaperWidthSufficient()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        // 跳转到文档首页
        NavigationHelper.navigateTo("/Document/Home");
    }
}
