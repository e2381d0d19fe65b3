/*
 * Opens the small voice-to-image page for the exact PATH. It first checks for a non-empty path, a
 * BaseActivity context and a non-special paper type, and records a click event just before
 * navigating.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.Nullable;

import router.AppRouter;
import routing.HomeNavigator;

/**
 * 小尺寸的语音成画页面跳转
 */
public class SmallVoiceStickerHandler extends PageJumpHandler {

    public static final String PATH = "main/smallVoiceSticker";

    public SmallVoiceStickerHandler() {}

    public SmallVoiceStickerHandler(int i) {}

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
        // Special paper types go home with the loading flag instead.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        // The click is tracked only on the branch that navigates, so a fallback to home records
        // nothing.
        SensorsClient.trackClick("button", "\u8bed\u97f3\u6210\u753b", "voice_print");
        AppRouter.getInstance().build("/Image/SmallVoiceToImageActivity").navigation();
    }
}
