/*
 * Brings the main screen to the front and asks it to switch to its home tab, whatever the path or
 * context.
 */
package app.deeplink;

import android.content.Intent;

import launcher.RouteLauncher;

import app.jump.PageJumpHandler;

import androidx.annotation.Nullable;

/**
 * 首页页面跳转
 */
public class HomeHandler extends PageJumpHandler {

    public static final String PATH = "home";

    public HomeHandler() {}

    public HomeHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return false;
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity and drops the
        // activities above it, rather than stacking a new copy.
        RouteLauncher.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
            "args_switchToHome", true);
    }
}
