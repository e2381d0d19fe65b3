/*
 * Base for row values held in the row's tblPrEx element. readRowValue fetches that element,
 * possibly null, and hands it to readTblPrValue, which subclasses implement. The style, style-id,
 * cell, default and table-style hooks all return null, so only the row's own exceptions can give a
 * value.
 */
package app.docx.tables;

import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocDefaults;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblPrEx;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblStylePr;

import styles.StyleContext;
import styles.ValueReader;

/**
 * Reads a row value from the row's table property exceptions; defaults and styles supply none.
 */
public abstract class TableRowValueReader<Value> extends ValueReader<Value, XWPFTableRow> {

    public TableRowValueReader() {
        super(0);
    }

    public TableRowValueReader(int i) {
        super(0);
    }

    @Override
    public CTStyle getRowStyle(XWPFTableRow row, StyleContext context) {
        return null;
    }

    @Override
    public XWPFTableCell getRowCell(XWPFTableRow row) {
        return null;
    }

    @Override
    public String[] getRowStyleIds(XWPFTableRow row) {
        // Returns null, not an empty array, so the row has no style ids to look up.
        return null;
    }

    public abstract Value readTblPrValue(CTTblPrEx tblPrEx);

    public CTTblPrEx getTblPrEx2(XWPFTableRow row) {
        // Null when the row has no tblPrEx element; readTblPrValue receives it unchanged.
        return row.getCtRow().getTblPrEx();
    }

    @Override
    public Value readRowValue(XWPFTableRow row, StyleContext context) {
        return readTblPrValue(getTblPrEx2(row));
    }

    @Override
    public Value readDefaultsValue(CTDocDefaults docDefaults, StyleContext context) {
        return null;
    }

    @Override
    public Value readStyleValue(CTStyle ctStyle, StyleContext context) {
        return null;
    }

    @Override
    public Value readTableStyleValue(CTTblStylePr ctTblStylePr, StyleContext context) {
        return null;
    }

}
