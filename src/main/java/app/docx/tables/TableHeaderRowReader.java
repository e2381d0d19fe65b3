/*
 * Reads whether a row is a header row from trPr properties, which TableRowPropReader takes from
 * the row itself or from a style; the result is false when nothing marks it.
 */
package app.docx.tables;

import java.util.List;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrPr;

import units.OnOffConverter;

public class TableHeaderRowReader extends TableRowPropReader<Boolean> {

    public static final TableHeaderRowReader instance = new TableHeaderRowReader(0);

    public TableHeaderRowReader() {
        super(0);
    }

    public TableHeaderRowReader(int i) {
        super(0);
    }

    @Override
    public Boolean readRowProp(CTTrPr trPr) {
        // Missing properties, including the null that TableRowPropReader always passes for
        // document defaults, mean not a header.
        if (trPr == null)
            return Boolean.FALSE;
        // w:tblHeader element can be repeated in formatting, but only the first one counts
        List<CTOnOff> headerRows = trPr.getTblHeaderList();
        // Both a null list and an empty list fall through to false.
        if (headerRows != null && headerRows.size() > 0) {
            return OnOffConverter.toBoolean(headerRows.get(0));
        }
        return Boolean.FALSE;
    }
}
