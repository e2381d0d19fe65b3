/*
 * Holds the tattoo material screen's state in LiveData fields and fills them from two
 * repositories. The load methods subscribe on the io scheduler, deliver on the main thread and add
 * their subscriptions to the inherited compositeDisposable. The list loads publish null on
 * failure. The lookup methods chain downward: getMaterials and the sub-group getters go through
 * findGroup, which reads the current groups value, so they return null until loadGroups has
 * delivered a list. It also keeps the current tab name for click analytics and a one-shot cached
 * key/value pair.
 */
package com.landarix.material.vm;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.model.entity.MaterialSubGroup;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.sensors.model.ResourceClickEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;

import app.tattoo.material.TattooMaterialRepository;
import app.tattoo.material.TattooMaterialRepository2;

public class MaterialViewModel extends BaseViewModel {
    /**
     * Id of a synthetic category that loadCategories puts at index 0 when asked to report recent
     * items.
     */
    public static final String RECENT_PANEL_ID = "__tattoo_panel_recent__";

    public final TattooMaterialRepository2 materialRepo = new TattooMaterialRepository2();

    public final TattooMaterialRepository tabRepo = new TattooMaterialRepository();

    public final MutableLiveData<List<MaterialGroup>> groups = new MutableLiveData<>();

    public final MutableLiveData<List<TattooMaterialCategory>> categories = new MutableLiveData<>();

    public final MutableLiveData<List<TattooMaterial>> materials = new MutableLiveData<>();

    public final MutableLiveData<List<MaterialGroup>> longChartGroups = new MutableLiveData<>();

    public String currentTab;

    @NotNull
    public final MutableLiveData<List<WelteNoTab>> homeTabs = new MutableLiveData<>();

    /**
     * Set together by setCachedPair; takeCachedValue clears only cachedValue, so cacheKey stays
     * after the value is taken.
     */
    @Nullable
    public String cacheKey, cachedValue;

    public MaterialViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Nullable
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Linear search by exact id; returns null when groups is not loaded or no id matches. Each
     * group id must be non-null, since equals is called on it.
     */
    public MaterialGroup findGroup(String groupId) {
        List<MaterialGroup> groups = getGroups();
        if (groups != null) {
            return groups.stream().filter(group -> group.id.equals(groupId)).findFirst().orElse(null);
        }
        return null;
    }

    public List<MaterialGroup> getGroups() {
        return groups.getValue();
    }

    public MutableLiveData<List<MaterialGroup>> groupsLiveData() {
        return groups;
    }

    /**
     * Keeps only groups whose longChart flag is exactly 1, in input order; the input list must not
     * be null and is not changed.
     */
    public List<MaterialGroup> filterLongChart(List<MaterialGroup> groups) {
        List<MaterialGroup> longGroups = new ArrayList<>();
        for (MaterialGroup group : groups) {
            if (group.longChart == 1) {
                longGroups.add(group);
            }
        }
        return longGroups;
    }

    public List<Material> getMaterials(String groupId, String subGroupId) {
        MaterialSubGroup subGroup = findSubGroup(groupId, subGroupId);
        if (subGroup != null) {
            return subGroup.materialList;
        }
        return null;
    }

    /**
     * subGroupIndex must be within the sub-group list of the found group, otherwise List.get
     * throws; a missing group gives null.
     */
    public MaterialSubGroup getSubGroupAt(String groupId, int subGroupIndex) {
        List<MaterialSubGroup> subGroups = getSubGroups(groupId);
        if (subGroups != null) {
            return subGroups.get(subGroupIndex);
        }
        return null;
    }

    public MaterialSubGroup findSubGroup(String groupId, String subGroupId) {
        List<MaterialSubGroup> subGroups = getSubGroups(groupId);
        if (subGroups != null) {
            return subGroups.stream().filter(subGroup -> subGroup.id.equals(subGroupId)).findFirst().orElse(null);
        }
        return null;
    }

    public List<MaterialSubGroup> getSubGroups(String groupId) {
        MaterialGroup group = findGroup(groupId);
        if (group != null) {
            return group.subGroupList;
        }
        return null;
    }

    @NotNull
    public LiveData<List<WelteNoTab>> getHomeTabsLiveData() {
        return homeTabs;
    }

    /**
     * Returns null only when categories has no value; otherwise selection must be a valid index,
     * counting the recent entry at 0 if one was added.
     */
    public TattooMaterialCategory getCategoryAt(int selection) {
        if (categories.getValue() != null) {
            return categories.getValue().get(selection);
        }
        return null;
    }

    public MutableLiveData<List<TattooMaterialCategory>> categoriesLiveData() {
        return categories;
    }

    /**
     * Returns the position in the published list, so with the recent entry prepended the first
     * repository category is at 1; for example, categories [recent, A, B] and the panelId of B
     * give 2. An empty or null panelId, a null or empty list, or no match gives -1, and null
     * entries are skipped.
     */
    public int indexOfCategory(@Nullable String panelId) {
        List<TattooMaterialCategory> categories = this.categories.getValue();
        if (categories != null && !categories.isEmpty() && !TextUtils.isEmpty(panelId)) {
            for (int i = 0; i < categories.size(); i++) {
                TattooMaterialCategory category = categories.get(i);
                if (category != null && TextUtils.equals(panelId, category.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public LiveData<List<TattooMaterial>> getMaterialsLiveData() {
        return materials;
    }

    public final void reloadAll() throws Throwable {
        loadMaterials();
    }

    /**
     * A failed load publishes null rather than keeping the previous list, so observers see the
     * error as a missing value.
     */
    public void loadGroups() {
        Disposable disposable = materialRepo.getMaterialGroups()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        groups::setValue,
                        throwable -> groups.setValue(null)
                );
        compositeDisposable.add(disposable);
    }

    /**
     * The flag is passed as reportRecent, with forceLocal false.
     */
    public void loadCategoriesWithRecent(boolean panel) {
        loadCategories(panel, false);
    }

    public void reloadCategories() {
        loadCategories(true, false);
    }

    /**
     * forceLocal is passed straight to the repository; reportRecent decides whether the synthetic
     * recent entry is prepended.
     */
    public void loadCategories(boolean reportRecent, boolean forceLocal) {
        Disposable disposable = materialRepo.getCategories(forceLocal)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        categories -> {
                            // A new list is built on each result so the recent entry is never
                            // added to the repository's own list.
                            List<TattooMaterialCategory> categoryList = new ArrayList<>();
                            if (reportRecent) {
                                TattooMaterialCategory recent = new TattooMaterialCategory();
                                recent.id = RECENT_PANEL_ID;
                                // The recent entry carries only the fixed id and an empty name;
                                // indexOfCategory can find it by RECENT_PANEL_ID.
                                recent.name = "";
                                categoryList.add(recent);
                            }
                            // A null result still publishes a list, holding just the recent entry
                            // or nothing.
                            if (categories != null) {
                                categoryList.addAll(categories);
                            }
                            this.categories.setValue(categoryList);
                        },
                        throwable -> categories.setValue(null)
                );
        compositeDisposable.add(disposable);
    }

    public void loadMaterials() {
        Disposable disposable = materialRepo.getRecommendTabs()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        materialList -> {
                            // A null success result becomes an empty list, so null in materials
                            // means only that the load failed.
                            if (materialList == null) {
                                materialList = Collections.emptyList();
                            }
                            materials.setValue(materialList);
                        },
                        throwable -> materials.setValue(null)
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the tabs synchronously and uses postValue, so this may be called off the main thread;
     * observers get the value on the main thread later.
     */
    public void refreshHomeTabs() {
        List<WelteNoTab> home = tabRepo.buildHomeTabs();
        homeTabs.postValue(home);
    }

    /**
     * Categories are requested with forceLocal true and the recent entry; both loads run
     * concurrently and publish independently.
     */
    public void reloadCategoriesAndMaterials() {
        loadCategories(true, true);
        loadMaterials();
    }

    public void setTabName(String tabName) {
        this.currentTab = tabName;
    }

    public void setCachedPair(@Nullable String cacheKey, @Nullable String cachedJson) {
        this.cacheKey = cacheKey;
        this.cachedValue = cachedJson;
    }

    /**
     * Does nothing for a null material. The reported position is one-based, so the item at index 0
     * is sent as 1, and the tab name is whatever setTabName last stored, possibly null.
     */
    public void trackHotClick(@Nullable TattooHotMaterial material, int position) {
        if (material == null) return;

        ResourceClickEvent resourceClickEvent = new ResourceClickEvent();
        resourceClickEvent.setResourceType("纹身库");
        resourceClickEvent.setResourceId(material.id);
        resourceClickEvent.setResourceName(material.name);
        resourceClickEvent.setPosition(position + 1);
        resourceClickEvent.setAuthor(material.author);
        resourceClickEvent.setTabName(currentTab);
        resourceClickEvent.setType(0);
        ResourceClickEvent.trackEvent(resourceClickEvent);
    }

    /**
     * Skips a null selection or empty id; on success it reloads the material list through
     * loadMaterials, and errors are ignored.
     */
    public void loadMaterialDetail(@Nullable TattooMaterial selected) {
        if (selected != null && !TextUtils.isEmpty(selected.id)) {
            Disposable d = materialRepo.prefetchMaterial(selected.id)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::loadMaterials,
                            throwable -> { }
                    );
            compositeDisposable.add(d);
        }
    }

    // Hands out the cached value once, only for the matching key
    @Nullable
    public String takeCachedValue(@Nullable String cacheKey) {
        // Returns null if no value is held, the held value is empty, or the keys differ;
        // TextUtils.equals treats two null keys as equal. On a match the value is cleared, so a
        // second call with the same key returns null.
        if (!TextUtils.isEmpty(cachedValue) && TextUtils.equals(cacheKey, this.cacheKey)) {
            String json = cachedValue;
            cachedValue = null;
            return json;
        }
        return null;
    }

    public void loadHomeTabs() {
        // The subscription is added to compositeDisposable in onSubscribe, since subscribing with
        // an observer returns no Disposable. A failure posts null; the argument 1 is passed
        // through to the repository.
        tabRepo.fetchHomeTabs(1)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<WelteNoTab>>() {
                    @Override
                    public void onSuccess(@NonNull List<WelteNoTab> welteNoTabs) {
                        homeTabs.postValue(welteNoTabs);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        homeTabs.postValue(null);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    public String getTabName() {
        return currentTab;
    }
}
