/*
 * Lets a screen supply PageData to the analytics auto-tracker. getTrackProperties converts
 * whatever getPageData returns into track properties, and applyPageTitleIfAbsent fills a missing
 * page title from the general title.
 */
package com.landarix.sensors;

import android.text.TextUtils;

import com.talmevia.analytics.CustomScreenAutoTracker;
import com.landarix.sensors.model.PageData;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ScreenTrackAction extends CustomScreenAutoTracker {

    /**
     * Changes the PageData in place and returns that same object; a null result stays null. Only a
     * null or empty page title is replaced.
     */
    default PageData applyPageTitleIfAbsent() {
        PageData data = getPageData();
        if (data != null && TextUtils.isEmpty(data.getPageTitle())) {
            data.setPageTitle(data.getTitle());
        }
        return data;
    }

    @Nullable
    PageData getPageData();

    /**
     * Returns null when the screen has no page data.
     */
    @Override
    default JSONObject getTrackProperties() {
        PageData pageData = getPageData();
        return pageData != null ? PageData.getProperties(pageData) : null;
    }
}
