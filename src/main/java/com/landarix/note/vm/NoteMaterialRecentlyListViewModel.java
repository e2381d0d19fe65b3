/*
 * Pages recently used materials into the list held by the panel view model. The panel owns the
 * data, while this class tracks the page counter and whether more pages exist. loadPage picks the
 * page to request and applyPage merges the response, saving both counters to the SavedStateHandle
 * so bindPanel can restore them. bindPanel has to run before a load completes, because applyPage
 * writes through panelViewModel.
 */
package com.landarix.note.vm;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;


import io.reactivex.rxjava3.schedulers.Schedulers;

import app.tattoo.material.TattooMaterialRepository;

import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.material.model.entity.NewMaterial;

import notefile.NoteFiles;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class NoteMaterialRecentlyListViewModel extends BaseViewModel {

    public static final int PAGE_SIZE = 50;

    public final static String PAGE_NUM_KEY = "pageNum";
    public final static String NO_MORE_KEY = "noMore";

    public final TattooMaterialRepository repository = new TattooMaterialRepository();
    public int currentPage;
    public boolean noMore;
    public NoteMaterialPanelViewModel panelViewModel;

    public NoteMaterialRecentlyListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * 分页加载最近列表，同样有第一次直接获取和分页加载
     *
     * @param firstLoad   是否是第一次加载
     * @param forceReload 是否是强制刷新
     * @param callback    加载结果回调
     **/
    @SuppressLint("CheckResult")
    public void loadPage(boolean firstLoad, boolean forceReload, Consumer<Boolean> callback) {
        //1.数据重置
        if (forceReload) {
            // A forced reload restarts from page 1. The old list is not cleared here, only when
            // the new page arrives.
            currentPage = 0;
            noMore = false;
        }
        //2.已加载过或没有更多时直接返回
        if ((firstLoad && currentPage > 0) || noMore) {
            // A first load after a page was already loaded or restored reports true without
            // sending a request.
            callback.accept(Boolean.TRUE);
            return;
        }
        //3.获取最近列表
        int nextPage = firstLoad ? 1 : currentPage + 1;
        // Example: with currentPage 2, a paging call asks for page 3. A first or forced load
        // always asks for page 1.
        repository.loadRecentlyUsedMaterials(nextPage, PAGE_SIZE, pageRecords ->
                applyPage(callback, firstLoad, forceReload, nextPage, pageRecords));
    }

    /**
     * There is no bounds check, so position must lie within the panel's recent list.
     */
    public NewMaterial getMaterialAt(int position) {
        List<NewMaterial> list = panelViewModel.getRecentMaterials();
        return list.get(position);
    }
    
    private void applyPage(Consumer<Boolean> callback,
                           boolean firstLoad, boolean forceReload,
                           int nextPage,
                           PageRecords<List<NewMaterial>> pageRecords) {
        //01.检查结果
        if (pageRecords == null || pageRecords.records == null) {
            // A null response reports false and leaves currentPage, noMore and the list untouched.
            callback.accept(Boolean.FALSE);
            return;
        }
        //02.检查数据
        List<NewMaterial> records = pageRecords.records;
        // An empty page reports true, clears the list on a first or forced load, and sets noMore.
        if (records.isEmpty()) {
            //为空时,需要做特殊处理.
            if (firstLoad || forceReload) {
                panelViewModel.getRecentMaterials().clear();
            }
            currentPage = nextPage;
            noMore = true;
            savedStateHandle.set(PAGE_NUM_KEY, currentPage);
            savedStateHandle.set(NO_MORE_KEY, noMore);
            callback.accept(Boolean.TRUE);
            return;
        }
        //03.过滤没有预览图的内容
        records = records.stream()
                .filter(NoteMaterialRecentlyListViewModel::hasPreviewImage)
                .collect(Collectors.toList());

        //04.保存结果
        if (firstLoad || forceReload) {
            // Clearing waits for a non-null page, so a failed refresh keeps the old
            // list.
            panelViewModel.getRecentMaterials().clear();
        }
        
        //检查已下载的贴纸是否已经存在
        for (NewMaterial material : records) {
            if(NoteFiles.stickerExists(material.previewImage)){
                material.state = NewMaterial.STATE.DOWNLOADED;
            }
        }
        
        // Filtering runs after the empty check. A page whose records all lack a preview adds
        // nothing, yet it still advances currentPage and takes noMore from the response.
        panelViewModel.getRecentMaterials().addAll(records);

        currentPage = nextPage;
        // noMore follows the response's next-page flag, not the filtered count.
        noMore = !pageRecords.isHasNextPage();

        // Saved so that bindPanel can restore both counters when this view model is recreated.
        savedStateHandle.set(PAGE_NUM_KEY, currentPage);
        savedStateHandle.set(NO_MORE_KEY, noMore);
        callback.accept(Boolean.TRUE);
    }

    public boolean isNoMore() {
        return noMore;
    }

    /**
     * 上报素材使用
     */
    public void recordMaterialUse(NewMaterial material) {
        // The result and any error are ignored.
        compositeDisposable.add(repository.reportBuriedPoint("1", "2", material.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> { }, error -> { }));
    }

    public void bindPanel(NoteMaterialPanelViewModel panelViewModel) {
        this.panelViewModel = panelViewModel;
        //1.恢复数据
        List<NewMaterial> recentMaterials = panelViewModel.getRecentMaterials();
        // The panel's list is a final, non-null field, so the counters are always restored here.
        // They default to page 0 and noMore false when nothing was saved.
        boolean emptyAndImageValid = recentMaterials != null;
        if (emptyAndImageValid) {
            currentPage = Optional.ofNullable((Integer) savedStateHandle.get(PAGE_NUM_KEY)).orElse(0);
            noMore = Optional.ofNullable((Boolean) savedStateHandle.get(NO_MORE_KEY)).orElse(false);
        }
    }

    /**
     * A null or empty previewImage fails.
     */
    public static boolean hasPreviewImage(NewMaterial material) {
        return !TextUtils.isEmpty(material.previewImage);
    }
}
