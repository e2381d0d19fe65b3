/*
 * Holds the state for choosing how an image is cut into a grid of rows and columns, either from a
 * preset list or in a custom mode set with row and column steppers. Roll paper mode, read from
 * PaperManager, swaps the presets for row-only specs with column 0 and turns custom mode off.
 * Saved choices are read lazily from SpUtils under the "Image" group and written through
 * ImageConfig, with cutSelection and customCutSelection caching them in memory. loadCutOptions
 * must run before updateSelectionState has presets to mark, and the steppers act only after
 * resetCounts has given the counts values.
 */
package com.landarix.image.cut.vm;

import paper.policy.PaperManager;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.sensors.model.SelectCutEvent;

import app.config4.AppResources;

import app.image.config.ImageConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.layout2.CutSpec;

/**
 * Both selection pairs start at (0, 0), which the getters treat as not yet loaded from storage,
 * while customCutCount reads its saved flag as soon as the view model is built.
 */
public class TattooCutCountViewModel extends LargeImageSetSizeViewModel {

    /**
     * 纸张规格
     */
    public final List<CutSpec> cutOptions = new ArrayList<>();

    /**
     * 行数
     */
    public final MutableLiveData<Integer> rowCount = new MutableLiveData<>();

    /**
     * 列数
     */
    public final MutableLiveData<Integer> columnCount = new MutableLiveData<>();

    /**
     * 是否自定义裁切数量
     */
    public boolean customCutCount = SpUtils.get("Image", "isCustomCutCount", false);

    /**
     * 裁切选择
     */
    public Pair<Integer, Integer> cutSelection = new Pair<>(0, 0);

    /**
     * 自定义裁切选择
     */
    public Pair<Integer, Integer> customCutSelection = new Pair<>(0, 0);


    public TattooCutCountViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public MutableLiveData<Integer> getColumnCount() {
        return columnCount;
    }

    public MutableLiveData<Integer> getRowCount() {
        return rowCount;
    }

    /**
     * Roll mode gets three specs with column 0 (2, 3 and 4 rows), and sheet mode gets six
     * row-by-column grids; each spec starts unselected, and the list is then marked from the saved
     * choice.
     */
    public void loadCutOptions(Context context) {
        if (isRollMode()) {
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_2x0, context.getString(AppResources.ErrorMessages.cut_desc_2x0), 2,0, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_3x0, context.getString(AppResources.ErrorMessages.cut_desc_3x3), 3,0, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_4x0, context.getString(AppResources.ErrorMessages.cut_desc_3x3), 4,0, false, false));
        } else {
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_2x2, context.getString(AppResources.ErrorMessages.cut_desc_2x2), 2,2, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_1x2, context.getString(AppResources.ErrorMessages.cut_desc_1x2), 1,2, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_2x1, context.getString(AppResources.ErrorMessages.cut_desc_2x1), 2, 1, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_3x2, context.getString(AppResources.ErrorMessages.cut_desc_2x1), 3, 2, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_2x3, context.getString(AppResources.ErrorMessages.cut_desc_2x3), 2, 3, false, false));
            cutOptions.add(new CutSpec(AppResources.ModuleKeys.cut_3x3, context.getString(AppResources.ErrorMessages.cut_desc_3x3), 3,3, false, false));

        }
        updateSelectionState();
    }

    /**
     * 更新选中状态
     */
    public void updateSelectionState() {
        // In custom mode no preset is highlighted, so the else branch clears both flags on every
        // option.
        if (!isCustomCutMode()) {
            // Loads the saved preset from storage if the cached pair still holds a zero.
            Pair<Integer, Integer> selection = getCutSelection();
            for (CutSpec info : cutOptions) {
                // 尚未选择过裁切时，默认选中第一项
                if (!isRollMode() && selection.first == 0 && selection.second == 0 && !isTattooCutSelected()
                        || isRollMode() && selection.first == 2 && selection.second == 0 && !isTattooCutRollSelected()) {
                    // The first option is marked when nothing was ever saved: in sheet mode that
                    // is the pair (0, 0) with no saved flag, and in roll mode it is (2, 0), the
                    // roll default from getCutSelection, with no roll flag. The loop stops here,
                    // so later options keep whatever flags they had.
                    info.selected = true;
                    break;
                } else if (selection.first != info.cutRow || selection.second != info.cutColumn) {
                    // Each option whose row or column differs from the selection is unmarked; with
                    // selection (2, 3) the 2x2 option is cleared and the 2x3 option below is
                    // marked with showLastSelected.
                    info.selected = false;
                    info.showLastSelected = false;
                } else {
                    info.selected = true;
                    info.showLastSelected = true;
                }
            }
        } else {
            for (CutSpec info : cutOptions) {
                info.selected = false;
                info.showLastSelected = false;
            }
        }
    }

    public boolean isCustomCutMode() {
        // Roll mode overrides the saved custom flag, so custom mode can only be on for sheet
        // paper.
        return !isRollMode() && customCutCount;
    }

    public boolean isTattooCutSelected() {
        return SpUtils.get("Image", "tattooCutSelected", false);
    }

    public boolean isTattooCutRollSelected() {
        return SpUtils.get("Image", "tattooCutRollSelected", false);
    }

    public boolean hasCustomCutSelection() {
        // Both parts must be non-zero, and calling the getter reloads from storage whenever the
        // cached pair holds a zero.
        return !getCustomCutSelection().first.equals(0) && !getCustomCutSelection().second.equals(0);
    }

    public boolean isSelectionUnchanged() {
        // True only in custom mode when the preset pair and the custom pair match, compared with
        // Objects.equals so boxed values compare by value.
        return Objects.equals(cutSelection.first, customCutSelection.first) && Objects.equals(cutSelection.second, customCutSelection.second) && isCustomCutMode();
    }

    public boolean isRollMode() {
        // Either roll check from PaperManager switches the view model to roll mode.
        return PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
    }

    /**
     * 清空预设规格中的选中状态
     */
    public void clearSelectionFlags() {
        // Only selected is cleared; showLastSelected keeps its value.
        for (CutSpec cutSpec : cutOptions) {
            cutSpec.selected = false;
        }
    }

    public void resetCounts() {
        // Both counts start at 2, giving a 2x2 grid, and the steppers below do nothing until these
        // values are set.
        rowCount.setValue(2);
        columnCount.setValue(2);
    }

    /**
     * 增加行数，其上限是4
     */
    public void increaseRowCount() {
        // A null count, as before resetCounts runs, makes the step a no-op.
        if (rowCount.getValue() == null) {
            return;
        }
        if (rowCount.getValue() >= 4) {
            return;
        }
        // Counts stay within 1 to 4: from 3 this yields 4, and from 4 the check above returns
        // first.
        rowCount.setValue(rowCount.getValue() + 1);
    }

    /**
     * 减少行数，其下限是1
     */
    public void decreaseRowCount() {
        if (rowCount.getValue() == null) {
            return;
        }
        if (rowCount.getValue() <= 1) {
            return;
        }
        rowCount.setValue(rowCount.getValue() - 1);
    }

    /**
     * 保存自定义裁切选择
     */
    public void saveCustomCut(int row, int column) {
        // Updating the cache first lets later getCustomCutSelection calls skip the storage read.
        customCutSelection = new Pair<>(row, column);
        ImageConfig.setValue("tattooCustomCutRow", row);
        ImageConfig.setValue("tattooCustomCutColumn", column);
    }

    /**
     * 保存裁切选择
     */
    public void saveCutSelection(int row, int column) {
        cutSelection = new Pair<>(row, column);
        // Roll and sheet choices use separate keys, and setting the matching selected flag stops
        // updateSelectionState from forcing the first option.
        if (isRollMode()) {
            ImageConfig.setValue("tattooCutRollPaperRow", row);
            ImageConfig.setValue("tattooCutRollPaperColumn", column);
            ImageConfig.setValue("tattooCutRollSelected", true);
        } else {
            ImageConfig.setValue("tattooCutRow", row);
            ImageConfig.setValue("tattooCutColumn", column);
            ImageConfig.setValue("tattooCutSelected", true);
        }
    }

    /**
     * 设置是否是自定义裁切 true 是
     */
    public void setCustomCutEnabled(boolean customCut) {
        customCutCount = customCut;
        // Written under the same key name that customCutCount reads for its initial value.
        ImageConfig.setValue("isCustomCutCount", customCut);
    }

    /**
     * 裁切事件统计
     */
    public void trackCutEvent(String type, int row, int column) {
        // For row 3 and column 2 the copies text is "3x2(6份)"; a roll spec with column 0 gives a
        // count of 0.
        String copies = row + "x" + column + "(" + row * column + "份)";
        SelectCutEvent event = new SelectCutEvent();
        event.setType(type);
        event.setCopies(copies);
        event.setHorizontal(row);
        event.setVertical(column);
        SelectCutEvent.trackEvent(event);
    }

    /**
     * 增加列数，其上限是4
     */
    public void increaseColumnCount() {
        if (columnCount.getValue() == null) {
            return;
        }
        if (columnCount.getValue() >= 4) {
            return;
        }
        columnCount.setValue(columnCount.getValue() + 1);
    }

    /**
     * 减少列数，其下限是1
     */
    public void decreaseColumnCount() {
        if (columnCount.getValue() == null) {
            return;
        }
        if (columnCount.getValue() <= 1) {
            return;
        }
        columnCount.setValue(columnCount.getValue() - 1);
    }

    public Pair<Integer, Integer> getCustomCutSelection() {
        // A zero in either part means the pair is not loaded, so both values are read from storage
        // with 0 defaults; if storage also holds a zero, the read repeats on every call.
        if (customCutSelection.first == 0 || customCutSelection.second == 0) {
            int row = SpUtils.get("Image", "tattooCustomCutRow", 0);
            int column = SpUtils.get("Image", "tattooCustomCutColumn", 0);
            customCutSelection =  new Pair<>(row, column);
        }
        return customCutSelection;
    }

    public Pair<Integer, Integer> getCutSelection() {
        if (cutSelection.first == 0 || cutSelection.second == 0) {
            int row;
            int column;
            // Roll mode defaults to (2, 0), and because its column is 0 it re-reads storage on
            // every call; sheet mode defaults to (0, 0).
            if (isRollMode()) {
                row = SpUtils.get("Image", "tattooCutRollPaperRow", 2);
                column = SpUtils.get("Image", "tattooCutRollPaperColumn", 0);
            } else {
                row = SpUtils.get("Image", "tattooCutRow", 0);
                column = SpUtils.get("Image", "tattooCutColumn", 0);
            }
            cutSelection = new Pair<>(row, column);
        }
        return cutSelection;
    }

    public List<CutSpec> getCutOptions() {
        return cutOptions;
    }

    /**
     * 根据行和列数获取裁切图标
     */
    public int getCutIconRes(int row, int column) {
        // Maps each grid from 1x1 to 4x4, plus the roll sizes 2x0, 3x0 and 4x0, to its icon
        // resource; any other pair returns 0.
        if (row == 1 && column == 1) {
            return AppResources.ModuleKeys.cut_1x1;
        } else if (row == 1 && column == 2) {
            return AppResources.ModuleKeys.cut_1x2;
        } else if (row == 1 && column == 3) {
            return AppResources.ModuleKeys.cut_1x3;
        } else if (row == 1 && column == 4) {
            return AppResources.ModuleKeys.cut_1x4;
        } else if (row == 2 && column == 1) {
            return AppResources.ModuleKeys.cut_2x1;
        } else if (row == 2 && column == 2) {
            return AppResources.ModuleKeys.cut_2x2;
        } else if (row == 2 && column == 3) {
            return AppResources.ModuleKeys.cut_2x3;
        } else if (row == 2 && column == 4) {
            return AppResources.ModuleKeys.cut_2x4;
        } else if (row == 3 && column == 1) {
            return AppResources.ModuleKeys.cut_3x1;
        } else if (row == 3 && column == 2) {
            return AppResources.ModuleKeys.cut_3x2;
        } else if (row == 3 && column == 3) {
            return AppResources.ModuleKeys.cut_3x3;
        } else if (row == 3 && column == 4) {
            return AppResources.ModuleKeys.cut_3x4;
        } else if (row == 4 && column == 1) {
            return AppResources.ModuleKeys.cut_4x1;
        } else if (row == 4 && column == 2) {
            return AppResources.ModuleKeys.cut_4x2;
        } else if (row == 4 && column == 3) {
            return AppResources.ModuleKeys.cut_4x3;
        } else if (row == 4 && column == 4) {
            return AppResources.ModuleKeys.cut_4x4;
        } else if (row == 2 && column == 0) {
            return AppResources.ModuleKeys.cut_2x0;
        } else if (row == 3 && column == 0) {
            return AppResources.ModuleKeys.cut_3x0;
        } else if (row == 4 && column == 0) {
            return AppResources.ModuleKeys.cut_4x0;
        }
        return 0;
    }
}
