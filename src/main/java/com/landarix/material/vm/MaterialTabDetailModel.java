/*
 * Pages through the sub-groups of one material tab. loadPage fetches the page at currentPage and
 * stores the returned records, loadNextPage asks for records.current + 1, and both append to the
 * same subGroups list. After each success the page number and the no-more flag are written to the
 * SavedStateHandle, and setTabId reads them back when subGroups already holds data. loadNextPage
 * needs a prior successful loadPage, since it reads records. Favorite-state lookups post into
 * resultLiveData, and the rest builds click events and analytics for materials.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;
import app.callbacks.AnalyticsParams;
import analytics2.Analytics;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.model.entity.NewMaterialSubGroupRecords;
import com.landarix.sensors.model.ResourceClickEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class MaterialTabDetailModel extends BaseViewModel {
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";

    /**
     * Items requested per page by both loadPage and loadNextPage.
     */
    public static final int PAGE_SIZE = 10;

    public final TattooMaterialRepository repository;

    public final MutableLiveData<NewMaterial> materialLiveData;

    /**
     * Paging metadata of the loaded records. It stays null until loadPage succeeds, and while null
     * isLastPage returns true and loadNextPage fails.
     */
    public NewMaterialSubGroupRecords records;
    public final List<NewMaterialSubGroup> subGroups;

    public final MutableLiveData<Pair<Boolean, String>> resultLiveData;

    public boolean vipFilter;
    public String tabId;
    public int currentPage;
    public boolean noMorePages;

    public MaterialTabDetailModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new TattooMaterialRepository();

        materialLiveData = new MutableLiveData<>();
        subGroups = new ArrayList<>();
        resultLiveData = new MutableLiveData<>();
    }

    /**
     * @param tabId 非存储数据
     */
    public void setTabId(String tabId) {
        this.tabId = tabId;

        // Saved paging state is applied only when subGroups already holds items. With an empty
        // list, currentPage and noMorePages keep their current values.
        if (!getSubGroups().isEmpty()) {
            Integer savedPage = (Integer) savedStateHandle.get(PAGE_NUM_KEY);
            // A missing saved value defaults to page 0, and a missing flag defaults to more pages
            // being available.
            currentPage = Optional.ofNullable(savedPage).orElse(0);

            Boolean savedNoMore = (Boolean) savedStateHandle.get(NO_MORE_KEY);
            noMorePages = Optional.ofNullable(savedNoMore).orElse(false);
        }
    }

    public void setVipFilter(boolean vipFilter) {
        this.vipFilter = vipFilter;
    }

    public boolean isLastPage() {
        if (records != null) {
            return !records.isHasNextPage();
        } else {
            return true;
        }
    }

    public void loadPage(LifecycleOwner owner, boolean loadMore, Consumer<Boolean> callback) {
        boolean skip = false;
        // Skips the request but still reports success in two cases: a load-more after a page
        // number is set, or a last response that said no more pages remain. For example, loadMore
        // with currentPage 2 returns true without fetching.
        if (loadMore && currentPage > 0) {
            skip = true;
        } else if (noMorePages) {
            skip = true;
        }
        if (skip) {
            callback.accept(true);
            return;
        }

        Disposable disposable = repository.fetchSubGroupRecords(vipFilter, tabId, currentPage, PAGE_SIZE)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    // A null result or null data counts as failure, and so does any error.
                    if (result != null && result.data != null) {
                        records = result.data;
                        // Items are appended without clearing, so subGroups keeps everything
                        // earlier loads added.
                        subGroups.addAll(result.data.subGroupArrayList);
                        // currentPage takes the page number the server returns, not the one
                        // requested.
                        currentPage = result.data.current;
                        noMorePages = !result.hasNextPage;

                        savedStateHandle.set(PAGE_NUM_KEY, records.current);
                        savedStateHandle.set(NO_MORE_KEY, noMorePages);

                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, exc -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    public void loadNextPage(LifecycleOwner owner, Consumer<Boolean> callback) {
        // Without records from a first load there is no page number to continue from, so the
        // callback gets false at once.
        if (records == null) {
            callback.accept(false);
            return;
        }

        Disposable disposable = repository.fetchSubGroupRecords(vipFilter, tabId, records.current + 1, PAGE_SIZE)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    if (result != null && result.data != null) {
                        // Only the paging fields of the existing records object are updated, so it
                        // stays the same object across pages. noMorePages comes from the outer
                        // result's hasNextPage.
                        records.pages = result.data.pages;
                        records.size = result.data.size;
                        records.current = result.data.current;
                        records.searchCount = result.data.searchCount;
                        subGroups.addAll(result.data.subGroupArrayList);
                        noMorePages = !result.hasNextPage;

                        savedStateHandle.set(PAGE_NUM_KEY, records.current);
                        savedStateHandle.set(NO_MORE_KEY, noMorePages);

                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, exc -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    public void toggleCollect(LifecycleOwner owner, String materialId) {
        // postValue lets the repository deliver from any thread, and observers of resultLiveData
        // see the latest pair.
        io.reactivex.rxjava3.functions.Consumer<Pair<Boolean, String>> cb = value -> resultLiveData.postValue(value);
        repository.loadFavoriteState(owner, vipFilter, TattooMaterialRepository.groupId, materialId, cb);
    }

    /**
     * Returns null for a null material; otherwise the caller is left to report the event. Labels
     * skip null entries but keep null or empty names, and the label list is set only if at least
     * one entry remained.
     */
    public ResourceClickEvent buildClickEvent(String tabName, int position, NewMaterial material, String seriesName) {
        if (material == null) {
            return null;
        }
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("素材");
        String materialId = material.id;
        event.setResourceId(materialId);
        String name = material.name;
        event.setResourceName(name);
        event.setType(0);
        event.setTabName(tabName);
        event.setPosition(position);
        boolean isFree = !Optional.ofNullable(material.isVip).orElse(false);
        event.setFree(isFree);
        String author = material.author;
        event.setAuthor(author);
        event.setRecallSource(material.recallSource);
        event.setFrom(material.from);
        event.setRequestId(material.requestId);
        List<MaterialLabelVos> labelVosList = material.labelVosList;
        if (labelVosList != null && !labelVosList.isEmpty()) {
            List<String> labels = new ArrayList<>();
            for (MaterialLabelVos label : labelVosList) {
                if (label == null) {
                    continue;
                }
                labels.add(label.name);
            }
            if (!labels.isEmpty()) {
                event.setLabels(labels);
            }
        }
        event.setSeriesName(seriesName);
        return event;
    }

    public MutableLiveData<NewMaterial> getMaterialLiveData() {
        return materialLiveData;
    }

    public List<NewMaterialSubGroup> getSubGroups() {
        return subGroups;
    }

    public NewMaterialSubGroup findSubGroup(String groupId) {
        List<NewMaterialSubGroup> groups = getSubGroups();
        if (groups != null) {
            for (NewMaterialSubGroup group : groups) {
                // TextUtils.equals treats two nulls as equal, so a null groupId matches the first
                // group whose id is null.
                if (TextUtils.equals(group.id, groupId)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * Reports a single-material event with the shared analytics parameters, the source under
     * source_single and the name under singlename.
     */
    public void trackSingle(String source, String name) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "source_single", source);
        map.put("singlename", name);
        Analytics.reportEventWithParams("ac_material_single", map);
    }

}
