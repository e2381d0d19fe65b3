/*
 * Shows the materials of one group. bind supplies the shared panel view model and the group id,
 * then loadMaterials either reuses the panel's cached list for that group or fetches it and writes
 * it back to that cache. Results reach observers through the materials LiveData, where null stands
 * for a failed or rejected load.
 */
package com.landarix.note.vm;

import android.annotation.SuppressLint;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;


import io.reactivex.rxjava3.schedulers.Schedulers;

import app.tattoo.material.TattooMaterialRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.NewMaterial;

import java.util.List;

public class NoteMaterialListViewModel extends BaseViewModel {

    public final TattooMaterialRepository repository = new TattooMaterialRepository();
    public final MutableLiveData<List<NewMaterial>> materials = new MutableLiveData<>();

    public String groupId;
    public NoteMaterialPanelViewModel panelViewModel;

    public NoteMaterialListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * bind must run first, because panelViewModel is read here without a null check. Any non-null
     * cached list, even an empty one, counts as a hit and skips the network.
     */
    public void loadMaterials(LifecycleOwner lifecycleOwner) {
        List<NewMaterial> list = panelViewModel.findGroupMaterials(groupId);
        if (list != null) {
            materials.setValue(list);
            return;
        }

        compositeDisposable.add(repository.fetchMaterialsByGroup(groupId)
                .compose(LifecycleObservables.bindLifeCycle(lifecycleOwner))
                .subscribe(this::applyResult, this::applyError));
    }

    /**
     * The callback runs on an io thread, so it must not touch views directly. Any code other than
     * 2000, or any error, yields false.
     */
    @SuppressLint("CheckResult")
    public void queryMaterialState(String type, String typeId, Consumer<Boolean> callback) {
        compositeDisposable.add(repository.checkFavorite(type, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(it -> callback.accept(it.code == 2000), it -> callback.accept(Boolean.FALSE)));
    }

    public void recordMaterialUse(NewMaterial material) {
        // The result and any error are ignored.
        compositeDisposable.add(repository.reportBuriedPoint("1", "2", material.id)
                .subscribe(result -> { }, error -> { }));
    }

    public String getGroupId() {
        return groupId;
    }

    public LiveData<List<NewMaterial>> getMaterials(){
        return materials;
    }

    /**
     * Returns null before any list is published, but an out-of-range position still throws.
     */
    public NewMaterial getMaterialAt(int position) {
        List<NewMaterial> list = materials.getValue();
        return list == null ? null : list.get(position);
    }

    public void bind(NoteMaterialPanelViewModel panelViewModel, String groupId) {
        this.panelViewModel = panelViewModel;
        this.groupId = groupId;
    }

    /**
     * Only a result with code 2000 fills the panel cache. After a failed fetch the cache stays
     * empty, so the next loadMaterials tries the network again.
     */
    private void applyResult(QuinResult<List<NewMaterial>> it) {
        if (it != null && it.code == 2000) {
            panelViewModel.updateGroupMaterials(groupId, it.data);
            materials.setValue(it.data);
        }
        else {
            materials.setValue(null);
        }
    }

    private void applyError(Throwable it) {
        materials.setValue(null);
    }
}
