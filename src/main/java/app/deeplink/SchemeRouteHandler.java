/*
 * Handles links whose path is exactly "route" by passing the path query parameter to the app
 * router.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import editNoteInsertQrCode.AppRouter;

/**
 * Route links: "pho://route?path=/Group/Page" opens the page that the route path names.
 */
public class SchemeRouteHandler extends PageJumpHandler {

    public static final String PATH = "route";

    public SchemeRouteHandler() {
    }

    public SchemeRouteHandler(int i) {
    }

    @Override
    public boolean canHandle(@Nullable String path) {
        return TextUtils.equals(PATH, path);
    }

    @Override
    public void handle(@Nullable String path, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        // For example, "route?path=/Group/Page" parses to "/Group/Page"; an empty or missing route
        // does nothing. getContext returns the context that jump stored before it called handle.
        String route = Uri.parse("pho://" + path).getQueryParameter("path");
        if (!TextUtils.isEmpty(route)) {
            AppRouter.getInstance().build(route).navigation(getContext());
        }
    }
}
