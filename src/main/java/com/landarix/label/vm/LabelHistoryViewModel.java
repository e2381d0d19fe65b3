/*
 * Keeps the history records for the current printer type split into saved and printed lists, and
 * tracks a selection mode with a set of selected records for bulk deletion. loadHistories refills
 * both lists; historyType picks the list that getHistories, selectAll, toggleSelection and
 * deletion work on. The selected set is one HashSet changed in place and set again on
 * selectedHistories to notify observers. After deletion, the positions removed from the shown list
 * are posted for list animations.
 */
package com.landarix.label.vm;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.history.refs.HistoryRepository;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.label.model.entity.History;

import label.layout.LabelLayout;

import livedata.EventLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 标签历史记录页面的ViewModel
 * 管理历史记录的分组、批量操作和选择功能
 * 
 * 功能特点：
 * 1. 分组显示：分为Save（保存）和Print（已打印）两类
 * 2. 选择模式：支持批量选择和删除历史记录
 * 3. 类型切换：可在Save和Print两类记录间切换显示
 * 4. 批量操作：支持全选和批量删除功能
 */
public class LabelHistoryViewModel extends BaseViewModel {

    // ========== 数据仓库 ==========
    
    /** 历史记录仓库，处理历史记录的存储和查询 */
    public final HistoryRepository repository = new HistoryRepository();

    // ========== 历史记录分组状态 ==========
    
    /** 当前历史记录类型，默认显示Save类型 */
    public History.Type historyType = History.Type.SAVE;
    
    /** 保存类型的历史记录列表 */
    public final List<History> saveHistories = new ArrayList<>();
    
    /** 已打印类型的历史记录列表 */
    public final List<History> printHistories = new ArrayList<>();

    // ========== 选择模式管理 ==========
    
    /** 是否处于选择模式，用于批量操作 */
    public final MutableLiveData<Boolean> selectMode = new MutableLiveData<>(false);
    
    /** 当前选中的历史记录集合，支持多选 */
    public final MutableLiveData<Set<History>> selectedHistories = new MutableLiveData<>(new HashSet<>());

    // ========== 变更通知 ==========
    /** 删除位置通知流，用于更新RecyclerView删除动画 */
    public final EventLiveData<List<Integer>> removedPositions = new EventLiveData<>();

    /**
     * 初始化历史记录ViewModel
     * 
     * @param handle SavedStateHandle，用于保存ViewModel状态和恢复
     */
    public LabelHistoryViewModel(@NonNull SavedStateHandle handle) {
        super(handle);
    }

    /**
     * 获取仓库的缓存目录路径
     * 
     *
     * @return 历史记录缓存目录路径
     */
    public String getRepositoryKey() {
        return repository.getCacheDirectory();
    }

    /**
     * 刷新历史记录
     * 加载当前打印机类型的历史记录，并按类型分组
     * 会清空现有数据并重新加载
     * 
     *
     * @param owner 生命周期所有者，用于绑定订阅
     * @param callback 刷新完成回调
     */
    public void loadHistories(LifecycleOwner owner, Consumer<Boolean> callback) {
        // Only records for the current printer's type are requested.
        History.PrinterType printerType = LabelLayout.toPrinterType(PrinterManager.getCurrentPrinter().getType());

        repository.listHistoriesAsync(printerType)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(histories -> {
                // Clearing happens inside the success callback, so an error leaves the previous
                // lists shown.
                saveHistories.clear();
                printHistories.clear();
                // 按类型分组历史记录
                if (histories != null && !histories.isEmpty()) {
                    for (History history : histories) {
                        // Records whose type is neither SAVE nor PRINT are dropped.
                        if (history.type == History.Type.SAVE) {
                            saveHistories.add(history);
                        } else if (history.type == History.Type.PRINT) {
                            printHistories.add(history);
                        }
                    }
                }
                callback.accept(true);
            }, t -> callback.accept(false));
    }

    /**
     * 全选所有当前显示的历史记录
     * 仅在未全部选中时执行选择操作
     * 
     *
     */
    public void selectAll() {
        List<History> histories = getHistories();
        Set<History> selected = getSelectedHistories();
        // When everything shown is already selected nothing is set, which also covers an empty
        // list since containsAll of an empty list is true.
        if (!selected.containsAll(histories)) {
            selected.addAll(histories);
            selectedHistories.setValue(selected);
        }
    }

    /**
     * 切换历史记录的选中状态
     * 在选中和未选中状态间转换
     * 
     *
     * @param position 要切换选中状态的历史记录位置
     */
    public void toggleSelection(int position) {
        // The position must be valid for the list currently shown, or get throws.
        History history = getHistories().get(position);
        Set<History> selected = getSelectedHistories();
        if (!selected.contains(history)) {
            selected.add(history);
        } else {
            selected.remove(history);
        }
        // The same set instance is set again so observers are notified after the in-place change.
        selectedHistories.setValue(selected);
    }

    /**
     * 获取指定类型的历史记录列表
     * 根据类型返回Save或Print分组的历史记录
     * 
     *
     * @param historyType 要获取的历史记录类型
     * @return 对应类型的历史记录列表
     */
    public List<History> getHistoriesOf(History.Type historyType) {
        // Any type other than SAVE maps to the printed list.
        return historyType == History.Type.SAVE ? saveHistories : printHistories;
    }

    /**
     * 获取当前显示的历史记录列表
     * 根据当前选择的历史记录类型返回相应的列表
     * 
     *
     * @return 当前类型的历史记录列表
     */
    public List<History> getHistories() {
        return getHistoriesOf(historyType);
    }

    /**
     * 获取当前历史记录类型
     * 
     *
     * @return 当前类型（SAVE或PRINT）
     */
    public History.Type getHistoryType() {
        return historyType;
    }

    /**
     * 获取当前选中的历史记录集合
     * 支持多选模式，用于批量操作
     * 
     *
     * @return 选中的历史记录集合
     */
    public Set<History> getSelectedHistories() {
        return selectedHistories.getValue();
    }

    /**
     * 获取选择模式的LiveData流
     * 用于观察是否处于选择模式
     * 
     *
     * @return 选择模式变化的LiveData
     */
    public LiveData<Boolean> getSelectMode() {
        return selectMode;
    }

    /**
     * 获取删除历史记录位置的通知流
     * 用于RecyclerView的删除和动画
     * 
     *
     * @return 删除位置的LiveData
     */
    public LiveData<List<Integer>> getRemovedPositions() {
        return removedPositions;
    }

    /**
     * 获取选中的历史记录集合数据流
     * 用于观察选中历史记录的变化
     * 
     *
     * @return 选中历史记录集合的LiveData
     */
    public LiveData<Set<History>> getSelectedHistoriesData() {
        return selectedHistories;
    }

    /**
     * 检查是否处于选择模式
     * 便捷方法用于判断当前是否在批量选择状态
     * 
     *
     * @return true：处于选择模式；false：普通浏览模式
     */
    public boolean isSelectMode() {
        // A null value counts as not in selection mode.
        return Objects.equals(selectMode.getValue(), true);
    }

    /**
     * 切换类型（保存/打印）
     * 
     *
     *
     * @param historyType 要设置的历史记录类型
     */
    public void setHistoryType(History.Type historyType) {
        // Only the shown list changes; the selected set is kept as is.
        this.historyType = historyType;
    }

    /**
     * 切换选择模式状态
     * 在选择模式和普通模式间进行切换
     * 每次切换时都会清除之前的选择
     */
    public void toggleSelectMode() {
        // 切换时清空选择
        clearSelection();
        // The selection is cleared first, so both entering and leaving selection mode start with
        // an empty set.
        selectMode.setValue(!isSelectMode());
    }

    /**
     * 清除所有选中的历史记录
     * 重置选择状态
     */
    public void clearSelection() {
        Set<History> selected = getSelectedHistories();
        // An already empty set is not set again, avoiding a needless notification.
        if (selected.size() > 0) {
            selected.clear();
            selectedHistories.setValue(selected);
        }
    }

    /**
     * 删除选中的历史记录
     * 调用仓库删除接口，成功后更新UI和刷新数据
     * 
     *
     * @param owner 生命周期所有者，用于绑定订阅
     * @param callback 删除完成回调
     */
    public void deleteSelectedHistories(LifecycleOwner owner, Consumer<Boolean> callback) {
        Set<History> selected = getSelectedHistories();
        // The set is copied into a list before the asynchronous delete.
        repository.deleteHistories(new ArrayList<>(selected))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // Positions are collected before removeAll so they refer to the list as shown,
                    // in ascending order: shown [A, B, C] with A and C selected gives [0, 2].
                    List<Integer> removedPositions = new ArrayList<>();
                    List<History> histories = getHistories();
                    for (int i = 0; i < histories.size(); i++) {
                        if (selected.contains(histories.get(i))) {
                            removedPositions.add(i);
                        }
                    }
                    histories.removeAll(selected);
                    if (histories.isEmpty()) {
                        // When the list becomes empty, selection mode is flipped, which also
                        // clears the set; otherwise only the selection is cleared.
                        toggleSelectMode();
                    } else {
                        clearSelection();
                    }
                    // Posted after the lists and selection are updated, so observers see the final
                    // data.
                    this.removedPositions.post(removedPositions);

                    callback.accept(true);
                }, t -> callback.accept(false));
    }

}
