/*
 * Collects rows of PDF cells plus string attributes, then turns them into an iText PdfPTable.
 * Callers add rows and optional column widths, then call build. build sizes the table from the
 * first row, applies the width and align attributes, and adds every cell in row order. Its Element
 * methods return fixed values.
 */
package app.pdf2;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.ElementListener;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import longRollArtPrint.AlignmentParser;

@Deprecated
public class TableBuilder implements Element {
    /**
     * Copied from the constructor argument, so later changes to the caller's map do not reach the
     * table.
     */
    public final Map<String, String> attributes = new HashMap<>();
    public final List<List<PdfPCell>> rows = new ArrayList<>();
    public float[] columnWidths;

    public TableBuilder(Map<String, String> attributes) {
        this.attributes.putAll(attributes);
    }

    public void addRow(List<PdfPCell> row) {
        if (row != null) {
            // Cells are kept in the caller's order; a null row is ignored.
            rows.add(row);
        }
    }

    public PdfPTable build() {
        // With no rows, the result is a one-column table with no cells.
        if (rows.isEmpty()) {
            return new PdfPTable(1);
        }
        // The column count is the sum of the first row's colspans; cells with colspans 1, 2 and 1
        // give four columns.
        int columns = 0;
        for (PdfPCell cell : rows.get(0)) {
            columns += cell.getColspan();
        }
        PdfPTable table = new PdfPTable(columns);
        // A missing width sets l to 100. "80%" is parsed as 80 once the sign is removed. A plain
        // number such as "300" goes to D0 and sets r. A non-numeric value throws
        // NumberFormatException.
        String width = attributes.get("width");
        if (width == null) {
            table.l = 100;
        } else {
            if (width.endsWith("%")) {
                table.l = Float.parseFloat(width.substring(0, width.length() - 1));
            } else {
                table.D0(Float.parseFloat(width));
                table.r = true;
            }
        }
        String align = attributes.get("align");
        // Without an align attribute, m is 0.
        table.m = align != null ? AlignmentParser.parse(align) : 0;
        try {
            if (columnWidths != null) {
                table.H0(columnWidths);
            }
        } catch (Exception e) {
        }
        for (List<PdfPCell> row : rows) {
            for (PdfPCell cell : row) {
                table.addCell(cell);
            }
        }
        return table;
    }

    @Override
    public boolean process(ElementListener t) {
        return false;
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public boolean isContent() {
        return false;
    }

    @Override
    public boolean isNestable() {
        return false;
    }

    @Override
    public List<Chunk> getChunks() {
        return null;
    }

    public void setColumnWidths(float[] columnWidths) {
        this.columnWidths = columnWidths;
    }
}
