/*
 * Starts intelligent matting for decal/cutout when PrinterManager.isAvailable() is true. It clears
 * a first-enter flag in TattooRedDotConfig, builds an IntelliJMattingActivity intent and launches
 * it through MattingLauncher with capture, preview and a single selection. Otherwise it goes home.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;

import androidx.annotation.Nullable;
import app.tattoo.config.TattooRedDotConfig;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import app.matting.bridge.MattingLauncher;
import routing.HomeNavigator;

/**
 * 贴纸智能抠图
 */
public class DecalCutoutHandler extends PageJumpHandler {

    public static final String DECAL_CUTOUT_PATH = "decal/cutout";

    public DecalCutoutHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        // The url is only matched here; handle neither reads it nor tests it for empty.
        return TextUtils.equals(DECAL_CUTOUT_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (!PrinterManager.isAvailable()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            ComponentActivity activity = (ComponentActivity) context;
            // Written before the launcher starts, so the flag is FALSE whether or not the user
            // goes on to pick an image.
            TattooRedDotConfig.putConfigValue("Tattoo IntelliJ Matting First Enter", Boolean.FALSE);
            Intent intent = IntelliJMattingActivity.createIntent(activity);
            // Same launch as TattooCutoutHandler; the launcher gets "mattingImagePathList" as its
            // key string and accepts at most one image.
            new MattingLauncher(activity, intent, "mattingImagePathList")
                    .setCaptureEnableAndPreview(true, true)
                    .setMaxSelectCount(1)
                    .start();
        }
    }

    public DecalCutoutHandler(int i) {
    }

}
