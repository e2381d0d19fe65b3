/*
 * Starts the template cutout flow for main/cutout/template. After the activity and printer checks
 * it builds an AICutoutActivity intent from the templateCategory and templateId query values. It
 * hands that intent to an AlbumPicker with camera capture and preview enabled and a limit of one
 * image.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.cutout.view.AICutoutActivity;

import album.picker.AlbumPicker;
import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import routing.HomeNavigator;

/**
 * 抠图模板
 */
public class CutoutTemplateHandler extends PageJumpHandler {

    public static final String CUTOUT_TEMPLATE_PATH = "main/cutout/template";

    public CutoutTemplateHandler() {
    }

    @Override
    public boolean canHandle(@Nullable String url) {
        return TextUtils.equals(CUTOUT_TEMPLATE_PATH, url);
    }

    @Override
    public void handle(@Nullable String url, boolean openedFromDeeplink, @Nullable PageJumpHandler.PageDataListener listener) {
        // url示例：main/cutout/template?templateCategory=xxx&templateId=xxx
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // These are the same two checks the AI handlers use, in the other order; either one being
        // true sends the user home.
        if (PrinterUtils.isSpecialOrSimulated() || PrinterUtils.isLabelPaper()) {
            // 先打开首页，再跳到页面
            HomeNavigator.openHomeWithLoading(openedFromDeeplink);
        } else {
            Uri uri = Uri.parse(url);
            // Each value is null when absent: main/cutout/template?templateId=8 gives a null
            // category and "8".
            String templateCategory = uri.getQueryParameter("templateCategory");
            String templateId = uri.getQueryParameter("templateId");
            ComponentActivity activity = (ComponentActivity) context;
            Intent intent = AICutoutActivity.createIntentWithTemplate(activity, templateCategory, templateId);
            // The cutout intent is built first and passed to the picker together with the key
            // string "imagePathList"; selection is capped at one.
            new AlbumPicker(activity, intent, "imagePathList")
                    .setCaptureEnableAndPreview(true, true)
                    .setMaxSelectCount(1)
                    .start();
        }
    }

    public CutoutTemplateHandler(int i) {
    }

}
