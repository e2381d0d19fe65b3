/*
 * Serves page data from three places: an in-memory cache of ComponentInfo keyed by file name, JSON
 * read from bundled assets or local files through JsonFileUtils, and key-value settings. getPage
 * parses an asset JSON into a PageBean and wraps it in a ComponentInfo tagged with the caller's
 * page type. savePage serializes a PageBean with the shared Gson and writes it in the background.
 * Settings are written through ConfigStore but read through SpUtils under the "Config" name.
 */
package com.landarix.component.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.basiclib.util.JsonFileUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.component.enums.PageType;

import app.component3.PageDataStore;

import app.component.info.ComponentInfo;

import app.core.AppContext;

import app.support.ConfigStore;

import pagelabel.PageLogHelper;

import logging.Logger2;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ComponentRepositoryImpl implements PageDataStore {

    /**
     * ConcurrentHashMap lets threads share the cache without locking, but it rejects null keys and
     * values, so putPage with a null name or page throws.
     */
    public final Map<String, ComponentInfo> components = new ConcurrentHashMap<>();

    public final Gson gson = new Gson();

    @Override
    public JSONObject getJson(String fileName) {
        try {
            // A null or empty name returns null without touching assets, and any read or parse
            // failure is logged and also returns null, so callers cannot tell a missing file from
            // a bad one.
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            return JsonFileUtils.readAssetJson(AppContext.appContext, fileName);
        } catch (Exception e) {
            Logger2.exception(e, "Load data from assets file failed");
            return null;
        }
    }

    @Override
    public void putPage(String fileName, ComponentInfo pageData) {
        components.put(fileName, pageData);
    }

    @Override
    public ComponentInfo getCachedPage(String fileName) {
        // A miss returns a new empty ComponentInfo that is not stored, so each miss gives a
        // different object.
        return components.getOrDefault(fileName, new ComponentInfo());
    }


    @Override
    public void clearCache() {
        components.clear();
    }

    @Override
    public <T> void putValue(String key, T value) {
        ConfigStore.putValue(key, value);
    }

    @Override
    public <T> T getValue(String key, T defaultValue) {
        return SpUtils.get("Config", key, defaultValue);
    }

    /**
     * 保存数据在本地
     * @param pageBean          数据
     */
    public final void saveBeanToFile(PageBean pageBean, String fileName) throws Throwable {
        //PageData转JsonObject
        JSONObject jsonObject = new JSONObject(gson.toJson(pageBean));
        //写入文件
        JsonFileUtils.writeJson(AppContext.appContext, jsonObject, fileName);
    }

    @Override
    public ComponentInfo getPage(String fileName, PageType pageType) {
        JSONObject jsonObject = getJson(fileName);
        Logger2.e("fallback jsonObject：%s",jsonObject);
        Logger2.e("fallback fileName：%s",fileName);
        if (jsonObject != null) {
            try {
                // The anonymous TypeToken keeps the generic argument, so Gson builds
                // ComponentItemDetail items instead of plain maps.
                Type type = new TypeToken<PageBean<ComponentItemDetail>>(){
                }.getType();
                PageBean<ComponentItemDetail> fallbackPageData = gson.fromJson(jsonObject.toString(), type);

                if (fallbackPageData != null) {
                    ComponentInfo componentInfo = new ComponentInfo();
                    componentInfo.componentPageData = fallbackPageData;
                    // The page number comes from the parsed file, while the page type comes from
                    // the caller.
                    componentInfo.pageNo=fallbackPageData.getPageNo();
                    componentInfo.pageType=pageType;
                    Logger2.e(PageLogHelper.describePageType(pageType)+"获取到fallback数据==="+componentInfo);
                    return componentInfo;
                }
            } catch (Exception e) {
                Logger2.exception(e, "Parse fallback component info failed");
            }
        }
        // Missing, unreadable or unparseable assets all give null, and nothing here stores the
        // result in the cache.
        return null;
    }

    @Override
    public JSONObject getJsonValue(String fileName) {
        try {
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            return JsonFileUtils.readFileJson(AppContext.appContext,fileName);
        } catch (Exception e) {
            Logger2.exception(e, "Load data from file failed");
            return null;
        }
    }

    @Override
    public void savePage(PageBean<ComponentItemDetail> data, String fileName) {
        // Returns at once, and the write runs on the io scheduler. The subscription is not kept,
        // so the write cannot be cancelled, and an error is only logged.
        Completable.fromAction(() -> {
            saveBeanToFile(data, fileName);
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, e -> Logger2.exception(e, "Save page data to file failed"));
    }
}
