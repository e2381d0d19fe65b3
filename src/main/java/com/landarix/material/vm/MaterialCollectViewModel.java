/*
 * Holds the state of a favourites screen with two lists: new materials and collected series
 * materials. The lists are loaded through the repository, and a delete request is sent through it
 * as well. Each repository call gets the current editing flag, and each callback posts its result
 * into a LiveData that the UI observes. Select-all builds ID lists from whatever list value is
 * already loaded. Two helpers report series and single-material analytics events.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.NewMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.AnalyticsParams;

import analytics2.Analytics;

/**
 * 素材收藏管理ViewModel
 * <p><b>功能职责：</b>
 * <ul>
 *   <li>加载素材列表与收藏系列素材列表</li>
 *   <li>管理全选与选中状态</li>
 *   <li>处理删除操作</li>
 * </ul>
 */
public class MaterialCollectViewModel extends BaseViewModel {

    public static final int TYPE_NEW = 0;
    public static final int TYPE_COLLECT = 1;

    public static final int SELECT_NONE = 0;
    public static final int SELECT_ALL = 1;

    // 仓库层
    public final TattooMaterialRepository repository = new TattooMaterialRepository();

    // 数据
    public final MutableLiveData<List<NewMaterial>> newMaterials = new MutableLiveData<>();
    public final MutableLiveData<List<CollectSerialMaterial>> collectSerials = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();
    public final MutableLiveData<List<String>> newSelectedIds = new MutableLiveData<>();
    public final MutableLiveData<List<String>> collectSelectedIds = new MutableLiveData<>();
    /**
     * A plain field, not LiveData. It is read each time a repository call is made, so setEditing
     * must come before the load or delete it should affect.
     */
    public boolean editing;
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    /**
     * Only written through setSelectedNewMaterials. Because postValue is used, observers see the
     * update on the main thread.
     */
    public final MutableLiveData<List<NewMaterial>> selectedNewMaterials = new MutableLiveData<>();

    public MaterialCollectViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public MutableLiveData<List<NewMaterial>> getNewMaterials() {
        return newMaterials;
    }

    public MutableLiveData<List<CollectSerialMaterial>> getCollectSerials() {
        return collectSerials;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<List<String>> getNewSelectedIds() {
        return newSelectedIds;
    }

    public MutableLiveData<List<String>> getCollectSelectedIds() {
        return collectSelectedIds;
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }

    public MutableLiveData<List<NewMaterial>> getSelectedNewMaterials() {
        return selectedNewMaterials;
    }

    public void setSelectedNewMaterials(List<NewMaterial> list) {
        selectedNewMaterials.postValue(list);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * 加载新素材列表
     */
    public void loadNewMaterials(LifecycleOwner owner) {
        // The repository result is posted, so this callback may run on any thread. Observers of
        // newMaterials get the list later on the main thread.
        repository.loadNewMaterials(owner, editing, newMaterialsApp -> {
            newMaterials.postValue(newMaterialsApp);
        });
    }

    /**
     * 加载收藏系列素材列表
     */
    public void loadCollectSerials(LifecycleOwner owner) {
        repository.loadCollectSerials(owner, editing, collectSerialMaterials -> {
            collectSerials.postValue(collectSerialMaterials);
        });
    }

    /**
     * 删除选中的素材
     */
    public void deleteMaterials(LifecycleOwner owner, int type, int selectAll, List<String> ids) {
        // The outcome arrives through deleteResult. The lists are not reloaded here; the caller
        // must request a reload after a successful delete.
        repository.updateMaterialStatus(owner, editing, type, selectAll, ids, deleteResultApp -> {
            deleteResult.postValue(deleteResultApp);
        });
    }

    /**
     * 设置新素材选中状态
     */
    public void setNewSelectAll(boolean selectAllNew) {
        // loading takes the same value as the select-all flag, true when selecting and false when
        // clearing.
        loading.postValue(selectAllNew);
        if (selectAllNew) {
            // getValue returns the last value already applied. If the list has not loaded yet, it
            // is null and no selection is posted at all. For example, three loaded materials give
            // a selection of their three IDs.
            List<NewMaterial> list = newMaterials.getValue();
            if (list != null) {
                List<String> ids = new ArrayList<>();
                for (NewMaterial material : list) {
                    ids.add(material.id);
                }
                newSelectedIds.postValue(ids);
            }
        } else {
            // Deselecting posts an empty list, not null.
            newSelectedIds.postValue(new ArrayList<>());
        }
    }

    /**
     * 设置收藏系列选中状态
     */
    public void setCollectSelectAll(boolean selectAll) {
        loading.postValue(selectAll);
        if (selectAll) {
            // Follows the same rules as setNewSelectAll, but for the series list and its own
            // selection LiveData.
            List<CollectSerialMaterial> list = collectSerials.getValue();
            if (list != null) {
                List<String> ids = new ArrayList<>();
                for (CollectSerialMaterial material : list) {
                    ids.add(material.id);
                }
                collectSelectedIds.postValue(ids);
            }
        } else {
            collectSelectedIds.postValue(new ArrayList<>());
        }
    }

    /**
     * 清空所有选中状态
     */
    public void clearSelection() {
        newSelectedIds.postValue(new ArrayList<>());
        collectSelectedIds.postValue(new ArrayList<>());
    }

    /**
     * 重置ViewModel状态
     */
    public void reset() {
        // These calls post empty selections and then null. LiveData delivers only the latest
        // pending postValue, so observers normally end up with null selections.
        setNewSelectAll(false);
        setCollectSelectAll(false);
        newSelectedIds.postValue(null);
        collectSelectedIds.postValue(null);
    }

    public void trackSeries(String source, String seriesName) {
        HashMap<String, String> params = new HashMap<>();
        // Puts the shared machine and language parameters plus the source under source_series,
        // then adds the series name before reporting.
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "source_series", source);
        params.put("seriesname", seriesName);
        Analytics.reportEventWithParams("ac_material_series", params);
    }

    public void trackSingle(String source, String singleName) {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "source_single", source);
        params.put("singlename", singleName);
        Analytics.reportEventWithParams("ac_material_single", params);
    }

    public MutableLiveData<Boolean> getCompleted() {
        return completed;
    }
}
