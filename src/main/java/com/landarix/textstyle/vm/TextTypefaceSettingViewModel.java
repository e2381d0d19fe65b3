/*
 * Holds the typeface setting screen's category list and the selection passed between its pages.
 * loadTypefaceGroups fetches the groups, puts a collect group first, and publishes them through
 * groupsLiveData and the callback. Category, typeface and selection changes each travel through
 * their own LiveData fields.
 */
package com.landarix.textstyle.vm;

import app.collect.CollectConstants;

import app.rx.errors.TypefaceRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import res.R;
import app.support.ResourceUtils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.data.model.TypefaceInfo;

import java.util.ArrayList;
import java.util.List;

public class TextTypefaceSettingViewModel extends BaseViewModel {

    public String categoryId;
    public String selectedTypefaceId;
    public String selectedTypefaceTag;
    public final MutableLiveData<String> categoryEvent = new MutableLiveData<>();
    public final TypefaceRepository repository = TypefaceRepository.getInstance();
    public final MutableLiveData<List<TypefaceGroup>> groupsLiveData = new MutableLiveData<>();
    public final MutableLiveData<TypefaceInfo> typefaceLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, TypefaceInfo>> selectedTypefaceLiveData = new MutableLiveData<>();
    /**
     * A copy of the group list from the latest successful load, with the collect group included.
     */
    public final List<TypefaceGroup> typefaceGroups = new ArrayList<>();

    public TextTypefaceSettingViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public void postCategoryEvent(String categoryId) {
        this.categoryEvent.setValue(categoryId);
    }

    public void setSelectedTypefaceId(String typefaceId) {
        this.selectedTypefaceId = typefaceId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSelectedTypefaceTag(String typefaceTag) {
        this.selectedTypefaceTag = typefaceTag;
    }

    /**
     * Uses postValue, so it may be called off the main thread, unlike postTypeface and
     * postCategoryEvent, which use setValue.
     */
    public void selectTypeface(String typefaceTag, TypefaceInfo info) {
        selectedTypefaceLiveData.postValue(new Pair<>(typefaceTag, info));
    }

    public void postTypeface(TypefaceInfo info) {
        typefaceLiveData.setValue(info);
    }

    /**
     * A fire-and-forget report through the repository. Nothing is sent when the id or
     * CollectConstants.collectLabel is empty, and both the result and any error are ignored.
     */
    public void trackTypefaceClick(String typefaceId) {
        if (TextUtils.isEmpty(typefaceId)) return;
        if (TextUtils.isEmpty(CollectConstants.collectLabel)) {
            return;
        }
        addDisposable(repository.downloadTypeface("typeface_click", typefaceId, CollectConstants.collectLabel)
                .subscribe(result -> { }, throwable -> { }));
    }

    /**
     * Gives the position of categoryId in the published group list, where the collect group is
     * index 0; for example, the second server group is index 2. Returns -1 when no category is
     * set, no groups are published (including after a load error), or no group matches.
     */
    public int findCategoryIndex() {
        int index = -1;
        List<TypefaceGroup> groups = groupsLiveData.getValue();
        if (TextUtils.isEmpty(getCategoryId()) || groups == null) {
            return index;
        }
        for (TypefaceGroup group : groups) {
            index++;
            if (TextUtils.equals(getCategoryId(), group.getCategoryId())) {
                return index;
            }
        }
        // no group matches the category
        return -1;
    }

    public LiveData<String> getCategoryEvent() {
        return this.categoryEvent;
    }

    public String getSelectedTypefaceId() {
        return selectedTypefaceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSelectedTypefaceTag() {
        return selectedTypefaceTag;
    }

    public LiveData<Pair<String, TypefaceInfo>> getSelectedTypefaceLiveData() {
        return selectedTypefaceLiveData;
    }

    public LiveData<TypefaceInfo> getTypefaceLiveData() {
        return typefaceLiveData;
    }

    /**
     * Results and errors are handled on the main thread.
     */
    public void loadTypefaceGroups(Consumer<Pair<Boolean, List<TypefaceGroup>>> callback) {
        addDisposable(repository.fetchTypefaceGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGroupsLoaded(callback, result),
                        throwable -> onGroupsLoadError(callback, throwable)));
    }

    public List<TypefaceGroup> getTypefaceGroups() {
        return typefaceGroups;
    }

    public MutableLiveData<List<TypefaceGroup>> getGroupsLiveData() {
        return groupsLiveData;
    }

    /**
     * A null result, a code other than 2000, or null data reports false without touching either
     * list.
     */
    private void onGroupsLoaded(Consumer<Pair<Boolean, List<TypefaceGroup>>> callback, QuinResult result) {
        if (result == null || result.code != 2000) {
            callback.accept(new Pair<>(false, null));
            return;
        }
        List<TypefaceGroup> groups = (List<TypefaceGroup>) result.data;
        if (groups == null) {
            callback.accept(new Pair<>(false, null));
            return;
        }
        TypefaceGroup collectGroup = new TypefaceGroup();
        collectGroup.setCategoryId("collect_id");
        collectGroup.setCategoryName(ResourceUtils.getAppContext().getString(R.string.collect_category_name));
        // Inserting at index 0 changes the returned list, so the repository data must be a
        // modifiable list. That same list is then published and passed to the callback.
        groups.add(0, collectGroup);
        // Replaces the groups of an earlier load.
        typefaceGroups.clear();
        typefaceGroups.addAll(groups);
        groupsLiveData.setValue(groups);
        callback.accept(new Pair<>(true, groups));
    }

    private void onGroupsLoadError(Consumer<Pair<Boolean, List<TypefaceGroup>>> callback, Throwable throwable) {
        // Publishes null so that observers and findCategoryIndex see no groups, while
        // typefaceGroups keeps its last contents.
        groupsLiveData.setValue(null);
        callback.accept(new Pair<>(false, null));
    }

}
