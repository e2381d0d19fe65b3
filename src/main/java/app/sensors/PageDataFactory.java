/*
 * Builds a new PageData and sets its page code, page name and title from the three arguments, in
 * that order.
 */
package app.sensors;

import com.landarix.sensors.model.PageData;

/**
 * 页面信息统一创建方法
 */
public final class PageDataFactory {
    public static PageData create(String code, String name, String title) {
        PageData value = new PageData();
        value.setPageCode(code);
        value.setPageName(name);
        value.setTitle(title);
        return value;
    }
}
