/*
 * Handles the deep-link path "tattoo/tattooEdit/material". It opens the "/Tattoo/Note/Home" route
 * with the link's categoryId and materialId only when a special or simulated printer is present
 * and no printer is in use; otherwise it goes home with the splash-loading flag. Empty paths and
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

public class TattooEditMaterialRoute extends PageJumpHandler {

    public TattooEditMaterialRoute() {
    }

    public TattooEditMaterialRoute(int i) {
    }
    public static final String EDIT_MATERIAL_PATH = "tattoo/tattooEdit/material";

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
        // Both checks must hold; if either fails, the link falls back to home, including whenever
        // a printer is in use.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isInUse()) {
            Uri uri = Uri.parse(path);
            // An absent categoryId or materialId is forwarded as a null extra.
            String categoryId = uri.getQueryParameter("categoryId");
            String materialId = uri.getQueryParameter("materialId");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tattoo/Note/Home")
                    .withString("categoryId", categoryId)
                    .withString("materialId", materialId)
                    .navigation();
        } else {
            HomeNavigator.openHomeWithLoading(hasSplashLoading);
        }
    }

}
