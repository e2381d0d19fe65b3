/*
 * Handles links whose path is exactly "link": it reads the web address from the url query
 * parameter and opens it in the app's simple page.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.navigation.AdBannerNavigator;

/**
 * Web links: "pho://link?url=https://..." opens the web address in the app's web page.
 */
public class SchemeLinkHandler extends PageJumpHandler {

    public static final String PATH = "link";

    public SchemeLinkHandler() {
    }

    public SchemeLinkHandler(int i) {
    }

    @Override
    public boolean canHandle(@Nullable String path) {
        return TextUtils.equals(PATH, path);
    }

    @Override
    public void handle(@Nullable String path, boolean openedFromDeeplink, @Nullable PageDataListener listener) {
        String url = Uri.parse("pho://" + path).getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            AdBannerNavigator.openSimplePage(url);
        }
    }
}
