/*
 * Handles the deep-link path "tattoo/AIMerge". It opens the tattoo multi-image AI page with the
 * link's styleId only when PrinterUtils reports a special or simulated printer and PrinterManager
 * reports none in use. Every other case goes home with the splash-loading flag. Empty paths and
 * contexts that are not a BaseActivity are ignored.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

public class TattooAiMergeRoute extends PageJumpHandler {

    public TattooAiMergeRoute() {
    }

    public TattooAiMergeRoute(int i) {
    }
    public static final String AI_MERGE_PATH = "tattoo/AIMerge";

    @Override
    public boolean matches(@Nullable String path) {
        return TextUtils.equals(AI_MERGE_PATH, path);
    }

    @Override
    public void open(@Nullable String path, boolean hasSplashLoading, @Nullable PageDataListener pageDataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // This gate is the reverse of the decal routes, which proceed only when a printer is in
        // use.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isInUse()) {
            Uri uri = Uri.parse(path);
            // A missing styleId is forwarded as a null extra.
            String styleId = uri.getQueryParameter("styleId");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Image/Ai/TattooMultiImageToImage")
                    .withString("styleId", styleId)
                    .navigation();
        } else {
            HomeNavigator.openHomeWithLoading(hasSplashLoading);
        }
    }

}
