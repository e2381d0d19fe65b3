/*
 * Sends the app back to its main screen and registers the deep-link handlers for the "pho" scheme.
 * openHomeWithLoading and openHomeWithCallback both show the same resource-based tip first and
 * only then, if asked, call navigateToHome. navigateToHome finishes SchemeEmptyActivity through
 * the ActivityStack and routes to "/App/Main" with args_switchToHome set to true.
 * registerRouteSchemes passes a fixed list of handler objects to the SchemeRouter singleton in one
 * register call, and each handler is built with the argument 0.
 */
package routing;

import android.content.Intent;

import app.deeplink.AiFilterHandler;
import app.deeplink.AigcHandler;
import app.deeplink.AiMergeHandler;
import app.deeplink.CardMaterialHandler;
import app.deeplink.CommunityHandler;
import app.deeplink.CutoutTemplateHandler;
import app.deeplink.DecalAigcHandler;
import app.deeplink.DecalAiMergeRoute;
import app.deeplink.DecalCutoutHandler;
import app.deeplink.DecalEditLinkHandler;
import app.deeplink.DecalEditMaterialRoute;
import app.deeplink.DecalMaterialDetailRoute;
import app.deeplink.DecalMaterialSquareRoute;
import app.deeplink.DecalPictureAigcHandler;
import app.deeplink.DocumentLinkHandler;
import app.deeplink.EarlyEducationLinkHandler;
import app.deeplink.EditA4FontHandler;
import app.deeplink.HomeHandler;
import app.deeplink.HydroShopHandler;
import app.deeplink.HydroVoiceStickerHandler;
import app.deeplink.MaterialDetailHandler;
import app.deeplink.MaterialSearchHandler;
import app.deeplink.MaterialSquareHandler;
import app.deeplink.MaterialTabHandler;
import app.deeplink.MicroEditorHandler;
import app.deeplink.NoteEditHandler;
import app.deeplink.OcrCameraHandler;
import app.deeplink.ScanHomeHandler;
import app.deeplink.SchemeLinkHandler;
import app.deeplink.SchemePageHandler;
import app.deeplink.SchemeRouteHandler;
import app.deeplink.SmallVoiceStickerHandler;
import app.deeplink.MellaTorHandler;
import app.deeplink.MellaTorHandler2;
import app.deeplink.SubscribeHandler;
import app.deeplink.TattooAigcHandler;
import app.deeplink.TattooAiMergeRoute;
import app.deeplink.TattooCutoutHandler;
import app.deeplink.TattooEditLinkHandler;
import app.deeplink.TattooEditMaterialRoute;
import app.deeplink.TattooMaterialDetailRoute;
import app.deeplink.TattooPictureAigcHandler;
import app.deeplink.TattooShopLinkHandler;
import app.deeplink.TemplateMarketLinkHandler;
import app.deeplink.ToolboxHandler;
import app.deeplink.WebPrintHandler;
import app.jump.PageJumpHandler;
import app.image.TipViews;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.phomemo.view.activity.SchemeEmptyActivity;

import java.util.Objects;

import router.RouterUtil;
import scheme.SchemeRouter;

public class HomeNavigator {
    /**
     * The tip is shown whatever the flag is; with navigate false the call only shows the tip and
     * stays on the current screen.
     */
    public static void openHomeWithLoading(boolean navigate) {
        TipViews.showTipRes(2131887650);
        if (navigate) {
            navigateToHome();
        }
    }

    /**
     * onResult is called only when navigate is true and the callback is non-null; with navigate
     * false nothing is reported, so callers cannot rely on the callback in that case.
     */
    public static void openHomeWithCallback(boolean navigate, PageJumpHandler.PageDataListener callback) {
        TipViews.showTipRes(2131887650);
        if (navigate) {
            navigateToHome();
            // The callback runs right after navigateToHome returns.
            if (Objects.nonNull(callback)) {
                // Reports true with null data, since navigateToHome returns nothing that could be
                // checked.
                callback.onResult(true, null);
            }
        }
    }

    /**
     * Finishes SchemeEmptyActivity first, then routes to the main screen with CLEAR_TOP and
     * SINGLE_TOP combined; in Android this pair brings an existing instance of the target forward
     * and removes the screens above it instead of stacking a new copy. args_switchToHome is passed
     * to it as true.
     */
    public static void navigateToHome() {
        // close SchemeEmptyActivity
        ActivityStack.getInstance().finishActivity(SchemeEmptyActivity.class);

        // switch to home
        RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
    }

    /**
     * Every handler goes to SchemeRouter under the single scheme name "pho" in one register call,
     * in the order written; a new deep-link target is added by appending its handler to this
     * argument list.
     */
    public static void registerRouteSchemes() {
        SchemeRouter.Companion.getInstance()
                .register("pho",
                        new SchemeLinkHandler(0),

                        new SubscribeHandler(0),
                        new HomeHandler(0),

                        new AigcHandler(0),
                        new TattooAigcHandler(0),

                        new SchemeRouteHandler(0),
                        new NoteEditHandler(0),
                        new EditA4FontHandler(0),
                        new TemplateMarketLinkHandler(0),

                        new ScanHomeHandler(0),
                        new WebPrintHandler(0),
                        new MicroEditorHandler(0),
                        new DocumentLinkHandler(0),
                        new ToolboxHandler(0),
                        new EarlyEducationLinkHandler(0),
                        new OcrCameraHandler(0),
                        new CommunityHandler(0),

                        new CutoutTemplateHandler(0),

                        new TattooCutoutHandler(0),
                        new MaterialSquareHandler(0),
                        new MaterialSearchHandler(0),

                        new MaterialDetailHandler(0),

                        new TattooMaterialDetailRoute(0),
                        new MellaTorHandler2(0),
                        new TattooEditLinkHandler(0),
                        new TattooEditMaterialRoute(0),
                        new MaterialTabHandler(0),
                        new TattooPictureAigcHandler(0),
                        new AiFilterHandler(0),
                        new DecalMaterialDetailRoute(0),

                        new DecalMaterialSquareRoute(0),
                        new DecalEditLinkHandler(0),
                        new DecalEditMaterialRoute(0),
                        new DecalAigcHandler(0),
                        new DecalPictureAigcHandler(0),

                        new DecalCutoutHandler(0),
                        new SchemePageHandler(0),
                        new DecalCutoutHandler(0),
                        new TattooShopLinkHandler(0),
                        new HydroShopHandler(0),
                        new HydroVoiceStickerHandler(0),
                        new SmallVoiceStickerHandler(0),
                        new CardMaterialHandler(0),
                        new TattooAiMergeRoute(0),
                        new DecalAiMergeRoute(0),
                        new AiMergeHandler(0),
                        new MellaTorHandler(0)
                );
    }
}
