/*
 * Opens the early education home when the paper is not a special type, otherwise the home screen.
 * isSupported rejects every path, and handleJump ignores the path and data listener.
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
 * 早教
 */
public class EarlyEducationLinkHandler extends PageJumpHandler {

    public static final String educationPath = "earlyEducation";

    public EarlyEducationLinkHandler() {}

    public EarlyEducationLinkHandler(int i) {}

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

        // Special paper falls back to the home screen, with toFullPage passed through.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        // 跳转到早教
        NavigationHelper.navigateTo("/Education/Home");
    }
}
