/*
 * Declares operations to find, create, reload and switch component pages by PageType, register and
 * remove ComponentInfoListener instances, clear held pages, and expose page titles and the main
 * page.
 */
package app.component3;

import app.component.info.ComponentInfo;
import componentapi.ComponentInfoListener;

import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;

public interface PageManager {

    ComponentInfo findPage(String pageName, PageType pageType);

    ComponentInfo createPage(PageType pageType);

    void addListener(ComponentInfoListener listener);

    void removeListener(ComponentInfoListener listener);

    void clearPages();

    String getPageTitle(PageType pageType);

    void reloadPage(PageType pageType);

    MainPage getMainPage();

    void switchToPage(PageType pageType);
}
