/*
 * Edits the table element currently selected in the shared NoteEditViewModel, and setEditViewModel
 * must be called before any other method. Each setter returns early when no element is selected or
 * the value already matches; otherwise it mutates the table in place and hands it to updateElement
 * with true. Row and column changes also resize cellList so its shape keeps matching rowCount by
 * colCount.
 */
package com.landarix.note.vm;

import androidx.lifecycle.SavedStateHandle;

import app.note.data.FrameStyleProvider;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.note.model.entity.element.TableElement;

import java.util.ArrayList;
import java.util.List;

public class NoteTablePanelViewModel extends BaseViewModel {

    /**
     * Built once per instance from FrameStyleProvider and exposed unchanged through
     * getFrameStyles.
     */
    public final List<TableElement.FrameStyle> frameStyles = new FrameStyleProvider(0).getFrameStyles();
    public NoteEditViewModel editViewModel;

    public NoteTablePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setEditViewModel(NoteEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
    }

    public void setLineColor(int color) {
        TableElement table = getSelectedTable();
        if (table == null || table.lineColor == color) {
            return;
        }
        table.lineColor = color;
        editViewModel.updateElement(table, true);
    }

    public int changeRowCount(int delta) {
        TableElement table = getSelectedTable();
        if (table == null) {
            return 0;
        }
        // Returns 0 when there is no table, or the current count when clamping leaves it
        // unchanged.
        int rowCount = table.rowCount;
        int rem = table.rowCount + delta;
        // Counts are clamped to 1..8. Example: 7 rows with delta +3 gives 8, so one row is added;
        // 2 rows with delta -5 gives 1, so one row is removed.
        rem = Math.min(8, Math.max(rem, 1));
        if (rem == rowCount) {
            return rowCount;
        }
        List<List<String>> texts = table.cellList;
        // The sign of delta picks between removing the last row and appending a row of colCount
        // null cells; the clamp and the early return make that sign agree with the sign of rem
        // minus rowCount.
        for (int i = 0; i < Math.abs(rem - rowCount); i++) {
            if (delta < 0) {
                texts.remove(texts.size() - 1);
            } else {
                List<String> list = new ArrayList<>();
                for (int j = 0; j < table.colCount; j++) {
                    list.add(null);
                }
                texts.add(list);
            }
        }

        table.rowCount = rem;
        editViewModel.updateElement(table, true);
        return rem;
    }

    public int changeColumnCount(int delta) {
        TableElement table = getSelectedTable();
        if (table == null) {
            return 0;
        }
        int colCount = table.colCount;
        int rem = table.colCount + delta;
        rem = Math.min(8, Math.max(rem, 1));
        if (rem == colCount) {
            return colCount;
        }
        List<List<String>> texts = table.cellList;
        for (int i = 0; i < Math.abs(rem - colCount); i++) {
            // Each pass trims or extends every row by one cell, so all rows keep the same length.
            for (int j = 0; j < texts.size(); j++) {
                List<String> list = texts.get(j);
                if (delta < 0) {
                    list.remove(list.size() - 1);
                } else {
                    list.add(null);
                }
            }
        }

        table.colCount = rem;
        editViewModel.updateElement(table, true);
        return rem;
    }

    public void setLineStyle(TableElement.FrameStyle frameStyle) {
        TableElement table = getSelectedTable();
        if (table == null || table.lineStyle == frameStyle) {
            return;
        }
        table.lineStyle = frameStyle;
        editViewModel.updateElement(table, true);
    }

    public void setBorderStyle(TableElement.FrameStyle frameStyle) {
        TableElement table = getSelectedTable();
        if (table == null || table.borderStyle == frameStyle) {
            return;
        }
        table.borderStyle = frameStyle;
        editViewModel.updateElement(table, true);
    }

    public void setBorderColor(int color) {
        TableElement table = getSelectedTable();
        if (table == null || table.borderColor == color) {
            return;
        }
        table.borderColor = color;
        editViewModel.updateElement(table, true);
    }

    public final TableElement getSelectedTable() {
        // A null selection passes through as null, but a selected element that is not a
        // TableElement makes this cast throw ClassCastException.
        return (TableElement) editViewModel.getSelectedElement();
    }

    public List<TableElement.FrameStyle> getFrameStyles() {
        return frameStyles;
    }
}
