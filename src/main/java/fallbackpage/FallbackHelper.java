package fallbackpage;

import com.landarix.component.enums.PageType;

import app.core.AppContext;
import app.fallback.FallbackConfig;
import app.fallback.PageSet;

/**
 * The fallback page of each server-driven page: a page JSON shipped in the app's assets
 * ("component_fallback_<type>.json"), shown when the server gives no page.
 */
public final class FallbackHelper {

    private static final FallbackHelper INSTANCE = new FallbackHelper();

    private PageSet settings;

    private FallbackHelper() {
    }

    public static FallbackHelper getInstance() {
        return INSTANCE;
    }

    public void updateSettings(PageSet settings) {
        this.settings = settings;
    }

    public FallbackConfig getConfig(PageType pageType) {
        String fileName = "component_fallback_" + pageType.name().toLowerCase() + ".json";
        try {
            AppContext.appContext.getAssets().open(fileName).close();
            return new FallbackConfig(fileName, pageType.name());
        } catch (Exception notShipped) {
            return null;
        }
    }

    public boolean hasFallbackConfig(PageType pageType, PageSet settings) {
        return getConfig(pageType) != null;
    }

    /** The asset file name of the fallback page, or null when none ships. */
    public String getFallbackKey(PageType pageType, PageSet settings) {
        FallbackConfig config = getConfig(pageType);
        return config == null ? null : config.getFileName();
    }
}
