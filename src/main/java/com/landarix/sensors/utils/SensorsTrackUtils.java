/*
 * Fills element click and display events for popups and sends them. The click path copies page
 * identity from an optional PageData through applyPageData before sending. The display path sets
 * only the element fields and calls track() on the event.
 */
package com.landarix.sensors.utils;

import android.text.TextUtils;

import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.AppElementDisplayEvent;
import com.landarix.sensors.model.PageData;

import androidx.annotation.Nullable;

public class SensorsTrackUtils {

    /**
     * Does nothing for a null pageData. Page code and name are copied as they are. The title
     * prefers getPageTitle() and falls back to getTitle(); if both are empty, the event's page
     * title is left untouched.
     */
    public static void applyPageData(AppElementClickEvent event, @Nullable PageData pageData) {
        if (pageData == null) {
            return;
        }
        event.setPageCode(pageData.getPageCode());
        event.setPageName(pageData.getPageName());
        if (!TextUtils.isEmpty(pageData.getPageTitle())) {
            event.setPageTitle(pageData.getPageTitle());
        } else if (!TextUtils.isEmpty(pageData.getTitle())) {
            event.setPageTitle(pageData.getTitle());
        }
    }

    /**
     * 弹框点击
     */
    public static void trackAppElementClickPopupEvent(String elementName,
                                                      String elementTitle,
                                                      @Nullable PageData pageData) {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("popup");
        event.setElementName(elementName);
        event.setElementTitle(elementTitle);
        applyPageData(event, pageData);
        AppElementClickEvent.trackEvent(event);
    }

    public static void trackAppElementDisplayPopupEvent(String elementName, String elementTitle) {
        AppElementDisplayEvent event = new AppElementDisplayEvent();
        event.setElementType("popup");
        event.setElementName(elementName);
        event.setElementTitle(elementTitle);
        event.track();
    }
}
