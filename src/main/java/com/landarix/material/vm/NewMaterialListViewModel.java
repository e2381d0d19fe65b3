/*
 * Pages sub-group records for one category and shares them with a parent NewMaterialViewModel,
 * whose group for that category receives the records after every page. initialize must run first
 * to set the parent, category and long-chart flag; loadPageIfNeeded fetches the first page and
 * loadNextPage appends later ones. The page number and no-more flag are saved in saved state so a
 * recreated instance can skip reloading. Both fetches are bound to the given owner's lifecycle and
 * report success or failure only through the Boolean callback.
 */
package com.landarix.material.vm;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.model.entity.NewMaterialSubGroupRecords;

import java.util.List;
import java.util.Optional;

import app.tattoo.material.TattooMaterialRepository;

import printer.sdk.PrinterPreferences;

import app.rx.lifecycle.LifecycleObservables;

//数据管理，共用NewMaterialViewModel实例
public class NewMaterialListViewModel extends BaseViewModel {
    public static final String PAGE_NUM_KEY = "pageNum";
    public static final String NO_MORE_KEY = "noMore";
    public static final int PAGE_SIZE = 10;

    public final TattooMaterialRepository repository = new TattooMaterialRepository();

    public NewMaterialViewModel parentViewModel;

    public String categoryId;

    public boolean usesLongChart;

    public NewMaterialSubGroupRecords records;

    public int currentPage;

    public boolean noMore;

    public NewMaterialListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void loadPageIfNeeded(LifecycleOwner owner, boolean reset, Consumer<Boolean> callback) {
        // Parsed as (reset && currentPage > 0) || noMore: with currentPage 2 and reset true, or
        // with noMore true, it reports success without fetching. Otherwise it requests page
        // currentPage, which is 0 after reset.
        if (reset && currentPage > 0 || noMore) {
            callback.accept(true);
            return;
        }

        repository.fetchSubGroupRecords(usesLongChart, categoryId, currentPage, PAGE_SIZE)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        d -> loadFirstPage(callback, d),
                        throwable -> notifyFailure(callback, throwable)
                );
    }

    public void loadNextPage(LifecycleOwner owner, Consumer<Boolean> callback) {
        // Without a first page there is nothing to extend, so the callback gets false.
        if (records == null) {
            callback.accept(false);
            return;
        }

        // The next page number comes from the last loaded page: records.current of 2 requests page
        // 3.
        repository.fetchSubGroupRecords(usesLongChart, categoryId, records.current + 1, PAGE_SIZE)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        d -> appendPage(callback, d),
                        throwable -> notifyFailureOnMore(callback, throwable)
                );
    }

    private void loadFirstPage(Consumer<Boolean> callback, PageResult<NewMaterialSubGroupRecords> result) throws Throwable {
        if (result != null && result.data != null) {
            records = result.data;
            // The parent must already hold a group for categoryId, since its subGroupRecords is
            // assigned directly.
            parentViewModel.findGroup(categoryId).subGroupRecords = records;
            currentPage = result.data.current;
            noMore = !result.hasNextPage;
            // The page number and no-more flag are persisted so initialize can restore them
            // after recreation.
            savedStateHandle.set(PAGE_NUM_KEY, records.current);
            savedStateHandle.set(NO_MORE_KEY, noMore);
            callback.accept(true);
        } else {
            callback.accept(false);
        }
    }

    private void appendPage(Consumer<Boolean> callback, PageResult<NewMaterialSubGroupRecords> result) throws Throwable {
        if (result != null && result.data != null) {
            // Paging fields are copied into the existing records object and the new sub-groups
            // appended, so the parent's reference keeps pointing at one growing list.
            records.pages = result.data.pages;
            records.size = result.data.size;
            records.current = result.data.current;
            records.searchCount = result.data.searchCount;
            records.subGroupArrayList.addAll(result.data.subGroupArrayList);

            parentViewModel.findGroup(categoryId).subGroupRecords = records;

            noMore = !result.hasNextPage;
            savedStateHandle.set(PAGE_NUM_KEY, records.current);
            savedStateHandle.set(NO_MORE_KEY, noMore);

            callback.accept(true);
        } else {
            callback.accept(false);
        }
    }

    private static void notifyFailure(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    private static void notifyFailureOnMore(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        callback.accept(false);
    }

    /**
     * Reads the flag held in the records, while isNoMore reflects hasNextPage of the last page
     * result.
     */
    public boolean hasNextPage() {
        if (records != null) {
            return records.isHasNextPage();
        }
        return false;
    }

    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Only clears the counters; records and the saved-state entries stay.
     */
    public void reset() {
        this.currentPage = 0;
        this.noMore = false;
    }

    public void recordSubGroupClick(int position) {
        // position must be within getSubGroups, which must be non-null; the report is
        // fire-and-forget.
        String subGroupId = getSubGroups().get(position).id;

        repository.trackMarketClick(categoryId, subGroupId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> { },
                        throwable -> { }
                );
    }

    public List<NewMaterialSubGroup> getSubGroups() {
        return parentViewModel.findSubGroups(categoryId);
    }

    public NewMaterialSubGroup findSubGroup(String subGroupId) {
        List<NewMaterialSubGroup> list = getSubGroups();
        if (list != null) {
            for (NewMaterialSubGroup it : list) {
                if (TextUtils.equals(it.id, subGroupId)) {
                    return it;
                }
            }
        }
        return null;
    }

    public void initialize(NewMaterialViewModel parent, String categoryId) {
        this.parentViewModel = parent;
        this.categoryId = categoryId;
        // A null parent gives false here.
        this.usesLongChart = (parent != null && parent.isVipOnly());

        // Saved paging state is restored only when the parent already has sub-groups for this
        // category, with 0 and false as defaults.
        if (getSubGroups() != null) {
            currentPage = (Integer) Optional.ofNullable(savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = (Boolean) Optional.ofNullable(savedStateHandle.get(NO_MORE_KEY)).orElse(false);
        }
    }
}
