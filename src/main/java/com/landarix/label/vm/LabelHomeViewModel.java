/*
 * Loads template groups for the current printer model into a LiveData and exposes a loading flag
 * that callers flip. The model name "sandymaro" is mapped to "M02 Pro" before the fetch. On
 * success the groups are set and true is reported; on error false is reported and any previous
 * groups stay.
 */
package com.landarix.label.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.label.data.TemplateRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.label.model.entity.TemplateGroup;

import printer.sdk.PrinterPreferences;

import java.util.List;

public class LabelHomeViewModel extends BaseViewModel {

    @NonNull
    public final TemplateRepository templateRepository = new TemplateRepository();

    // 加载状态
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    // 模板分组数据
    public MutableLiveData<List<TemplateGroup>> templateGroups = new MutableLiveData<>();

    public LabelHomeViewModel(@NonNull SavedStateHandle handle) {
        super(handle);
    }

    public LiveData<Boolean> getLoading() { return loading; }

    @Nullable
    public List<TemplateGroup> getTemplateGroups() { return templateGroups.getValue(); }

    public LiveData<List<TemplateGroup>> getTemplateGroupsData() { return templateGroups; }

    public void loadTemplates(LifecycleOwner owner, @NonNull Consumer<Boolean> callback) {
        String printerModel = PrinterPreferences.getCurrentModel();
        // sandymaro 型号使用 M02 Pro 的模板
        if (printerModel.equals("sandymaro")) printerModel = "M02 Pro";

        templateRepository.fetchTemplateGroups(printerModel)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(groupList -> {
                    // The groups are set before the callback, so the callback can already read
                    // getTemplateGroups.
                    templateGroups.setValue(groupList);
                    callback.accept(true);
                }, t -> callback.accept(false));
    }

    public void toggleLoading() {
        Boolean value = loading.getValue();
        // A null value counts as not loading, so the first toggle sets true.
        boolean isLoading = value != null && value;
        loading.setValue(!isLoading);
    }

}
