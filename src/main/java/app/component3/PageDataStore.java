/*
 * Declares a key-based store for component page data, holding ComponentInfo pages, JSON objects
 * and generic typed values, with a readable and clearable page cache and a way to save a PageBean
 * under a page type string.
 */
package app.component3;

import app.component.info.ComponentInfo;

import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.component.enums.PageType;

import org.json.JSONObject;

public interface PageDataStore {
    ComponentInfo getPage(String key , PageType pageType) ;

    JSONObject getJson(String key);

    void putPage(String key, ComponentInfo pageInfo);

    ComponentInfo getCachedPage(String key);

    void clearCache();

    <T> void putValue(String key, T value);

    JSONObject getJsonValue(String key);

    void savePage(PageBean<ComponentItemDetail> pageBean, String PageType);

    <T> T getValue(String key, T recruitHeadCityBean);
}
