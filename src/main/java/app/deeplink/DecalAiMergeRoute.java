/*
 * Handles the deep-link path "decal/AIMerge". When PrinterManager reports a printer in use, it
 * opens the decal multi-image AI page with the link's styleId; otherwise it sends the user home
 * with the splash-loading flag. Empty paths and contexts that are not a BaseActivity are ignored.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;

import app.jump.PageJumpHandler;
import app.printer3.PrinterManager;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

public class DecalAiMergeRoute extends PageJumpHandler {

    public DecalAiMergeRoute() {
    }

    public DecalAiMergeRoute(int i) {
    }
    /**
     * matches compares the whole string with TextUtils.equals, so case and every character must
     * agree exactly.
     */
    public static final String AI_MERGE_PATH = "decal/AIMerge";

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
        boolean inUsed = PrinterManager.isInUse();
        if (!inUsed) {
            HomeNavigator.openHomeWithLoading(hasSplashLoading);
            return;
        }
        // A link without a styleId query parameter yields null, which is forwarded unchanged as
        // the extra.
        Uri uri = Uri.parse(path);
        String styleId = uri.getQueryParameter("styleId");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Image/Ai/DecalMultiImageToImage")
                .withString("styleId", styleId)
                .navigation();
    }
}
