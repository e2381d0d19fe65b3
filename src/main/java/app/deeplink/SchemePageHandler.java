/*
 * Sends each single-page link to the handler that the constructor registered under its path in a
 * map. canHandle only checks the map. handle looks the handler up again and calls its jump
 * directly, so the page handler's own canHandle is never asked.
 */
package app.deeplink;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.Nullable;
import app.jump.PageJumpHandler;
import scheme.SchemeJumpConfig;

/**
 * The single-page links ("pho://home", "pho://scan", "pho://ocr", ...): each path goes to the page
 * handler that names it, whose own canHandle stays closed to the chain.
 */
public class SchemePageHandler extends PageJumpHandler {

    /**
     * Keyed by link path; a second put with the same key would replace the earlier handler. The
     * map is filled separately for each instance.
     */
    public final Map<String, PageJumpHandler> pages = new LinkedHashMap<>();

    public SchemePageHandler() {
        pages.put(HomeHandler.PATH, new HomeHandler());
        pages.put(ScanHomeHandler.SCAN_PATH, new ScanHomeHandler());
        pages.put(OcrCameraHandler.OCR_PATH, new OcrCameraHandler());
        pages.put(MicroEditorHandler.MICRO_PATH, new MicroEditorHandler());
        pages.put(DocumentLinkHandler.documentPath, new DocumentLinkHandler());
        pages.put(ToolboxHandler.PATH, new ToolboxHandler());
        pages.put(WebPrintHandler.PATH, new WebPrintHandler());
        pages.put(CommunityHandler.PATH, new CommunityHandler());
        pages.put(EarlyEducationLinkHandler.educationPath, new EarlyEducationLinkHandler());
        pages.put(TattooCutoutHandler.TATTOO_CUTOUT_PATH, new TattooCutoutHandler());
        pages.put(ImagePrintHandler.PATH, new ImagePrintHandler());
        pages.put(LoginHandler.PATH, new LoginHandler());
    }

    public SchemePageHandler(int i) {
        this();
    }

    @Override
    public boolean canHandle(@Nullable String path) {
        return pages.containsKey(path);
    }

    @Override
    public boolean handle(Context contextForJump, SchemeJumpConfig jumpConfig) {
        PageJumpHandler page = pages.get(pathOf(jumpConfig.toUri()));
        return page != null && page.jump(contextForJump, jumpConfig);
    }
}
