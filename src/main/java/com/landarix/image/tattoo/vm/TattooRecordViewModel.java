/*
 * Holds the state of the tattoo record screen: a work list and a history list, a selection set for
 * each list published through LiveData, and a one-shot event that carries removed positions.
 * Existence checks, history loading, printing and deletion go through the TattooRecordManager
 * repository as Rx streams that are bound to the destruction of a LifecycleOwner. Every
 * subscription except the one in printRecord is also added to the inherited compositeDisposable.
 * recordType chooses which list and which selection the select, toggle and delete methods act on,
 * so it must be set before those calls. loadHistory stores the repository's current model key in
 * cachedKey, and isKeyChanged compares later keys against it.
 */
package com.landarix.image.tattoo.vm;

import android.annotation.SuppressLint;

import paper.policy.PaperManager;

import tattoo.record.TattooRecordManager;

import io.reactivex.rxjava3.core.Completable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import com.google.gson.Gson;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.printer.paper.PaperType;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import livedata.EventLiveData;

import app.rx.lifecycle.LifecycleObservables;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;

public class TattooRecordViewModel extends BaseViewModel {

    /**
     * Set by loadHistory. It stays null until the first load, and while it is null isKeyChanged
     * reports true.
     */
    @Nullable
    public String cachedKey;
    public final TattooRecordManager repository = new TattooRecordManager();
    /**
     * Chooses the list and the selection set used by selectAll, clearSelection, toggleSelection,
     * deleteSelected and getCurrentRecords. The default is history.
     */
    public TattooRecordEntity.Type recordType = TattooRecordEntity.Type.HISTORY;

    //作品记录
    public final List<TattooRecordEntity> workRecords = new ArrayList<>();
    //历史记录
    public final List<TattooRecordEntity> historyRecords = new ArrayList<>();

    /**
     * Each selection set starts as an empty, non-null HashSet. The methods change the set in place
     * and then pass the same instance back to setValue so that observers are notified.
     */
    public final MutableLiveData<Set<TattooRecordEntity>> workSelection = new MutableLiveData<>(new HashSet<>());
    public final MutableLiveData<Set<TattooRecordEntity>> historySelection = new MutableLiveData<>(new HashSet<>());
    /**
     * One-shot event from deleteSelected that holds the ascending indices of the removed records,
     * taken from the list before the removal.
     */
    public final EventLiveData<List<Integer>> removedPositions = new EventLiveData<>();

    public final Map<String, String> stringCache = new HashMap<>();
    public final Gson gson = new Gson();

    public TattooRecordViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public Gson getGson() {
        return gson;
    }

    public LiveData<Set<TattooRecordEntity>> getWorkSelectionLive() {return workSelection;}

    public Set<TattooRecordEntity> getWorkSelected() {return workSelection.getValue();}

    public LiveData<Set<TattooRecordEntity>> getHistorySelectionLive() {return historySelection;}

    public Set<TattooRecordEntity> getHistorySelected() {return historySelection.getValue();}

    public LiveData<List<Integer>> getPositionsLive() {return removedPositions;}

    public String getCurrentKey() {
        return repository.getCurrentModel();
    }

    /**
     * Any type other than WORK, null included, maps to the history list.
     */
    public List<TattooRecordEntity> getRecordsByType(TattooRecordEntity.Type type) {
        return type == TattooRecordEntity.Type.WORK ? workRecords : historyRecords;
    }

    public List<TattooRecordEntity> getCurrentRecords() {
        return getRecordsByType(recordType);
    }

    /**
     * Passes the repository's existence result for paperType to callback. An error is reported as
     * false and is not rethrown.
     */
    public void fetchRecord(LifecycleOwner lifecycleOwner,String paperType, Consumer<Boolean> callback) {
        Disposable disposable = repository.existsRecordAsync(paperType)
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        callback::accept,
                        throwable -> callback.accept(false)
                );
        compositeDisposable.add(disposable);
    }

    public void loadHistory(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        // The key is captured before the query starts, so it is updated even if the query later
        // fails.
        cachedKey = repository.getCurrentModel();
        // The query is made for the printer manager's current device.
        Disposable disposable = repository.queryRecordsSingle(PrinterManager.getInstance().getCurrentDevice())
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        items -> {
                            // The list is cleared on every successful emission, so a null or empty
                            // result leaves it empty and still reports true.
                            historyRecords.clear();
                            if (items != null && !items.isEmpty()) {
                                historyRecords.addAll(items);
                            }
                            callback.accept(true);
                        },
                        throwable -> callback.accept(false)
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Returns with no effect when no printer is connected or the bitmap is null or recycled.
     * Otherwise it crops the bitmap through printViewModel, draws the grid, encodes the image and
     * creates a record. This subscription is held only by the lifecycle binding and is not added
     * to compositeDisposable.
     */
    @SuppressLint("CheckResult")
    public void printRecord(LifecycleOwner lifecycleOwner, TattooRecordEntity entity, TattooRecordPrintViewModel printViewModel, Bitmap bitmap) {
        //打印机是否连接
        if (!PrinterManager.isConnected()) {
            return;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // defer runs the crop, the grid drawing and the encoding only when the stream is
        // subscribed, and every subscription repeats them.
        Completable.defer(() -> {
            Bitmap cropBitmap = printViewModel.cropForPrint(bitmap, entity);
            // 在图片上绘制格子
            Bitmap mainImg = drawTattooGrid(cropBitmap, entity);
            // The refresh flag is set before createRecord runs, so it stays set even if the record
            // is never stored.
            PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
            // The crop without grid lines is encoded as the background. The gridded version is
            // passed separately as mainImg.
            String bgImgBase64 = TattooRecordManager.encodeBitmap(cropBitmap);

            // The entity's rows and columns are passed unchanged here. getCutPair, by contrast,
            // may force the column count to 1.
            Pair<Integer, Integer> pair = new Pair<>(entity.cutRow, entity.cutColumn);
            return repository.createRecord(
                    bgImgBase64,
                    "",
                    entity.isVIP,
                    mainImg,
                    cropBitmap,
                    pair,
                    cropBitmap.getHeight(),
                    entity.isTattooEdit,
                    entity.materialInfoJson
            );
        }).compose(LifecycleObservables.bindUntilDestroySingle(lifecycleOwner))
                .subscribe();
    }

    public void setRecordType(TattooRecordEntity.Type type) {
        this.recordType = type;
    }

    /**
     * Returns true when no key is cached or when the repository's current model differs from the
     * cached one. TextUtils.equals treats two nulls as equal, but the null check on cachedKey
     * returns first.
     */
    public boolean isKeyChanged() {
        String current = getCurrentKey();
        return cachedKey == null || !TextUtils.equals(cachedKey, current);
    }

    /**
     * Adds all current records only when the selection is smaller than the list. For example, with
     * 3 records and 1 selected, all 3 are added and the set is posted again. When the sizes are
     * equal, nothing is posted.
     */
    public void selectAll() {
        List<TattooRecordEntity> records = getCurrentRecords();
        // Comparing list identity selects the work set exactly when recordType is WORK, which
        // matches the ternaries in the other methods.
        Set<TattooRecordEntity> selection = getRecordsByType(recordType) == workRecords
                ? getWorkSelected()
                : getHistorySelected();
        if (selection.size() < records.size()) {
            selection.addAll(records);
            if (recordType == TattooRecordEntity.Type.WORK) {
                workSelection.setValue(selection);
            } else {
                historySelection.setValue(selection);
            }
        }
    }

    public void clearSelection() {
        Set<TattooRecordEntity> selection = (recordType == TattooRecordEntity.Type.WORK)
                ? getWorkSelected()
                : getHistorySelected();

        // When the set is already empty, setValue is skipped so observers get no notification
        // without a change.
        if (!selection.isEmpty()) {
            selection.clear();

            if (recordType == TattooRecordEntity.Type.WORK) {
                workSelection.setValue(selection);
            } else {
                historySelection.setValue(selection);
            }
        }
    }

    /**
     * position is an index into the current list, so an index out of range throws from List.get.
     * The record's membership in the selection is flipped, and the same set is posted again.
     */
    public void toggleSelection(int position) {
        TattooRecordEntity entity = getCurrentRecords().get(position);

        Set<TattooRecordEntity> selection = (recordType == TattooRecordEntity.Type.WORK)
                ? getWorkSelected()
                : getHistorySelected();

        if (!selection.contains(entity)) {
            selection.add(entity);
        } else {
            selection.remove(entity);
        }

        if (recordType == TattooRecordEntity.Type.WORK) {
            workSelection.setValue(selection);
        } else {
            historySelection.setValue(selection);
        }
    }

    /**
     * Only an entity with a non-empty id is sent, through updateRecordAsync. On success the
     * refresh flag is set, and errors are discarded by ignoreLoadError.
     */
    public void deleteEntity(LifecycleOwner lifecycleOwner,TattooRecordEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.id)) {
            Disposable disposable = repository.updateRecordAsync(entity)
                    .compose(LifecycleObservables.bindUntilDestroySingle(lifecycleOwner))
                    .subscribe(TattooRecordViewModel::enableFeatureFlag, TattooRecordViewModel::ignoreLoadError);
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Sends a copy of the current selection to addRecordsAsync. The local list and selection are
     * trimmed only after that completes, so a failure leaves both as they were and reports false.
     */
    public void deleteSelected(LifecycleOwner lifecycleOwner, Consumer<Boolean> callback) {
        Set<TattooRecordEntity> selected = (TattooRecordEntity.Type.WORK == recordType)
                ? getWorkSelected()
                : getHistorySelected();

        Disposable disposable = repository.addRecordsAsync(new ArrayList<>(selected))
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(() -> {
                    // Positions are collected before removal so they match the list the UI last
                    // displayed. For example, the list [A,B,C,D] with B and D selected gives
                    // [1,3].
                    List<Integer> positions = new ArrayList<>();
                    List<TattooRecordEntity> records = getCurrentRecords();

                    // 记录要删除的位置
                    for (int i = 0; i < records.size(); i++) {
                        if (selected.contains(records.get(i))) {
                            positions.add(i);
                        }
                    }

                    // 批量删除数据
                    records.removeAll(selected);
                    // The selection set is cleared in place but is not posted through its
                    // LiveData. Observers learn of the change through removedPositions.
                    selected.clear();

                    // 批量通知UI更新
                    removedPositions.setEvent(positions);
                    callback.accept(true);
                }, throwable -> callback.accept(false));
        compositeDisposable.add(disposable);
    }

    /**
     * Returns null for a null or recycled input. The input is scaled with
     * ImageUtils2.scaleToMaxSide against the screen width and drawn on in that form. Records that
     * are not tattoo edits get grid lines plus a border inset by half the stroke width, so the
     * border is not clipped at the edges. Tattoo-edit records get the scaled image with no lines.
     */
    public Bitmap drawTattooGrid(Bitmap originalBitmap, TattooRecordEntity entity) {
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            return null;
        }

        // 按屏幕宽度缩放原图，在结果图上绘制
        Bitmap resultBitmap = ImageUtils2.scaleToMaxSide(originalBitmap, SystemBarUtils.getScreenWidth(), false);
        Canvas canvas = new Canvas(resultBitmap);
        if (!entity.isTattooEdit) {

            // 设置线条画笔
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ADB1B8")); // 使用统一颜色
            float strokeWidth = SystemBarUtils.dpToPx(2.0F); // 使用dp值来设置线宽
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE); // 设置描边样式
            Pair<Integer, Integer> cutPair = new Pair<>(entity.cutRow, entity.cutColumn);

            // 样式计算
            int columnWidth = resultBitmap.getWidth() / cutPair.first;
            int rowHeight = resultBitmap.getHeight() / cutPair.second;


            // 绘制纵向分割线
            for (int i = 1; i < cutPair.first; i++) {
                float x = i * columnWidth;
                // Interior lines stop 1 px short of each edge, where the border lines are drawn.
                canvas.drawLine(x, 1, x, resultBitmap.getHeight() - 1, paint);
            }

            // 绘制横向分割线
            for (int i = 1; i < cutPair.second; i++) {
                float y = i * rowHeight;
                canvas.drawLine(1, y, resultBitmap.getWidth() - 1, y, paint);
            }

            // 绘制边框（使用与内部分割线相同的颜色样式）
            // 调整边框位置，确保能绘制在边缘
            float offset = strokeWidth / 2;

            // 绘制上边框
            canvas.drawLine(0, offset, resultBitmap.getWidth(), offset, paint);

            // 绘制下边框
            canvas.drawLine(0, resultBitmap.getHeight() - offset, resultBitmap.getWidth(), resultBitmap.getHeight() - offset, paint);

            // 绘制左边框
            canvas.drawLine(offset, 0, offset, resultBitmap.getHeight(), paint);

            // 绘制右边框
            canvas.drawLine(resultBitmap.getWidth() - offset, 0, resultBitmap.getWidth() - offset, resultBitmap.getHeight(), paint);

        }
        return resultBitmap;
    }

    /**
     * When the entity's paperType is TATTOO and the current paper type is TATTOO_ROLL, the column
     * count becomes 1. Every other case returns the entity's own rows and columns.
     */
    public Pair<Integer, Integer> getCutPair(TattooRecordEntity entity) {
        if (PaperType.TATTOO.name().equals(entity.paperType)) {
            if (PaperType.TATTOO_ROLL == PaperManager.getPaperType()) {
                return new Pair<>(entity.cutRow, 1);
            }
        }
        return new Pair<>(entity.cutRow, entity.cutColumn);
    }
    /**
     * 标记作品/打印记录需要刷新
     */
    public static void enableFeatureFlag() {
        PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
    }

    /**
     * Error consumer for deleteEntity. It drops the throwable.
     */
    public static void ignoreLoadError(Throwable ignored) {
    }

    public static void ignoreError(Throwable t) throws Throwable {

    }

    public static void enableRefreshFlag() throws Throwable {
        PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
    }

    /**
     * Reports failure to callback as false and ignores the throwable.
     */
    private static void rejectCallback(Consumer<Boolean> callback, Throwable ignored) throws Throwable {
        callback.accept(false);
    }
}
