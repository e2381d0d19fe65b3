/*
 * Prepares black square test blocks for printing and keeps battery quality data for the current
 * printer. generateBlocks clears the block list and fills it with blockCount bitmaps in a Single
 * bound to the lifecycle owner, and printBlock sends one block by index. Pending updates
 * accumulate until uploadPendingUpdates sends them along with the current printer. The record
 * history holds the five newest records, persisted as JSON per printer model and address.
 */
package com.landarix.printer.connect.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.printer.connect.model.entity.BatteryQualityRecordData;
import com.landarix.printer.connect.model.entity.UpdateBatteryQualityData;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PrintViewModel;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;

import app.printer.binding.PrinterRemoteUploader;

import printer3.BasePrinter;

import app.callbacks2.EmptyTask;

public class BatteryQualityViewModel extends PrintViewModel<List<Bitmap>> {

    /**
     * Filled by generateBlocks and read by printBlock and getBlockBitmaps, which returns this same
     * list.
     */
    public final ArrayList<Bitmap> blockBitmaps = new ArrayList<>();
    public final PrinterRemoteUploader uploader = new PrinterRemoteUploader();
    public final List<UpdateBatteryQualityData> pendingUpdates = new ArrayList<>();
    public List<BatteryQualityRecordData> recordHistory = new ArrayList<>();

    public BatteryQualityViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public PrintData getPrintData() {
        return null;
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public int getPagesPerCopy() {
        return 0;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 添加待提交的更新数据
     */
    public void addPendingUpdate(UpdateBatteryQualityData data) {
        pendingUpdates.add(data);
    }

    /**
     * 提交待处理的更新数据
     */
    public void uploadPendingUpdates() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Upload success and failure both go to fixed consumers, and the list is not cleared here;
        // clearing is left to clearPendingUpdates.
        uploader.uploadPrinterLog(printer, pendingUpdates).subscribe(new EmptyTask(0), new StackTraceErrorConsumer(0));
    }

    public void resetPrinterState() {
        PrinterManager.reset();
    }

    public void clearPendingUpdates() {
        pendingUpdates.clear();
    }

    public void printBlock(int position) {
        // Positions at or past the end are ignored, so a block not yet generated prints nothing.
        if (position >= blockBitmaps.size()) return;
        Bitmap blockBitmap = blockBitmaps.get(position);
        PrinterManager.printBitmap(blockBitmap, getScale());
    }

    @android.annotation.SuppressLint("CheckResult")
    public void generateBlocks(LifecycleOwner owner, int blockCount, Consumer<Boolean> callback) {
        blockBitmaps.clear();
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> {
            // Each block is a square as wide as the preview, filled solid black; with a blockCount
            // of zero or less the list stays empty and true is still emitted.
            int size = getPreviewWidth();
            for (int i = 0; i < blockCount; i++) {
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, 0, size, size, paint);
                blockBitmaps.add(bitmap);
            }
            return true;
        }), callback).subscribe(callback::accept);
    }

    public ArrayList<Bitmap> getBlockBitmaps() {
        return blockBitmaps;
    }

    public List<BatteryQualityRecordData> getRecordHistory() {
        return recordHistory;
    }

    public void reloadRecords() {
        loadRecords();
    }

    public void addRecord(BatteryQualityRecordData record) {
        // The newest record goes first; a sixth record grows the list to six and the oldest entry
        // at index 5 is dropped, keeping five.
        recordHistory.add(0, record);
        if (recordHistory.size() > 5) {
            recordHistory.remove(recordHistory.size() - 1);
        }
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // The whole list is rewritten under the current printer's model and address, so each
        // printer keeps its own history.
        PrinterPreferences.saveBatteryQualityRecord(printer.getModel(), printer.getAddress(), new Gson().toJson(recordHistory));
    }

    public final void loadRecords() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String json = PrinterPreferences.getBatteryQualityRecord(printer.getModel(), printer.getAddress());
        // With no stored JSON the current list is left as it is; otherwise its contents are
        // replaced, not merged.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        recordHistory.clear();
        recordHistory.addAll(new Gson().fromJson(json, new TypeToken<List<BatteryQualityRecordData>>() {
        }.getType()));
    }
}
