/*
 * Loads paged material lists for one subgroup of a material group. The loaded items are not kept
 * here; they are written into the subgroup entity owned by the shared MaterialViewModel. The page
 * number and no-more flag are saved in SavedStateHandle, so paging can resume after the process is
 * recreated. init must be called first, since every other method reads the shared view model
 * through the field it sets.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository2;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialSubGroup;

import app.rx.lifecycle.LifecycleObservables;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import printer.sdk.PrinterPreferences;

public class MaterialListViewModel extends BaseViewModel {

    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";
    public static final int PAGE_SIZE = 20;

    public final TattooMaterialRepository2 repository = new TattooMaterialRepository2();

    public MaterialViewModel viewModel;
    public String materialGroup;
    public String subGroupId;
    public int pageNum;
    public boolean noMore;

    public MaterialListViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void init(MaterialViewModel viewModel, String materialGroup, String subGroupId) {
        this.viewModel = viewModel;
        this.materialGroup = materialGroup;
        this.subGroupId = subGroupId;
        if (getMaterials() != null) {
            // Saved paging state is restored only if the shared model still holds materials for
            // this subgroup. Otherwise paging starts again from page 0.
            pageNum = Optional.ofNullable((Integer) savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = Optional.ofNullable((Boolean) savedStateHandle.get(NO_MORE_KEY)).orElse(false);
        }
    }

    public List<Material> getMaterials() {
        // Returns the shared model's list directly, so this view model and the shared model see
        // the same data.
        return viewModel.getMaterials(materialGroup, subGroupId);
    }

    public MaterialSubGroup getSubGroup() {
        return viewModel.findSubGroup(materialGroup, subGroupId);
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public boolean hasNoMore() {
        return noMore;
    }

    public void loadPage(LifecycleOwner owner, boolean isRefresh, Consumer<Boolean> callback) {
        // Parsed as (isRefresh && pageNum > 0) || noMore. A refresh after the first page is
        // loaded, or any load once no pages remain, reports success without a request.
        if (isRefresh && pageNum > 0 || noMore) {
            callback.accept(true);
            return;
        }

        // A refresh asks for page 1, and a next-page load asks for pageNum + 1. For example,
        // pageNum 2 requests page 3 of 20 items.
        int nextPageNum = isRefresh ? 1 : pageNum + 1;
        repository.searchMaterials(subGroupId, nextPageNum, PAGE_SIZE)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(pageResult -> {
                    List<Material> result = pageResult.data;
                    // The subgroup must exist in the shared model, since it is used here without a
                    // null check.
                    MaterialSubGroup subGroupEntity = viewModel.findSubGroup(materialGroup, subGroupId);
                    // 刷新时，清除前面的数据
                    if (nextPageNum == 1) {
                        if (subGroupEntity.materialList == null) {
                            subGroupEntity.materialList = new ArrayList<>();
                        } else {
                            subGroupEntity.materialList.clear();
                        }
                    }
                    subGroupEntity.materialList.addAll(result);
                    // 更新分页标志
                    pageNum = nextPageNum;
                    noMore = !pageResult.hasNextPage;
                    // State is saved only after a successful page. On error pageNum and noMore
                    // stay as they were, so the same page is requested again next time.
                    savedStateHandle.set(PAGE_NUM_KEY, nextPageNum);
                    savedStateHandle.set(NO_MORE_KEY, noMore);
                    // 返回成功
                    callback.accept(true);
                }, throwable -> {
                    callback.accept(false);
                });
    }

    public void toggleCollect(int position) {
        Material material = getMaterials().get(position);
        // Only reports a click to the server, without waiting for the result and ignoring errors.
        // No local collect state changes.
        repository.reportMarketClick(subGroupId, material.id,
                PrinterPreferences.getCurrentModel())
                .subscribe(() -> {
                }, throwable -> {
                });
    }
}
