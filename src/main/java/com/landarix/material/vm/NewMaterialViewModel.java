/*
 * Holds the state of a material browsing and search screen as LiveData that views observe, and
 * loads it through the material repository. Groups come from loadSubGroups, the main feed pages
 * through loadFirstPage and loadNextPage, which share pageRecords and requestIdMap so each next
 * page is requested with the request id returned by the page before it, while tag, series and
 * search loads post into their own LiveData. loadFirstPage must run before loadNextPage, which
 * does nothing while pageRecords is null. The rest builds and sends analytics events for clicks,
 * marks, favorites, edits and series, and registers A/B test properties for each loaded feed page.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.sensors.model.RcmdABTestData;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceMarkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.callbacks.AnalyticsParams;

import analytics2.Analytics;

import app.rx.lifecycle.LifecycleObservables;

import android.annotation.SuppressLint;

public class NewMaterialViewModel extends BaseViewModel {
    /**
     * These are the values posted to pageModeLive; isListMode and isGridMode compare against them.
     */
    public final static int MODE_GRID = 1;
    public final static int MODE_LIST = 2;

    public final TattooMaterialRepository repository = new TattooMaterialRepository();

    /**
     * Pairs a from-type with the VIP-only flag, posted by setPageState.
     */
    public final MutableLiveData<Pair<Integer, Boolean>> pageStateLive = new MutableLiveData<>();

    public final MutableLiveData<List<NewMaterialGroup>> groupsLive = new MutableLiveData<>();

    public final MutableLiveData<String> titleLive = new MutableLiveData<>();

    public final MutableLiveData<String> subtitleLive = new MutableLiveData<>();

    public final MutableLiveData<List<String>> tagsLive = new MutableLiveData<>();

    public final MutableLiveData<List<NewMaterial>> firstPageLive = new MutableLiveData<>();

    public final MutableLiveData<List<NewMaterial>> morePageLive = new MutableLiveData<>();

    public final MutableLiveData<NewMaterial> selectedLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> flagLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> emptyLive = new MutableLiveData<>();

    public final MutableLiveData<Integer> pageModeLive = new MutableLiveData<>();

    public final MutableLiveData<String> searchLive = new MutableLiveData<>();

    public final MutableLiveData<List<NewMaterial>> materialsLive = new MutableLiveData<>();

    public final MutableLiveData<Pair<Boolean, Boolean>> flagsLive = new MutableLiveData<>();

    public final MutableLiveData<Pair<Boolean, String>> searchResultLive = new MutableLiveData<>();

    public final MutableLiveData<List<NewMaterial>> resultsLive = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();

    public final MutableLiveData<String> keywordLive = new MutableLiveData<>();

    /**
     * Last page returned for the main feed; it drives hasNextPage and supplies the current page
     * number to loadNextPage.
     */
    public PageRecords<List<NewMaterial>> pageRecords;

    /**
     * Maps a page number, as a string, to the request id to send when fetching that page, taken
     * from the response of the page before it.
     */
    public final Map<String, String> requestIdMap = new HashMap<>();

    /**
     * Sent with the group, feed, series, search and tag loads, so it must be set before loading
     * for the filter to apply.
     */
    public boolean vipOnly;
    public String searchKeyword;

    public NewMaterialViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public MutableLiveData<List<NewMaterial>> getResultsLive() {
        return resultsLive;
    }

    public ResourceClickEvent buildClickEvent(String tabName, int position, NewMaterial material, String seriesName) {
        // A null material gives no event.
        if (material == null) {
            return null;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("素材");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        event.setType(0);
        event.setTabName(tabName);
        event.setPosition(position);
        // A null isVip counts as free.
        event.setFree(!Optional.ofNullable(material.isVip).orElse(false));
        event.setAuthor(material.author);
        event.setRecallSource(material.recallSource);
        event.setFrom(material.from);
        event.setRequestId(material.requestId);
        // Labels are copied skipping null entries and set only when at least one remains; unlike
        // trackMark, empty names are kept.
        if (material.labelVosList != null && !material.labelVosList.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            for (MaterialLabelVos labelVos : material.labelVosList) {
                if (labelVos == null) {
                    continue;
                }
                labels.add(labelVos.name);
            }
            if (!labels.isEmpty()) {
                event.setLabels(labels);
            }
        }
        event.setSeriesName(seriesName);
        return event;
    }


    public int indexOfGroup(String groupId) {
        // Linear search by id over the current groups; it returns -1 for an empty id, no loaded
        // groups or no match. Indices count the extra group that loadSubGroups puts at index 0.
        if (!TextUtils.isEmpty(groupId) && groupsLive != null && groupsLive.getValue() != null) {
            for (int i = 0; i < groupsLive.getValue().size(); i++) {
                if (TextUtils.equals(groupId, groupsLive.getValue().get(i).id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<MaterialGroup> filterLongChart(List<MaterialGroup> from) {
        List<MaterialGroup> result = new ArrayList<>();
        for (MaterialGroup group : from) {
            // Only groups whose longChart is exactly 1 are kept, in their original order.
            if (group.longChart == 1) {
                result.add(group);
            }
        }
        return result;
    }

    public void setKeyword(String keyword) {
        keywordLive.setValue(keyword);
    }

    @SuppressLint("CheckResult")
    public void loadCategory(String id) {
        // Fires a favorite check with a fixed first argument and discards both the result and any
        // error, so nothing here changes this model's state.
        repository.checkFavorite("0", id)
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    public void switchToListMode() {
        pageModeLive.postValue(MODE_LIST);
    }

    public boolean hasNextPage() {
        return pageRecords != null && pageRecords.isHasNextPage();
    }

    public void switchToGridMode() {
        pageModeLive.postValue(MODE_GRID);
    }

    public boolean isListMode() {
        // Returns false until a mode has been set. The switch methods use postValue, so a mode
        // just posted may not be visible through getValue yet.
        if (pageModeLive.getValue() == null) {
            return false;
        }
        return (pageModeLive.getValue() == MODE_LIST);
    }

    public boolean isGridMode() {
        if (pageModeLive.getValue() == null) {
            return false;
        }
        return (pageModeLive.getValue() == MODE_GRID);
    }

    public void setVipOnly(boolean vipOnly) {
        this.vipOnly = vipOnly;
    }

    public boolean isVipOnly() {
        return vipOnly;
    }

    public void loadSubGroups(LifecycleOwner owner, String groupId) {
        // Fetches groups and is bound to the owner until it is destroyed. A failure sets the
        // groups to null.
        compositeDisposable.add(repository.fetchMaterialGroups(vipOnly)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(records -> {
                    // A group built from groupId is inserted at the front of the fetched list.
                    records.add(0, new NewMaterialGroup("", groupId, ""));
                    // Posting only when the list differs by equals means an unchanged reload does
                    // not notify observers again.
                    if (!records.equals(groupsLive.getValue())) {
                        groupsLive.postValue(records);
                    }
                }, error -> groupsLive.setValue(null)));
    }

    public MutableLiveData<List<NewMaterial>> getMaterialsLive() {
        return materialsLive;
    }

    public MutableLiveData<String> getSearchLive() {
        return searchLive;
    }

    public MutableLiveData<List<NewMaterial>> getFirstPageLive() {
        return firstPageLive;
    }

    public MutableLiveData<List<NewMaterial>> getMorePageLive() {
        return morePageLive;
    }

    public MutableLiveData<Pair<Integer, Boolean>> getPageStateLive() {
        return pageStateLive;
    }

    public MutableLiveData<Pair<Boolean, String>> getSearchResultLive() {
        return searchResultLive;
    }

    public MutableLiveData<Pair<Boolean, Boolean>> getFlagsLive() {
        return flagsLive;
    }

    public void loadFirstPage(LifecycleOwner lifecycleOwner) {
        // Requests page 1 with 10 items and no request id. The response resets pageRecords, and
        // its request id is stored under key 2 for loadNextPage. A null response posts null
        // materials and leaves pageRecords null, which stops paging.
        repository.loadMaterialPage(lifecycleOwner, vipOnly, 1, 10, null, records -> {
            // Cleared first so request ids from an earlier feed do not carry over into the new
            // paging.
            requestIdMap.clear();
            pageRecords = records;
            if (records != null) {
                materialsLive.postValue(records.records);
                //保存第二页请求使用的requestId
                requestIdMap.put(String.valueOf(2), records.requestId);
            } else {
                materialsLive.postValue(null);
            }
            //上报A/B test
            if (records != null) {
                registerAbTest(records);
            }
        });
    }

    public void loadMaterialResults(LifecycleOwner lifecycleOwner, String label) {
        // Asks for page 1 with Integer.MAX_VALUE as the size, so everything for the label comes in
        // one request, and posts it as is.
        repository.loadMaterialsByGroup(lifecycleOwner, label, 1, Integer.MAX_VALUE, result -> resultsLive.postValue(result));
    }

    public void loadSearchResults(LifecycleOwner lifecycleOwner, String search, String from, String requestId) {
        // Only sends a report for the search with its source and request id, bound until the owner
        // is destroyed; its result and errors are discarded.
        repository.reportBuriedPoint(search, from, requestId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    public void loadNextPage(LifecycleOwner lifecycleOwner) {
        // Nothing is requested before a first page has loaded or after the last page.
        if (pageRecords == null || !pageRecords.isHasNextPage()) {
            //拉取完毕
            return;
        }
        // Requests the page after the last one, using the request id stored for it. After the
        // first page (current 1, map {2: id}) it asks for page 2 with that id, then stores the new
        // id under 3.
        int current = pageRecords.current + 1;
        String requestId = requestIdMap.get(String.valueOf(current));
        repository.loadMaterialPage(lifecycleOwner, vipOnly, current, 10, requestId, records -> {
            List<NewMaterial> res = materialsLive.getValue();
            if (records != null) {
                if (res != null) {
                    // New records are appended in place to the list already held by materialsLive,
                    // and that same instance is posted again. If that list is null, the new
                    // records are not shown but pageRecords still advances. A null response
                    // reposts the old list and keeps pageRecords.
                    res.addAll(records.records);
                }
                pageRecords = records;
                //保存下一页请求使用的requestId
                requestIdMap.put(String.valueOf(current + 1), records.requestId);
            }
            materialsLive.postValue(res);
            if (records != null) {
                registerAbTest(records);
            }
        });
    }

    public void loadSeriesPage(LifecycleOwner owner, String keyword) {
        // Same call as loadSearchPage but with the repository's series id constant instead of the
        // group id; both post into searchResultLive.
        repository.loadFavoriteState(owner, vipOnly, TattooMaterialRepository.serialId, keyword,
                result -> searchResultLive.postValue(result));
    }

    public void loadTagResults(LifecycleOwner lifecycleOwner, String tag) {
        // Loads every item for a tag in one page.
        repository.loadSeriesDetail(lifecycleOwner, vipOnly, tag, 1, Integer.MAX_VALUE, result -> {
            // A null result or null page clears the results and title and turns loading off,
            // leaving the subtitle untouched.
            if (result == null || result.first == null) {
                resultsLive.postValue(null);
                loadingLive.postValue(false);
                titleLive.postValue(null);
                return;
            } else {
                // Records default to an empty list and loading defaults to false. Title and
                // subtitle come from the nested pair: an empty string when result.second is null,
                // and null when its inner pair is null.
                resultsLive.postValue(result.first.records == null ? new ArrayList<>() : result.first.records);
                loadingLive.postValue(result.second == null || result.second.second == null ? false : result.second.second);
                titleLive.postValue(result.second == null ? "" : result.second.first == null ? null : result.second.first.first);
                subtitleLive.postValue(result.second == null ? "" : result.second.first == null ? null : result.second.first.second);
            }
        });
    }

    public void loadSearchPage(LifecycleOwner owner, String keyword) {
        repository.loadFavoriteState(owner, vipOnly, TattooMaterialRepository.groupId, keyword,
                result -> searchResultLive.postValue(result));
    }

    public List<NewMaterialSubGroup> findSubGroups(String groupId) {
        // Returns the matching group's sub-group list, or null when the group or its sub-group
        // records are missing.
        NewMaterialGroup parent = findGroup(groupId);
        if (parent != null && parent.subGroupRecords != null) {
            return parent.subGroupRecords.subGroupArrayList;
        } else {
            return null;
        }
    }

    private void registerAbTest(PageRecords<List<NewMaterial>> pageRecords) {
        //上报AB test result
        if (pageRecords == null) {
            return;
        }
        // Registers the page's A/B strategy id, name and group as analytics super properties.
        // Exceptions are swallowed so they do not reach the page-load callback.
        try {
            RcmdABTestData testData = new RcmdABTestData(
                    pageRecords.abStrategyId,
                    pageRecords.abStrategyName,
                    pageRecords.abGroupName);
            DataTrackManager.registerSuperProperties(RcmdABTestData.getProperties(testData));
        } catch (Exception e) {
        }
    }

    public List<NewMaterialGroup> getGroups() {
        return groupsLive.getValue();
    }

    public MutableLiveData<Boolean> getFlagLive() {
        return flagLive;
    }

    public MutableLiveData<List<NewMaterialGroup>> getGroupsLive() {
        return groupsLive;
    }

    public MutableLiveData<Boolean> getEmptyLive() {
        return emptyLive;
    }

    public MutableLiveData<Integer> getPageModeLive() {
        return pageModeLive;
    }

    public MutableLiveData<NewMaterial> getSelectedLive() {
        return selectedLive;
    }

    public MutableLiveData<List<String>> getTagsLive() {
        return tagsLive;
    }

    public void setPageState(int fromType, boolean vipOnly) {
        // Uses postValue, so observers see the pair on a later dispatch rather than immediately.
        pageStateLive.postValue(new Pair<>(fromType, vipOnly));
    }

    public void setEmptyState(boolean empty) {
        emptyLive.postValue(empty);
    }

    public void setFirstPage(List<NewMaterial> result) {
        firstPageLive.postValue(result);
    }

    public void setMorePage(List<NewMaterial> result) {
        morePageLive.postValue(result);
    }

    public void setTags(List<String> result) {
        // Ignores null or empty lists, so the tags already shown remain.
        if (result == null || result.isEmpty()) {
            return;
        }
        tagsLive.postValue(result);
    }

    public MutableLiveData<String> getKeywordLive() {
        return keywordLive;
    }

    public MutableLiveData<String> getTitleLive() {
        return titleLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public MutableLiveData<String> getSubtitleLive() {
        return subtitleLive;
    }

    //===================================基本实现=============================

    public NewMaterialGroup findGroup(String tabId) {
        // Returns the first group whose id equals tabId, or null when groups are not loaded or
        // none matches.
        return groupsLive.getValue() != null ?
                groupsLive.getValue().stream().filter(group -> group.id.equals(tabId)).findFirst().orElse(null) : null;
    }

    public void trackClick(int position, NewMaterial material, String seriesName, String keyword, String source) {
        // Builds the click event under the fixed search tab name, adds the keyword and entrance,
        // and sends it; nothing is sent for a null material.
        ResourceClickEvent event = buildClickEvent("搜索", position, material, seriesName);
        if (event != null) {
            event.setKeyword(keyword);
            event.setEntrance(source);
            ResourceClickEvent.trackEvent(event);
        }
    }

    public void trackFavorite(String tabName, String materialId) {
        HashMap<String, String> params = new HashMap<>();
        // Each tracker here fills the common params with the fixed keys, a source tag and the tab
        // name. It then adds the material id (the series name for trackSeries) and reports a fixed
        // event name.
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language",
                "source_favorite", tabName);
        params.put("singlename", materialId);
        Analytics.reportEventWithParams("ac_material_search_favorite", params);
    }

    public void trackEdit(String tabName, String materialId) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language",
                "source_edit", tabName);
        params.put("singlename", materialId);
        Analytics.reportEventWithParams("ac_material_trending_edit", params);
    }

    public void trackSeries(String tabName, String tagName) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language",
                "source_series", tabName);
        params.put("seriesname", tagName);
        Analytics.reportEventWithParams("ac_material_series", params);
    }

    public void trackSingle(String tabName, String materialId) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language",
                "source_single", tabName);
        params.put("singlename", materialId);
        Analytics.reportEventWithParams("ac_material_single", params);
    }

    public void trackMark(String tabName, String seriesName, NewMaterial material) {
        if (material == null) {
            return;
        }
        ResourceMarkEvent event = new ResourceMarkEvent();
        event.setResourceType("素材");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        event.setFree(!Optional.ofNullable(material.isVip).orElse(false));
        event.setAuthor(material.author);
        event.setTabName(tabName);
        event.setSeriesName(seriesName);
        // Unlike buildClickEvent, the from value comes from the last loaded page rather than the
        // material.
        event.setFrom(pageRecords != null ? pageRecords.from : null);
        event.setRecallSource(material.recallSource);
        // Labels with null or empty names are skipped. The list is set even when every entry was
        // skipped, but stays unset when the material has no labels.
        if (material.labelVosList != null && !material.labelVosList.isEmpty()) {
            ArrayList<String> labelList = new ArrayList<>();
            for (MaterialLabelVos labelVos : material.labelVosList) {
                if (labelVos == null || TextUtils.isEmpty(labelVos.name)) {
                    continue;
                }
                labelList.add(labelVos.name);
            }
            event.setLabelList(labelList);
        }
        ResourceMarkEvent.trackEvent(event);
    }
}
