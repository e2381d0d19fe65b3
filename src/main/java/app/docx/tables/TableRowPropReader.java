/*
 * Base class for row values stored in trPr properties. The row, document-default and style hooks
 * each fetch a trPr and pass it to readRowProp, which subclasses implement. Document defaults
 * always supply null, and conditional table-style formatting always yields null, so readRowProp
 * must accept null. The style ids come from the row's table, and the row style is the one held by
 * the StyleContext.
 */
package app.docx.tables;

import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocDefaults;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblStylePr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrPr;

import styles.StyleContext;
import styles.ValueReader;

public abstract class TableRowPropReader<Value> extends ValueReader<Value, XWPFTableRow> {

    public TableRowPropReader() {
        super(0);
    }

    public TableRowPropReader(int i) {
        super(0);
    }

    @Override
    public CTStyle getRowStyle(XWPFTableRow row, StyleContext context) {
        return context.getStyle();
    }

    @Override
    public XWPFTableCell getRowCell(XWPFTableRow row) {
        return null;
    }

    @Override
    public String[] getRowStyleIds(XWPFTableRow row) {
        // A one-element array holding the owning table's style id, since the row has no style id
        // of its own.
        return new String[]{row.getTable().getStyleID()};
    }

    public CTTrPr getRowProps(XWPFTableRow row) {
        return row.getCtRow().getTrPr();
    }

    /**
     * No row properties are taken from document defaults, so readDefaultsValue calls readRowProp
     * with null.
     */
    public CTTrPr getDefaultRowProps(CTDocDefaults docDefaults) {
        return null;
    }

    public CTTrPr getStyleRowProps(CTStyle style) {
        // Style-level row properties; may be null when the style defines none, which readRowProp
        // must handle.
        return style.getTrPr();
    }

    public abstract Value readRowProp(CTTrPr trPr);

    @Override
    public Value readRowValue(XWPFTableRow row, StyleContext context) {
        return readRowProp(getRowProps(row));
    }

    @Override
    public Value readDefaultsValue(CTDocDefaults docDefaults, StyleContext context) {
        return readRowProp(getDefaultRowProps(docDefaults));
    }

    @Override
    public Value readStyleValue(CTStyle style, StyleContext context) {
        return readRowProp(getStyleRowProps(style));
    }

    @Override
    public Value readTableStyleValue(CTTblStylePr tblStylePr, StyleContext context) {
        // Conditional table-style formatting never supplies row properties here.
        return null;
    }
}
