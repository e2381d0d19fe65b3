/*
 * Handles the deep-link path "decal/materialSquare". When a printer is in use it brings the user
 * to the main screen; otherwise it goes home with the splash-loading flag. If the current activity
 * is already MainActivity it only switches tabs; otherwise it clears the caller's class from the
 * activity stack, routes to "/App/Main" so an existing main instance is reused, and finishes the
 * caller.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.phomemo.view.activity.MainActivity;

import app.jump.PageJumpHandler;
import app.printer3.PrinterManager;

import androidx.annotation.Nullable;

import routing.HomeNavigator;

public class DecalMaterialSquareRoute extends PageJumpHandler {

    public DecalMaterialSquareRoute() {
    }

    public DecalMaterialSquareRoute(int i) {
    }

    public static final String MATERIAL_SQUARE_PATH = "decal/materialSquare";

    @Override
    public boolean matches(@Nullable String path) {
        return TextUtils.equals(MATERIAL_SQUARE_PATH, path);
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
        jumpToMain((BaseActivity) context);
    }

    /**
     * Chooses between an in-place tab switch and a full navigation, based on whether the caller is
     * already the main activity.
     */
    public final void jumpToMain(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openLatestTab();
        } else {
            // Removes activities of the caller's class through ActivityStack before navigating;
            // the explicit finish() below still closes this instance.
            ActivityStack.getInstance().finishActivity(activity.getClass());
            // FLAG_ACTIVITY_SINGLE_TOP with FLAG_ACTIVITY_CLEAR_TOP brings an existing main
            // activity forward and clears activities above it, instead of stacking a new copy.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/App/Main")
                    .withFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    .withBoolean("args_switchToHome", true)
                    .withBoolean("args_navigate_material_tattoo", true)
                    .navigation();
            activity.finish();
        }
    }
}
