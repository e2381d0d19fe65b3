/*
 * Handles the deep-link path "decal/edit/material". With a printer in use it opens the
 * "/Tattoo/Note/Home" route, forwarding the link's categoryId and materialId; otherwise it opens
 * home with the splash-loading flag. Empty paths and contexts that are not a BaseActivity are
 * ignored.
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

public class DecalEditMaterialRoute extends PageJumpHandler {

    public DecalEditMaterialRoute() {
    }

    public DecalEditMaterialRoute(int i) {
    }
    public static final String EDIT_MATERIAL_PATH = "decal/edit/material";

    @Override
    public boolean matches(@Nullable String path) {
        return TextUtils.equals(EDIT_MATERIAL_PATH, path);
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
        // The printer check runs after the context check, so home navigation is only started when
        // the context is a BaseActivity.
        boolean inUsed = PrinterManager.isInUse();
        if (!inUsed) {
            HomeNavigator.openHomeWithLoading(hasSplashLoading);
            return;
        }

        // Either query parameter may be absent; an absent one is forwarded as a null extra.
        Uri uri = Uri.parse(path);
        String categoryId = uri.getQueryParameter("categoryId");
        String materialId = uri.getQueryParameter("materialId");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tattoo/Note/Home")
                .withString("categoryId", categoryId)
                .withString("materialId", materialId)
                .navigation();
    }
}
