/*
 * Routes the decal edit deep links to either the line-draw photo editor or the tattoo note home,
 * but only on a decal printer. isSupported accepts exactly the two path constants. handleJump
 * checks the path, that getContext() is a BaseActivity, and the device type, and falls back to the
 * home screen on non-decal devices. Query parameters then pick the target: a non-empty linedraw
 * value, after stripLinedrawPrefix removes a leading 210, opens an album picker feeding
 * LandaNiaEditActivity; otherwise the font category and id go to the note home route.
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
import app.printer3.PrinterManager;
import routing.HomeNavigator;
import router.AppRouter;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity;

/**
 * 贴纸-编辑界面路由
 */
public class DecalEditLinkHandler extends PageJumpHandler {

    public static final String fontPath = "decal/edit/font";
    public static final String linedrawPath = "decal/edit/linedraw";
    /**
     * stripLinedrawPrefix removes only a leading occurrence; the same digits later in the value
     * stay.
     */
    public static final String linedrawPrefix = "210";

    public DecalEditLinkHandler() {}

    public DecalEditLinkHandler(int i) {}

    @Override
    public boolean isSupported(@Nullable String path) {
        // Neither constant is null, so a null path is never supported.
        return TextUtils.equals(fontPath, path)
                || TextUtils.equals(linedrawPath, path);
    }

    @Override
    public void handleJump(@Nullable String path, boolean toFullPage, @Nullable PageDataListener dataListener) {
        // A null or empty path does nothing at all; no home fallback is opened.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        // Stops quietly when the context is not a BaseActivity, because the editor branch below
        // casts it to ComponentActivity.
        if (!(context instanceof BaseActivity)) {
            return;
        }

        // Non-decal printers are sent home with toFullPage passed through and never reach the
        // query parsing.
        if (!PrinterManager.isDecalDevice()) {
            HomeNavigator.openHomeWithLoading(toFullPage);
            return;
        }

        Uri uri = Uri.parse(path);
        String fontCategory = uri.getQueryParameter("fontCategory");
        String fontId = uri.getQueryParameter("fontId");
        String linedraw = uri.getQueryParameter("linedraw");
        // Example: linedraw=210abc becomes abc and opens the editor; linedraw=210 becomes empty
        // and takes the note home branch.
        linedraw = stripLinedrawPrefix(linedraw);
        if (!TextUtils.isEmpty(linedraw)) {
            ComponentActivity activity = (ComponentActivity) context;
            Intent intent = LandaNiaEditActivity.createIntent(activity);
            // The editor gets the stripped value and an isTattooEdit flag, and the picker allows
            // capture with preview and at most nine selected images.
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

    /**
     * Returns null or empty input unchanged, removes one leading 210 when present, and otherwise
     * returns the value as is.
     */
    public final String stripLinedrawPrefix(String linedraw) {
        if (TextUtils.isEmpty(linedraw)) {
            return linedraw;
        }
        if (linedraw.startsWith(linedrawPrefix)) {
            return linedraw.substring(linedrawPrefix.length());
        }
        return linedraw;
    }
}
