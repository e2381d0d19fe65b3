/*
 * Holds the state behind a single-material preview: the list being paged through, the search
 * keyword, the selected index and a VIP flag. The index is restored from the SavedStateHandle
 * under POSITION_KEY when a value is present. init must run before getSelectedMaterial, which
 * indexes materials by position. Network work goes through one TattooMaterialRepository, and
 * detail-text loads are bound to the caller's lifecycle and kept in compositeDisposable. The
 * remaining methods build analytics payloads from a NewMaterial and report them, or map a numeric
 * type to a fixed title string.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository;

import callbacks.ResultConsumer;

import errors.TextErrorConsumer;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.feedback2.IgnoreErrorConsumer;
import app.login.CreditHelper;
import app.rx.lifecycle.LifecycleObservables;
import app.callbacks.AnalyticsParams;
import analytics2.Analytics;

import converters.ListConverter;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.ResourceMarkEvent;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class MaterialPreviewViewModel extends BaseViewModel {
    public static final String POSITION_KEY = "position";

    public final String logTag = "MaterialPreviewViewModel===";

    public final TattooMaterialRepository repository;

    /**
     * Assigned straight from the init argument and handed back by getMaterials, so a change the
     * caller makes to that list shows up here.
     */
    public List<NewMaterial> materials;
    public String keyword;
    /**
     * Index into materials that nothing here clamps, so callers of setPosition must keep it within
     * 0..size-1. setPosition only updates the field and does not write POSITION_KEY.
     */
    public int position;
    public boolean vipEnabled;

    public MaterialPreviewViewModel(SavedStateHandle savedState) {
        super(savedState);
        repository = new TattooMaterialRepository();
    }

    public void init(String keyword, List<NewMaterial> materials, int position) {
        this.keyword = keyword;
        this.materials = materials;

        // A restored position takes precedence over the one passed in
        Integer savedPosition = (Integer) savedStateHandle.get(POSITION_KEY);
        if (savedPosition != null) {
            this.position = savedPosition;
        } else {
            this.position = position;
        }
    }

    public NewMaterial getSelectedMaterial() {
        // Returns null when there is nothing to show. Otherwise position must be in range, because
        // List.get throws for an out-of-range index.
        if (materials == null || materials.isEmpty()) {
            return null;
        }
        return materials.get(position);
    }

    public void setVipEnabled(boolean enabled) {
        this.vipEnabled = enabled;
    }

    public List<NewMaterial> getMaterials() {
        return materials;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void loadDetailText(LifecycleOwner lifecycleOwner, String filePath, String fileUrl, Consumer<String> callback) {
        // The upload's string result and any error both reach the same callback, the error through
        // TextErrorConsumer. The Single ends when the owner is destroyed, and its disposable is
        // kept in compositeDisposable.
        Disposable disposable = repository.uploadMaterialFile(filePath, fileUrl)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(callback::accept, new TextErrorConsumer(callback));
        compositeDisposable.add(disposable);
    }

    @SuppressLint("CheckResult")
    public void addFavorite(String groupId, String materialId) {
        // Runs fire-and-forget: the result goes to a ResultConsumer, IgnoreErrorConsumer swallows
        // errors, and the subscription is not kept in compositeDisposable.
        repository.checkFavorite(groupId, materialId)
                .subscribe(new ResultConsumer(), new IgnoreErrorConsumer(0));
    }

    public void requestPermission(LifecycleOwner owner, String materialId, Consumer<Pair<Boolean, String>> callback) {
        // Adapts the androidx Consumer to the RxJava Consumer the repository expects. vipEnabled
        // and the repository's static groupId select which state is looked up.
        io.reactivex.rxjava3.functions.Consumer<Pair<Boolean, String>> cb = result -> callback.accept(result);
        repository.loadFavoriteState(owner, vipEnabled, TattooMaterialRepository.groupId, materialId, cb);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Each track method fills the common analytics parameters with an event-specific source key,
     * adds the material or series name, and reports under a fixed event name.
     */
    public void trackFavoriteSearch(String source, String name) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "source_favorite", source);
        map.put("singlename", name);
        Analytics.reportEventWithParams("ac_material_search_favorite", map);
    }

    public void trackTrendingEdit(String source, String name) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "source_edit", source);
        map.put("singlename", name);
        Analytics.reportEventWithParams("ac_material_trending_edit", map);
    }

    public void trackSeriesView(String source, String name) {
        HashMap<String, String> map = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(map, "Machine", "Language", "source_series", source);
        map.put("seriesname", name);
        Analytics.reportEventWithParams("ac_material_series", map);
    }

    public boolean needsVipUnlock(NewMaterial material) {
        if (material == null) {
            return false;
        } else {
            // A null isVip counts as free, so the result is true only when isVip is TRUE and the
            // user holds no membership. For example, isVip null gives false whatever the
            // membership.
            return Optional.ofNullable(material.isVip).orElse(false) && !CreditHelper.hasAnyMembership();
        }
    }

    public void trackResourceMark(String resourceType, String tabName, String seriesName, NewMaterial material, String from, String requestId) {
        if (material == null) {
            return;
        }
        ResourceMarkEvent event = new ResourceMarkEvent();
        event.setResourceType(resourceType);
        String materialId = material.id;
        event.setResourceId(materialId);
        String name = material.name;
        event.setResourceName(name);
        // isFree is the inverse of isVip, with null treated as not VIP, matching needsVipUnlock.
        boolean isFree = !Optional.ofNullable(material.isVip).orElse(false);
        event.setFree(isFree);
        String author = material.author;
        event.setAuthor(author);
        event.setTabName(tabName);
        event.setSeriesName(seriesName);
        event.setRecallSource(material.recallSource);
        event.setFrom(from);
        event.setRequestId(requestId);
        ArrayList<MaterialLabelVos> labelVosList = material.labelVosList;
        // Entries that are null or have an empty name are dropped. The label list is set only when
        // the material has labels at all, so it can be empty if every entry was dropped.
        if (labelVosList != null && !labelVosList.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            for (MaterialLabelVos label : labelVosList) {
                if (label == null) {
                    continue;
                }
                String labelName = label.name;
                if (TextUtils.isEmpty(labelName)) {
                    continue;
                }
                labels.add(labelName);
            }
            event.setLabelList(labels);
        }
        event.trackEvent(event);
    }

    public void trackDownloadResult(String funcType, String resourceType, String idList, boolean isMail, String from, String recallSource, String requestId, String tagResourceList) {
        // resourceType and idList arrive as single strings and ListConverter turns them into
        // lists. isMail is reported as the success flag.
        ArrayList<String> resourceTypeList = ListConverter.toList(resourceType);
        ArrayList<String> resourceIds = ListConverter.toList(idList);
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType(funcType);
        event.setSuccess(isMail);
        event.setResourceTypes(resourceTypeList);
        event.setResourceIds(resourceIds);
        event.setFrom(from);
        event.setTagResourceList(tagResourceList);
        event.setRecallSource(recallSource);
        event.setRequestId(requestId);
        event.trackEvent(event);
    }

    public String getTitleByType(int type) {
        // Returns null for any type other than 12, 13 or 33.
        String res = null;
        switch (type) {
            case 12:
                res = "单素材详情打印VIP素材";
                break;
            case 13:
                res = "单素材详情下载VIP素材";
                break;
            case 33:
                res = "单素材详情底部横幅";
                break;
        }
        return res;
    }
}
