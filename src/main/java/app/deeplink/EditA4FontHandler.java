/*
 * Opens the wide note home page with a font preselected from the deep link's fontCategory and
 * fontId query parameters. canHandle matches only the exact PATH string. handle first requires a
 * non-empty path and a BaseActivity context, then checks the printer before it parses the query.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import com.landarix.basicres.view.activity.BaseActivity;

import androidx.annotation.Nullable;

import router.AppRouter;
import routing.HomeNavigator;

public class EditA4FontHandler extends PageJumpHandler {

    public static final String PATH = "main/editA4/font";

    public EditA4FontHandler() {}

    public EditA4FontHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return TextUtils.equals(PATH, path);
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener pageDataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // Only a wide-carriage printer that is neither special nor simulated goes on to the font
        // page; any other printer sends the user home.
        if (!PrinterUtils.isWideCarriage(PrinterManager.getCurrentPrinter()) || PrinterUtils.isSpecialOrSimulated()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }
        Uri uri = Uri.parse(path);
        // Absent query parameters come back from Uri as null and are forwarded as they are.
        String fontCategory = uri.getQueryParameter("fontCategory");
        String fontId = uri.getQueryParameter("fontId");
        AppRouter.getInstance().build("/Note/Wide/Home").withString("fontCategory", fontCategory).withString("fontId", fontId)
            .navigation();
    }
}
