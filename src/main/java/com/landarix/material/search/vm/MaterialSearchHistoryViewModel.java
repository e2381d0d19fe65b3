/*
 * Backs a material search screen. It keeps the search history as a JSON string list, runs keyword
 * searches and next-page loads through the repository, collects hot search words, and sends
 * exposure and search-result tracking events. Results, history and hot words reach the UI only
 * through LiveData values set with postValue. Call initRepository before searchKeyword,
 * loadNextPage or loadHotSearches, because each of them calls searchRepository. Paging state lives
 * in pageRecords: searchKeyword replaces it and loadNextPage appends to it.
 */
package com.landarix.material.search.vm;

import app.tattoo.material.TattooMaterialRepository;

import material2.MaterialStore;

import logging.Logger2;

import io.reactivex.rxjava3.core.Maybe;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.HotSearch;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.SearchMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.sensors.model.ReturnSearchResultsEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MaterialSearchHistoryViewModel extends BaseViewModel {

    /**
     * Used for both directions of the history JSON: parsing in loadSearchHistory and writing in
     * saveSearchHistory.
     */
    public final Gson gson = new Gson();
    public final MutableLiveData<List<String>> searchHistory = new MutableLiveData<>();

    public TattooMaterialRepository searchRepository;

    public final MutableLiveData<List<SearchMaterial>> searchResults = new MutableLiveData<>();

    /**
     * Set by searchKeyword on the caller's thread and read by getLoadTimeSeconds on an io thread
     * inside reportSearchResults.
     */
    public volatile long searchStartTime;

    /**
     * Holds the latest page-1 result and has later pages merged into it. Exposure events also take
     * their from and requestId values from it.
     */
    public PageRecords<List<SearchMaterial>> pageRecords;

    public String currentKeyword;
    /**
     * Snapshot of currentKeyword taken when a next-page request starts. The callback compares it
     * with currentKeyword to detect a search that started in the meantime.
     */
    public String requestedKeyword;
    public boolean useCache;

    public MaterialSearchHistoryViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * 加载本地搜索历史记录
     *
     * @return List<String>
     */
    public List<String> loadSearchHistory() {
        // Reads the "materialSearchHistory" key from the "Material" preferences, with "" as the
        // default. An empty or missing value gives a new empty mutable list.
        String json = SpUtils.getString("Material", "materialSearchHistory", "");
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * 获取搜索历史
     */
    public MutableLiveData<List<String>> getSearchHistory() {
        return searchHistory;
    }

    /**
     * 重新加载本地搜索历史并通知界面
     */
    public void refreshSearchHistory() {
        List<String> history = loadSearchHistory();
        searchHistory.postValue(history);
    }

    /**
     * 是否还有更多页数据
     */
    public boolean hasMorePages() {
        // Uses the page counters directly: with current 2 and pages 3 it returns true. A null
        // pageRecords means no search result has arrived yet.
        return pageRecords != null && pageRecords.current < pageRecords.pages;
    }

    /**
     * 保存搜索历史到本地
     */
    public void saveSearchHistory(List<String> history) {
        // 将历史记录转换为JSON字符串并保存
        String json = gson.toJson(history);
        // Writes the JSON through MaterialStore under the same key name that loadSearchHistory
        // reads.
        MaterialStore.put("materialSearchHistory", json);
    }

    /**
     * 获取搜索结果
     */
    public MutableLiveData<List<SearchMaterial>> getSearchResults() {
        return searchResults;
    }

    /**
     * 资源类型："素材"
     */
    public static final String ME_MATERIAL = "素材";

    /**
     * 搜索列表-素材上报
     *
     * @param view       曝光的视图
     * @param data       当前素材实体
     * @param count      第几个素材
     * @param seriesName 系列名称
     * @param keyword    搜索关键字
     * @param entrance   入口标识符
     */
    public void trackMaterialExposure(View view, NewMaterial data, int count, String seriesName, String keyword, String entrance) {
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType(ME_MATERIAL);
        event.setResourceId(data.id);
        event.setResourceName(data.name);
        // count is zero-based, so the first item is reported as position 1.
        event.setPosition(count + 1);
        event.setType(0);
        // A null isVip counts as not VIP, so the item is reported as free.
        event.setFree(!Optional.ofNullable(data.isVip).orElse(false));
        event.setAuthor(data.author);
        event.setRecallSource(data.recallSource);
        if (null != pageRecords) {
            event.setFrom(pageRecords.from);
            event.setRequestId(pageRecords.requestId);
        }
        // labelVosList must not be null here. Null label entries are skipped, and labels are set
        // only when at least one name was collected.
        if (!data.labelVosList.isEmpty()) {
            List<String> labelNameList = new ArrayList<>();
            for (MaterialLabelVos labelVosBean : data.labelVosList) {
                if (labelVosBean == null) {
                    continue;
                }
                labelNameList.add(labelVosBean.name);
            }
            if (!labelNameList.isEmpty()) {
                event.setLabels(labelNameList);
            }
        }
        event.setSeriesName(seriesName);
        event.setKeyword(keyword);
        event.setEntrance(entrance);
        // The item index, as a string, is the last argument passed with the view.
        SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(event), String.valueOf(count));
    }

    /**
     * 初始化搜索repo
     */
    public void initRepository() {
        searchRepository = new TattooMaterialRepository();
    }

    /**
     * 搜索结果埋点上报
     */
    public void reportSearchResults() {
        // The callable runs on the io scheduler. Any exception is logged and gives null, and a
        // null return ends the Maybe empty without an error.
        Maybe.fromCallable(() -> {
            try {
                List<SearchMaterial> searchMaterials = Optional.ofNullable(searchResults.getValue()).orElse(Collections.emptyList());
                // Series ids are the non-empty ids of the top-level results. Single ids are the
                // non-empty ids of the materials nested in each result's materialList. Results
                // whose materialList is null are skipped.
                List<String> seriesList = searchMaterials.stream().filter(MaterialSearchHistoryViewModel::hasMaterialId).map(MaterialSearchHistoryViewModel::getMaterialId).collect(Collectors.toList());
                List<String> singleIdList = searchMaterials.stream()
                        .filter(MaterialSearchHistoryViewModel::hasMaterialList)
                        .flatMap(MaterialSearchHistoryViewModel::getMaterialListStream)
                        .filter(MaterialSearchHistoryViewModel::hasNewMaterialId)
                        .map(MaterialSearchHistoryViewModel::getNewMaterialId).collect(Collectors.toList());
                int singleNumber = singleIdList.size();
                int seriesNumber = seriesList.size();
                ReturnSearchResultsEvent event = new ReturnSearchResultsEvent();
                event.setLoadTime(getLoadTimeSeconds());
                event.setSingleNumber(singleNumber);
                event.setSeriesNumber(seriesNumber);
                event.setSeriesList(seriesList);
                event.setSingleList(singleIdList);
                ReturnSearchResultsEvent.trackEvent(event);
                return event;
            } catch (Exception e) {
                Logger2.i(e);
            }
            return null;
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * 加载下一页素材
     *
     * @param lifecycleOwner 生命周期管理器
     */
    public void loadNextPage(LifecycleOwner lifecycleOwner) {
        // Does nothing until a first search has succeeded or when the last page has been reached.
        if (pageRecords == null || !pageRecords.isHasNextPage()) {
            return;
        }
        requestedKeyword = currentKeyword;
        // Requests page current + 1 with 30 items per page, using the current cache flag.
        searchRepository.loadSearchResults(lifecycleOwner, useCache, currentKeyword, pageRecords.current + 1, 30, result -> {
            if (null != result) {
                // 仅在关键字未变化时合并结果
                if (TextUtils.equals(requestedKeyword, currentKeyword)) {
                    // 更新分页信息
                    pageRecords.total = result.total;
                    pageRecords.size = result.size;
                    pageRecords.current = result.current;
                    pageRecords.pages = result.pages;
                    // 追加本页数据
                    pageRecords.records.addAll(result.records);
                    // 通知界面刷新
                    searchResults.postValue(pageRecords.records);
                }
            } else {
                // A failed page reposts the records already held, so observers still receive a
                // value.
                searchResults.postValue(pageRecords.records);
            }
        });
    }

    /**
     * 搜索关键字
     *
     * @param lifecycleOwner 生命周期管理器
     * @param keyword        关键字
     */
    public void searchKeyword(LifecycleOwner lifecycleOwner, String keyword) {
        // Marks the start time that getLoadTimeSeconds uses to compute the load time.
        searchStartTime = System.currentTimeMillis();
        this.currentKeyword = keyword;
        // Always requests page 1 with 30 items. A null result posts null and leaves the previous
        // pageRecords as it is.
        searchRepository.loadSearchResults(lifecycleOwner, useCache, keyword, 1, 30, result -> {
            if (null != result) {
                pageRecords = result;
                searchResults.postValue(result.records);
            } else {
                searchResults.postValue(null);
            }
        });
    }

    /**
     * 选择是否使用缓存
     *
     * @param useCache true：使用缓存
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * 添加搜索历史记录
     */
    public void addSearchHistory(String query) {
        if (!TextUtils.isEmpty(query)) {
            // Works on the stored list rather than the LiveData value, so the result always starts
            // from the saved history.
            List<String> searchHistory = loadSearchHistory();
            // 先删除该条历史
            searchHistory.remove(query);
            // 再将其添加到最前面
            searchHistory.add(0, query);
            // 记录历史数量最大为10，超出的数据需要删除
            if (searchHistory.size() > 10) {
                // Only one item can exceed the limit per call. Example: with 10 saved entries and
                // a new query, the list grows to 11 and the oldest entry at the end is dropped.
                searchHistory.remove(searchHistory.size() - 1);
            }
            this.searchHistory.postValue(searchHistory);
            saveSearchHistory(searchHistory);
        }
    }

    /**
     * 清除搜索历史记录
     */
    public void clearSearchHistory() {
        List<String> searchHistory = new ArrayList<>();
        saveSearchHistory(searchHistory);
        this.searchHistory.postValue(searchHistory);
    }

    /**
     * 删除搜索历史记录
     */
    public void removeSearchHistory(int position) {
        List<String> searchHistory = loadSearchHistory();
        // The position indexes the freshly loaded stored list. Out-of-range positions are ignored,
        // and in that case nothing is posted or saved.
        if (position >= 0 && position < searchHistory.size()) {
            searchHistory.remove(position);
            this.searchHistory.postValue(searchHistory);
            saveSearchHistory(searchHistory);
        }
    }

    public static boolean hasMaterialId(SearchMaterial searchMaterial) {
        return !TextUtils.isEmpty(searchMaterial.id);
    }

    public static String getMaterialId(SearchMaterial searchMaterial) {
        return searchMaterial.id;
    }

    public static boolean hasMaterialList(SearchMaterial searchMaterial) {
        return searchMaterial.materialList != null;
    }

    public static Stream<NewMaterial> getMaterialListStream(SearchMaterial searchMaterial) {
        return searchMaterial.materialList.stream();
    }

    public static boolean hasNewMaterialId(NewMaterial newMaterial) {
        return !TextUtils.isEmpty(newMaterial.id);
    }

    public static String getNewMaterialId(NewMaterial newMaterial) {
        return newMaterial.id;
    }

    /**
     * Returns the seconds since searchStartTime rounded to three decimals. Example: 1234 ms gives
     * 1.234f, formatted as "1.234" and parsed to 1.234. Locale.ROOT keeps '.' as the decimal
     * separator so that parseDouble accepts the text. Negative differences are clamped to 0, and
     * any exception also returns 0.
     */
    public final Double getLoadTimeSeconds() {
        try {
            long now = System.currentTimeMillis();
            long diff = Math.max(0, now - searchStartTime);
            float seconds = diff / 1000.0f;
            return Double.parseDouble(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(seconds));
        } catch (Exception e) {
            return 0d;
        }
    }

    public final MutableLiveData<List<HotSearch>> hotSearches = new MutableLiveData<>();

    /**
     * 获取搜索热词
     */
    public MutableLiveData<List<HotSearch>> getHotSearches() {
        return hotSearches;
    }

    /**
     * 加载搜索热词
     */
    public void loadHotSearches(LifecycleOwner lifecycleOwner) {
        // The repository callback's value is posted as is, so observers may receive whatever it
        // passes, including null.
        searchRepository.loadHotSearches(lifecycleOwner, hotSearches::postValue);
    }

}
