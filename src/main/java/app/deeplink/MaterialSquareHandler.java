/*
 * Handles three material square paths, choosing by query content rather than by which path
 * matched. A non-empty seriesId opens the series detail screen directly, a series url without one
 * stops, and anything else goes through openTab. openTab either switches the tab on a running
 * MainActivity or rebuilds the main screen through AppRouter and finishes the caller.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialSerialDetailActivity;
import com.landarix.phomemo.view.activity.MainActivity;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import router.AppRouter;
import routing.HomeNavigator;

public class MaterialSquareHandler extends PageJumpHandler {

    public static final String SQUARE_PATH = "materialSquare";
    public static final String TAB_PATH = "materialSquare/tab";
    public static final String SERIES_PATH = "materialSquare/series";

    public MaterialSquareHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(SQUARE_PATH, url)
                || TextUtils.equals(TAB_PATH, url)
                || TextUtils.equals(SERIES_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // url示例：materialSquare/tab?tabId=xxx
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
            return;
        }
        Uri uri = Uri.parse(url);
        String tabId = uri.getQueryParameter("tabId");
        String seriesId = uri.getQueryParameter("seriesId");
        String name = uri.getQueryParameter("name");
        BaseActivity activity = (BaseActivity) context;
        // 跳转到系列详情界面
        if (!TextUtils.isEmpty(seriesId)) {
            // The new group holds only the id and the name from the query; name may be null.
            NewMaterialSubGroup group = new NewMaterialSubGroup();
            group.id = seriesId;
            group.name = name;
            activity.startActivity(MaterialSerialDetailActivity.createIntent(activity, group, true));
        } else {
            // materialSquare/series without a seriesId lands here and does nothing; plain
            // materialSquare and materialSquare/tab?tabId=3 go on to openTab with null or "3".
            if (url.contains(SERIES_PATH)) {
                return;
            }
            openTab(activity, tabId);
        }
    }

    public final void openTab(Activity activity, String tabId) {
        // A MainActivity context switches tab in place, with no new activity and no finish.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openTabById(tabId);
        } else {
            // Asks ActivityStack to drop activities of the caller's class before routing to the
            // main screen.
            ActivityStack.getInstance().removeActivitiesOf(activity.getClass());
            // SINGLE_TOP with CLEAR_TOP reuses a main activity already in the task and removes
            // those above it, instead of stacking a second copy.
            AppRouter.getInstance().build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withBoolean("args_switchToHome", true)
                    .withBoolean("args_navigate_material_square", true)
                    .withString("tabId", tabId)
                    .navigation();
            // Finished after navigation is requested, so the caller leaves the back stack.
            activity.finish();
        }
    }

    public MaterialSquareHandler(int i) {
    }

}
