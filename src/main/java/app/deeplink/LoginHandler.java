/*
 * Opens the login page for any path and context, with is_60s set to false and flags that reuse an
 * existing login activity instead of stacking another one.
 */
package app.deeplink;

import android.content.Intent;

import app.jump.PageJumpHandler;

import androidx.annotation.Nullable;

import router.AppRouter;

/**
 * 登陆页面跳转
 */
public class LoginHandler extends PageJumpHandler {

    public static final String PATH = "login";

    public LoginHandler() {}

    public LoginHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        // Returns false for every path.
        return false;
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        AppRouter.getInstance().build("/Login/Login").withBoolean("is_60s", false)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
    }
}
