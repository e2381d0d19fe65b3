/*
 * Keeps the app's filter list, fetched from a remote data source or, when that fails or returns
 * nothing usable, from a bundled asset JSON. Both sources pass through processFilterList, which
 * builds FilterInfo entries and notifies listeners. filters holds the current list and lastFilters
 * the last one sent, so listeners hear only about lists that differ. Every subscription is kept in
 * disposables so reset can cancel pending work.
 */
package com.landarix.imgpanel.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.JsonFileUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.imgpanel.model.datasource.RemoteFilterDataSource;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.RemoteFilterInfo;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.core.AppContext;

import filter.callback.FilterListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Completable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public class RemoteFilterManager {
    public final String dataKey = "data";
    public final Type listType = new TypeToken<List<RemoteFilterInfo>>() {}.getType();


    public final CompositeDisposable disposables = new CompositeDisposable();
    public final RemoteFilterDataSource dataSource = new RemoteFilterDataSource();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile RemoteFilterManager instance;

    public final List<FilterInfo> filters = new ArrayList<>();
    /**
     * The list last passed to listeners; compared with filters to decide whether a new
     * notification is due.
     */
    public final List<FilterInfo> lastFilters = new ArrayList<>();

    public final List<FilterListener> listeners = new ArrayList<>();

    public final String fallbackFileName = "a4_smart_scan_filter_pro.json";

    /**
     * Field initializers, including modelIdToFilterId declared further down, run before this body,
     * so the map exists when initModelIdMap fills it.
     */
    public RemoteFilterManager() {
        initModelIdMap();
    }

    public static RemoteFilterManager getInstance() {
        if (instance == null) {
            synchronized (RemoteFilterManager.class) {
                if (instance == null) {
                    instance = new RemoteFilterManager();
                }
            }
        }
        return instance;
    }

    public void addListener(FilterListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * CompositeDisposable.clear disposes pending fetches and fallback loads but keeps the
     * composite usable. modelIdToFilterId is refilled only by the constructor, so after reset
     * source-0 entries are skipped until initModelIdMap runs again.
     */
    public void reset() {
        disposables.clear();
        listeners.clear();
        lastFilters.clear();
        filters.clear();
        modelIdToFilterId.clear();
    }

    /**
     * Compares only id, name, isVip, isRemoteFilter and remoteId; a change confined to other
     * fields of remoteFilterInfo does not count as different.
     */
    public final boolean isSameFilter(FilterInfo a, FilterInfo b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        if (a.id != b.id) return false;
        if (!equalsNullable(a.name, b.name)) return false;
        if (a.isVip != b.isVip) return false;
        if (a.isRemoteFilter != b.isRemoteFilter) return false;
        return equalsNullable(a.remoteId, b.remoteId);
    }

    public final boolean isUnchanged() {
        // An empty current list always counts as changed; after processFilterList it is never
        // empty because "Original" is always first.
        if (filters.isEmpty()) return false;
        if (filters.size() != lastFilters.size()) return false;
        for (int i = 0; i < filters.size(); i++) {
            if (!isSameFilter(filters.get(i), lastFilters.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final boolean equalsNullable(String s1, String s2) {
        if (s1 == null && s2 == null) return true;
        if (s1 == null || s2 == null) return false;
        return s1.equals(s2);
    }

    public List<FilterInfo> getFilters() {
        return new ArrayList<FilterInfo>(filters);
    }

    public final void fetchRemoteFilters() {
        Logger2.e("loadRemoteFilterList");
        Disposable disposable = dataSource.getRemoteFilters()
                .subscribe(this::processResult, new FilterLoadErrorHandler(this));
        disposables.add(disposable);
    }

    public final void processFilterList(List<RemoteFilterInfo> infoList) {
        if (infoList == null) return;

        List<FilterInfo> result = new ArrayList<>();
        // Id 0 "Original" always comes first, so a list whose entries are all skipped still yields
        // a one-item result.
        FilterInfo original = new FilterInfo(0, "Original");
        result.add(original);

        for (RemoteFilterInfo info : infoList) {
            if (info == null) continue;

            FilterInfo filter = new FilterInfo();
            filter.isVip = info.getVip() == 1;
            filter.remoteFilterInfo = info;
            filter.name = info.getName();
            filter.isRemoteFilter = info.getSource() != 0;
            // Source 0 means a built-in filter looked up by modelId, e.g. "104" gives id 1;
            // modelIds missing from the map are logged and dropped.
            if (info.getSource() == 0) {
                // 本地滤镜：通过 modelId 映射到内置滤镜编号
                String modelId = info.getModelId();
                if (!modelIdToFilterId.containsKey(modelId)) {
                    Logger2.e("无效本地滤镜：modelId==%s, name==%s",info.getModelId(), info.getName());
                    continue;
                }
                Integer filterId = modelIdToFilterId.get(modelId);
                if (filterId == null) continue;
                filter.id = filterId;
            } else {
                // 远程滤镜：以远程 id 的哈希作为编号
                filter.remoteId = info.getId();
                // Remote ids become non-negative ints, e.g. "abc" hashes to 96354 and keeps that
                // id, with the original string kept in remoteId.
                filter.id = Math.abs(info.getId().hashCode());
            }
            result.add(filter);
        }

        filters.clear();
        filters.addAll(result);

        Logger2.e("处理后的滤镜数据：" + result);
        Logger2.e("滤镜列表是否变化：" + !isUnchanged());

        // filters is already replaced, so this compares the new list with the previous one; only a
        // difference updates lastFilters and notifies.
        if (!isUnchanged()) {
            lastFilters.clear();
            lastFilters.addAll(result);
            notifyListeners(result);
        }
    }

    public final Map<String, Integer> modelIdToFilterId = new LinkedHashMap<>();

    // 后台 modelId 到本地滤镜编号的映射
    public final void initModelIdMap() {
        modelIdToFilterId.put("101", 105);
        modelIdToFilterId.put("102", 101);
        modelIdToFilterId.put("103", 104);
        modelIdToFilterId.put("104", 1);
        modelIdToFilterId.put("105", 8);
    }

    public final void processResult(QuinResult<List<RemoteFilterInfo>> result) throws Throwable {
        // Only code 2000 with a non-empty list counts as success; any other code, or null or empty
        // data, switches to the bundled fallback.
        if (result.code == 2000 && result.data != null && !result.data.isEmpty()) {
            Logger2.e("后台滤镜数据：" + result.data);
            processFilterList(result.data);
        } else {
            loadFallbackAsync();
        }
    }

    public final void handleLoadError(Throwable throwable) throws Throwable {
        loadFallbackAsync();
    }

    public final void loadFallbackFilters() throws Throwable {
        try {
            // A null object or one without "data" leaves filters and listeners untouched; parse
            // failures below are only logged.
            JSONObject jsonObject = JsonFileUtils.readAssetJson(AppContext.context, fallbackFileName);
            Logger2.e("getFallbackFilterInfo：jsonObject：" + jsonObject);

            if (jsonObject != null && jsonObject.has(dataKey)) {
                JSONArray jsonArray = jsonObject.getJSONArray(dataKey);
                String dataStr = jsonArray.toString();
                Gson gson = new Gson();
                List<RemoteFilterInfo> fallbackData = gson.fromJson(dataStr, listType);
                Logger2.e("getFallbackFilterInfo：本地兜底滤镜数据：" + fallbackData);
                // Parsing runs on the io thread, but the list is handed to processFilterList on
                // the main thread; the returned Disposable lets reset cancel it.
                disposables.add(AndroidSchedulers.mainThread().scheduleDirect(() -> processFilterList(fallbackData)));
            }
        } catch (Exception e) {
            Logger2.i(e);
        }
    }

    public final void loadFallbackAsync() {
        // The subscription has no callbacks and is tracked only so reset can dispose it.
        Disposable disposable =
            Completable.fromAction(this::loadFallbackFilters)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        disposables.add(disposable);
    }

    public void fetchRemoteFiltersDelayed() {
        // Hands fetchRemoteFilters to TaskScheduler.runThenSchedule under the tag
        // "loadRemoteFilterList" with a 500 millisecond argument.
        TaskScheduler.runThenSchedule("loadRemoteFilterList", this::fetchRemoteFilters, 500L, TimeUnit.MILLISECONDS);
    }

    public final void notifyListeners(List<FilterInfo> filters) {
        if (filters == null) return;
        // Each listener gets the same list instance; adding a listener or calling reset from
        // onFiltersLoaded changes listeners mid-iteration and throws
        // ConcurrentModificationException.
        for (FilterListener listener : listeners) {
            listener.onFiltersLoaded(filters);
        }
    }
}
