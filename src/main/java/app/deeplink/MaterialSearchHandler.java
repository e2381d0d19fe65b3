/*
 * Opens material search with the deep link's query text, for either the search path or the
 * search-results path. Inside MainActivity the search page opens directly. From any other
 * BaseActivity, the main screen is relaunched with extras asking it to switch home and open
 * search, and the current activity is finished.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.phomemo.view.activity.MainActivity;

import androidx.annotation.Nullable;

import router.AppRouter;
import routing.HomeNavigator;

/**
 * 素材搜索页面跳转，可带 query 参数
 */
public class MaterialSearchHandler extends PageJumpHandler {

    public static final String PATH_SEARCH = "main/materialSquare/search";
    public static final String PATH_SEARCH_RESULTS = "main/materialSquare/search/results";

    public MaterialSearchHandler() {}

    public MaterialSearchHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        // Both paths get the same handling below; the results path is not treated differently.
        return TextUtils.equals(PATH_SEARCH, path) || TextUtils.equals(PATH_SEARCH_RESULTS, path);
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        // Only null is rejected here; a context that is neither MainActivity nor BaseActivity
        // is rejected before the cast further down.
        if (context == null) {
            return;
        }
        // Special or simulated printers and label paper go home before the query is read.
        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        Uri uri = Uri.parse(path);
        // An absent query comes through as null.
        String query = uri.getQueryParameter("query");

        if (context instanceof MainActivity) {
            ((MainActivity) context).openSearchPage(query);
        } else {
            if (!(context instanceof BaseActivity)) {
                return;
            }
            BaseActivity activity = (BaseActivity) context;
            AppRouter.getInstance().build("/App/Main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true).withBoolean(
                "args_navigate_material_search", true).withString("query", query).navigation();
            // The calling activity is finished once the main screen has been requested.
            activity.finish();
        }
    }
}
