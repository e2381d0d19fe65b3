/*
 * Loads the home banner list and a paged list of material groups for the UI to read through
 * getters. Both loads are bound to the owner's lifecycle and report success or failure through a
 * Boolean callback. A failure leaves all stored fields untouched. Paging keeps the last page
 * loaded and whether another page exists.
 */
package com.landarix.education.enlightenment.vm;

import enlightenment.BannerRepository;
import enlightenment.MaterialRepository;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.BannerAdvert;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import app.rx.lifecycle.LifecycleObservables;

import java.util.List;

/**
 * 首页Banner与素材组列表的业务逻辑
 */
public class EnlightenmentViewModel extends BaseViewModel {

    public final BannerRepository bannerRepository = new BannerRepository();
    public final MaterialRepository groupRepository = new MaterialRepository();
    public List<BannerAdvert> banners;
    public List<MaterialGroup> groups;
    /**
     * Last page loaded successfully; 0 before any group load.
     */
    public int page;
    public boolean lastPage;

    // ------------------------------------------------------------------

    public EnlightenmentViewModel(SavedStateHandle state) {
        super(state);
    }

    // ------------------------------------------------------------------

    public List<BannerAdvert> getBanners() {
        return banners;
    }

    public List<MaterialGroup> getGroups() {
        return groups;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * 请求顶部Banner数据
     */
    public void loadBanners(LifecycleOwner owner, Consumer<Boolean> callback) {
        bannerRepository.getBanners()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(dataList -> onBannersLoaded(callback, dataList),
                        error -> onLoadError(callback));
    }

    /**
     * @param reset 是否重置列表数据
     */
    public void loadGroupPage(LifecycleOwner owner, boolean reset, Consumer<Boolean> callback) {
        // reset asks for page 1, otherwise the next page, e.g. 3 after page 2. The field is only
        // updated on success, so a failed load asks for the same page again.
        int page = reset ? 1 : (this.page + 1);
        groupRepository.getPagedMaterialGroups(page)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(materialGroups ->
                                onGroupsLoaded(reset, page, callback, materialGroups),
                        error -> onLoadError(callback));
    }

    // ------------------------------------------------------------------

    private void onBannersLoaded(Consumer<Boolean> callback, List<BannerAdvert> dataList) {
        this.banners = dataList;
        callback.accept(true);
    }

    private void onLoadError(Consumer<Boolean> callback) {
        callback.accept(false);
    }

    private void onGroupsLoaded(
            boolean reset, int page, Consumer<Boolean> callback,
            PageResult<List<MaterialGroup>> dataList) {
        // 1. 取回数据
        List<MaterialGroup> groups = dataList.data;
        if (reset) {
            this.groups = groups;
        } else {
            // Appending needs this.groups from an earlier reset load, and that list must be
            // modifiable.
            this.groups.addAll(groups);
        }
        // lastPage is the inverse of hasNextPage.
        lastPage = !dataList.hasNextPage;
        this.page = page;
        // 2. 通知结果
        callback.accept(true);
    }
}
