/*
 * Launches intelligent matting from the tattoo side. When PrinterUtils.isSpecialOrSimulated() is
 * true and PrinterManager.isAvailable() is false, it clears a first-enter flag, builds an
 * IntelliJMattingActivity intent and starts MattingLauncher for one image with capture and
 * preview. Otherwise it goes home.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;

import androidx.annotation.Nullable;
import app.tattoo.config.TattooRedDotConfig;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import app.matting.bridge.MattingLauncher;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 纹身智能抠图
 */
public class TattooCutoutHandler extends PageJumpHandler {

    public static final String TATTOO_CUTOUT_PATH = "tattoo/cutout";

    public TattooCutoutHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // Returns false for every url, TATTOO_CUTOUT_PATH included.
        return false;
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // DecalCutoutHandler launches the same flow when PrinterManager is available; here that
        // state goes home.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isAvailable()) {
            ComponentActivity activity = (ComponentActivity) context;
            // Set before the launcher starts, whatever the user then picks.
            TattooRedDotConfig.putConfigValue("Tattoo IntelliJ Matting First Enter", Boolean.FALSE);
            Intent intent = IntelliJMattingActivity.createIntent(activity);
            new MattingLauncher(activity, intent, "mattingImagePathList")
                    .setCaptureEnableAndPreview(true, true)
                    .setMaxSelectCount(1)
                    .start();
        } else {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        }
    }

    public TattooCutoutHandler(int i) {
    }

}
