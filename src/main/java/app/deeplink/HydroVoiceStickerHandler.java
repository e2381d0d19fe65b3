/*
 * Opens the voice sticker generation page for decal/hydroVoiceSticker. Unlike the styleId handlers
 * it reads no query parameters. After the empty-url and BaseActivity checks it routes there when
 * PrinterManager.isAvailable() is true, and sends the user home otherwise.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.SensorsClient;

import androidx.annotation.Nullable;
import app.printer3.PrinterManager;
import app.jump.PageJumpHandler;
import router.AppRouter;
import routing.HomeNavigator;

// 语音成画 水纹
public class HydroVoiceStickerHandler extends PageJumpHandler {

    public static final String HYDRO_VOICE_STICKER_PATH = "decal/hydroVoiceSticker";

    public HydroVoiceStickerHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(HYDRO_VOICE_STICKER_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // The url is tested for empty even though nothing in it is read after matching.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (!PrinterManager.isAvailable()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            // Sent only in the routing branch; the home fallback logs no event.
            SensorsClient.trackClick("button", "语音成画", "voice_print");
            AppRouter.getInstance().build("/Image/StickerVoiceGenerate")
                    .navigation();
        }
    }

    public HydroVoiceStickerHandler(int i) {
    }

}
