/*
 * Copies a page code, page name and title into an existing PageData through its setters,
 * overwriting any earlier values.
 */
package app.feedback;

import com.landarix.sensors.model.PageData;

public final class PageDataFiller {
    public static void fill(PageData pageData, String pageCode, String pageName, String title) {
        pageData.setPageCode(pageCode);
        pageData.setPageName(pageName);
        pageData.setTitle(title);
    }
}
