package com.landarix.template.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the cells of a schedule template, row by row. The cell texts are kept in the
 * SavedStateHandle so they survive recreation.
 */
public class ScheduleEditViewModel extends TemplateEditViewModel {
    public static final String CELL_LIST_KEY = "cellList";
    public final MutableLiveData<List<String>> cellData = new MutableLiveData<>();
    public Schedule schedule;

    public ScheduleEditViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public MutableLiveData<List<String>> getCellData() {
        return cellData;
    }

    /** Takes the template and gives it rowCount × colCount cells, empty unless saved before. */
    public void setup(String groupId, Schedule template) {
        setTemplateInfo(groupId, template.id);
        this.schedule = template;
        ArrayList<String> cells = savedStateHandle.get(CELL_LIST_KEY);
        if (cells == null) {
            cells = new ArrayList<>();
            for (int i = 0; i < template.rowCount * template.colCount; i++) {
                cells.add("");
            }
            savedStateHandle.set(CELL_LIST_KEY, cells);
        }
        cellData.setValue(cells);
    }

    public String getCellText(int index) {
        List<String> cells = cellData.getValue();
        return cells == null || index < 0 || index >= cells.size() ? "" : cells.get(index);
    }

    /** Replaces one cell's text and hands the cells on again, so the grid redraws. */
    public void setCellText(int index, String text) {
        List<String> cells = cellData.getValue();
        if (cells != null && index >= 0 && index < cells.size()) {
            cells.set(index, text);
            cellData.setValue(cells);
        }
    }
}
