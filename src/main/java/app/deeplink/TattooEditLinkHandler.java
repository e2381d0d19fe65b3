/*
 * Routes the tattoo edit deep links to the line-draw photo editor or the tattoo note home on
 * special or simulated printers that are not decal devices. isSupported matches the two path
 * constants exactly. handleJump checks the path, the BaseActivity context and the device, then
 * reads query parameters: a non-empty linedraw opens the album picker feeding
 * LandaNiaEditActivity, otherwise the font category and id go to the note home route.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import album.picker.AlbumPicker;
import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import routing.HomeNavigator;
import router.AppRouter;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;

/**
 * 纹身-编辑界面路由
 */
public class TattooEditLinkHandler extends PageJumpHandler {

    public static final String FONT_PATH = "tattoo/edit/font";
    /**
     * Matched exactly as written, so tattoo/edit/linedraw is not accepted here.
     */
    public static final String LINEDRAW_PATH = "tattooedit/linedraw";

    public TattooEditLinkHandler() {}

    public TattooEditLinkHandler(int i) {}

    @Override
    public boolean isSupported(@Nullable String path) {
        return TextUtils.equals(FONT_PATH, path)
                || TextUtils.equals(LINEDRAW_PATH, path);
    }

    @Override
    public void handleJump(@Nullable String path, boolean toFullPage, @Nullable PageDataListener dataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Decal devices fall back home here even with special paper; that is the case
        // DecalEditLinkHandler accepts.
        if (!PrinterUtils.isSpecialOrSimulated() || PrinterManager.isDecalDevice()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        Uri uri = Uri.parse(path);
        String fontCategory = uri.getQueryParameter("fontCategory");
        String fontId = uri.getQueryParameter("fontId");
        String linedraw = uri.getQueryParameter("linedraw");
        // Here linedraw is passed on with no prefix removed; when it is absent, fontCategory and
        // fontId may be null because getQueryParameter returns null for missing keys.
        if (!TextUtils.isEmpty(linedraw)) {
            ComponentActivity activity = (ComponentActivity) context;
            Intent intent = LandaNiaEditActivity.createIntent(activity);
            intent.putExtra("linedraw", linedraw);
            intent.putExtra("isTattooEdit", true);
            new AlbumPicker(activity, intent, "args_pathList")
                    .setCaptureEnableAndPreview(true, true)
                    .setMaxSelectCount(9)
                    .setTattoo(true)
                    .start();
        } else {
            // 打开纹身笔记首页
            AppRouter.getInstance().build("/Tattoo/Note/Home")
                    .withString("fontCategory", fontCategory)
                    .withString("fontId", fontId)
                    .navigation();
        }
    }
}
