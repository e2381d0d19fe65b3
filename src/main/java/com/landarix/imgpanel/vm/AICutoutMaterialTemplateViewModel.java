/*
 * Keeps the state of a template picker: a list of categories, the templates loaded for each
 * category, the current tab and template indices, a loading flag and the selected template/tab
 * pair. Categories and templates come from AICutoutDataSource as Singles tied to a LifecycleOwner,
 * and each load reports back through a callback. Lists are cached in fields, while index, loading
 * and selection changes are published through LiveData with postValue. The view model also records
 * template clicks as ResourceClickEvent analytics and starts template downloads.
 */
package com.landarix.imgpanel.vm;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.model.datasource.AICutoutDataSource;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.sensors.model.ResourceClickEvent;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AICutoutMaterialTemplateViewModel extends BaseViewModel {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    /**
     * Stays null until loadCategories succeeds for the first time; getCategories returns it as is.
     */
    public List<AICutoutTemplateCategory> categories;
    public final MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    public final MutableLiveData<Integer> templateIndex = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Keyed by the category id given to loadTemplates, so a second load for the same id replaces
     * the earlier list.
     */
    public Map<String, List<AICutoutTemplate>> templatesByCategory = new HashMap<>();

    public AICutoutDataSource dataSource;

    public final MutableLiveData<Pair<String, String>> selectedPair = new MutableLiveData<>();

    public String styleName;
    public String pageTitle;
    public String categoryId;
    public String tabName;

    public AICutoutMaterialTemplateViewModel(SavedStateHandle savedState) {
        super(savedState);
        dataSource = new AICutoutDataSource();
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public List<AICutoutTemplateCategory> getCategories() {
        return categories;
    }

    @SuppressLint("CheckResult")
    public void loadCategories(final LifecycleOwner owner, final Consumer<Boolean> callback) {
        // The Single is bound to the owner's destroy event, so a result that arrives after
        // destruction does not reach the callback. On success the callback gets true, and on error
        // it gets null rather than false.
        dataSource.getCategories()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(given -> {
                            categories = given;
                            callback.accept(true);
                        },
                        throwable -> callback.accept(null));
    }

    @SuppressLint("CheckResult")
    public void loadTemplates(final LifecycleOwner owner, final String categoryId, final Consumer<Boolean> callback) {
        dataSource.getTemplates(categoryId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(given -> {
                            // The list is stored before the callback runs, so the callback can
                            // already read it through getTemplatesForCategory.
                            templatesByCategory.put(categoryId, given);
                            callback.accept(true);
                        },
                        throwable -> callback.accept(null));
    }

    public MutableLiveData<Integer> getTemplateIndex() {
        return templateIndex;
    }

    public MutableLiveData<Integer> getTabIndex() {
        return tabIndex;
    }

    public void setTemplateIndex(final int index) {
        // postValue can be called from any thread. If several calls happen before the main thread
        // runs, observers may see only the last index.
        templateIndex.postValue(index);
    }

    public void setTabIndex(final int index) {
        tabIndex.postValue(index);
    }

    public MutableLiveData<Pair<String, String>> getSelectedPair() {
        return selectedPair;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void selectCategory(String label, String tabName) {
        // A null scene id means categoryId is cleared whenever a category is chosen by label
        // alone.
        selectCategoryWithId(label, tabName, null);
    }

    public void selectCategoryWithId(String templateName, String tabName, String sceneId) {
        // categoryId is assigned at once, before the pair is posted, so an observer of
        // selectedPair that calls getCategoryId sees the new id.
        categoryId = sceneId;
        selectedPair.postValue(new Pair<>(templateName, tabName));
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Tab name comes from the tabName field, not from a parameter, so it is null unless the field
     * was assigned beforehand. The event type is fixed at 0.
     */
    public void trackTemplateClick(String templateName, int position) {
        // 埋点
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceType("AI抠图模板");
        event.setResourceId(templateName);
        event.setType(0);
        event.setTabName(tabName);
        event.setPosition(position);
        ResourceClickEvent.trackEvent(event);
    }

    public void requestStyle(String templateId, int pos) {
        // Starts the download. Both handlers are empty, so callers get no result or error back.
        dataSource.downloadTemplate(templateId, pos).subscribe(() -> {
        }, throwable -> {
        });
    }

    public void showLoading() {
        loading.postValue(true);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public List<AICutoutTemplate> getTemplatesForCategory(String label) {
        // The key must equal the categoryId used in loadTemplates. Returns null for a category
        // whose templates have not loaded.
        return templatesByCategory.get(label);
    }

    public String getStyleName() {
        return styleName;
    }
}
