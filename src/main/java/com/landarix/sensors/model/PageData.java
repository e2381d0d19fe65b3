/*
 * Describes a page and turns it into a JSONObject through the static getProperties, for the caller
 * to use; nothing here sends an event. page_code, page_name and first_entry are always put, so
 * only a null value drops them. The other keys depend on whether their fields are empty.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class PageData {

    /**
     * 页面编号，页面标识。
     */
    private String pageCode;

    /**
     * 页面名称，页面的描述
     */
    private String pageName;

    /**
     * 是否是用户第一次进入
     */
    private String firstEntry;

    /**
     * 页面title
     */
    private String title;

    /**
     * 页面入口
     */
    private String entryType;

    /**
     * Preferred source of page_title. When it is null or empty, getProperties falls back to title.
     */
    private String pageTitle;

    /**
     * Written under the key tatoo_graphic_page_id, and only when non-empty.
     */
    private String tattooGraphicPageId;

    private String popupTitle;

    /**
     * Returns null if any put throws JSONException, so callers must check for null before they
     * read or merge the result. Each call returns a new object, leaving the PageData unchanged.
     */
    public static JSONObject getProperties(@NonNull PageData pageData) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_code", pageData.getPageCode());
            properties.put("page_name", pageData.getPageName());
            properties.put("first_entry", pageData.getFirstEntry());
            // TextUtils.isEmpty is true for both null and "", so either one keeps $title out.
            if (!TextUtils.isEmpty(pageData.getTitle())) {
                properties.put("$title", pageData.getTitle());
            }
            if (!TextUtils.isEmpty(pageData.getEntryType())) {
                properties.put("entry_type", pageData.getEntryType());
            }
            // e.g. pageTitle "" with title "Home" gives page_title "Home". If both are empty, a
            // null title removes the key, while a title of "" is written as "".
            if (!TextUtils.isEmpty(pageData.getPageTitle())) {
                properties.put("page_title", pageData.getPageTitle());
            } else {
                properties.put("page_title", pageData.getTitle());
            }
            if (!TextUtils.isEmpty(pageData.getTattooGraphicPageId())) {
                properties.put("tatoo_graphic_page_id", pageData.getTattooGraphicPageId());
            }
            // popup_title is added only when popupTitle is non-empty, so a page without a popup
            // carries no such key.
            if (!TextUtils.isEmpty(pageData.getPopupTitle())) {
                properties.put("popup_title", pageData.getPopupTitle());
            }
            return properties;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getEntryType() {
        return entryType;
    }

    public String getFirstEntry() {
        return firstEntry;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getTattooGraphicPageId() {
        return tattooGraphicPageId;
    }

    public String getTitle() {
        return title;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setFirstEntry(String firstEntry) {
        this.firstEntry = firstEntry;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public void setTattooGraphicPageId(String tattooGraphicPageId) {
        this.tattooGraphicPageId = tattooGraphicPageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
