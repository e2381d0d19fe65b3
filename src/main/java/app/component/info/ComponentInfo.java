/*
 * Mutable holder for a page's MainPage, its paged component data, its page number, its page type
 * and a cache flag. The fields are public and also have plain getters and setters, and toString
 * prints every field.
 */
package app.component.info;

import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;

import androidx.annotation.NonNull;

public class ComponentInfo {
    public MainPage mainPage;
    public PageBean<ComponentItemDetail> componentPageData;
    public String pageNo;
    public PageType pageType;
    /**
     * Whether cached data may be used for this page; this class only stores the flag and returns
     * it.
     */
    public boolean isUseCache;

    /**
     * Shallow copy: the new object points at the same MainPage and PageBean objects, so a change
     * inside either one shows through both copies. Only reassigning a field affects one copy
     * alone.
     */
    public ComponentInfo copy() {
        ComponentInfo info = new ComponentInfo();
        info.setPageNo(pageNo);
        info.setMainPage(mainPage);
        info.setComponentPageData(componentPageData);
        info.setPageType(pageType);
        info.setUseCache(isUseCache);
        return info;
    }

    public PageBean<ComponentItemDetail> getComponentPageData() {
        return componentPageData;
    }

    public MainPage getMainPage() {
        return mainPage;
    }

    public String getPageNo() {
        return pageNo;
    }

    public PageType getPageType() {
        return pageType;
    }

    public boolean isUseCache() {
        return isUseCache;
    }

    public void setComponentPageData(PageBean<ComponentItemDetail> componentPageData) {
        this.componentPageData = componentPageData;
    }

    public void setMainPage(MainPage mainPage) {
        this.mainPage = mainPage;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    @NonNull
    @Override
    public String toString() {
        return "ComponentInfo{" +
                "pageNo='" + pageNo + '\'' +
                ", mainPage=" + mainPage +
                ", componentPageData=" + componentPageData +
                ", pageType=" + pageType +
                ", isUseCache=" + isUseCache +
                '}';
    }
}
