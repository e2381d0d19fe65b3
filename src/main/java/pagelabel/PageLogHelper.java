/*
 * Builds log lines for pages. A page type gives its lower-cased name plus " page", and a null type
 * gives just "page". The printer text comes from the settings' source config and the user label
 * from its source binding.
 */
package pagelabel;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;

import app.fallback.PageSet;
import logging.Logger2;

/** Log lines of the component service: which server-driven page, and which main page the settings pick. */
public final class PageLogHelper {

    private PageLogHelper() {
    }

    public static String describePageType(PageType pageType) {
        // Example: a type named HOME gives "home page". toLowerCase uses the device's default
        // locale.
        return pageType == null ? "page" : pageType.name().toLowerCase() + " page";
    }

    public static void logPage(PageType pageType, PageSet settings) {
        // settings, its source config and its source binding are all dereferenced, so each must be
        // non-null.
        Logger2.info("%s, printer %s, user %s", describePageType(pageType),
                settings.getSourceConfig().getText(), settings.getSourceBinding().getLabel());
    }

    public static void logPage(MainPage page, PageSet settings) {
        Logger2.info("main page %s, printer %s", page, settings.getSourceConfig().getText());
    }
}
