/*
 * Reports whether a table row is marked with the WordprocessingML tblHeader flag, which repeats
 * the row as a header. It never returns null: a missing trPr, a null trPr or an absent tblHeader
 * element all give false.
 */
package docx.rows;

import styles.StyleContext;

import java.util.List;

import wml.OnOffUtils;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrPr;

public class TableHeaderReader extends RowPropertyReader<Boolean> {

    /**
     * A shared instance; the reader holds no state.
     */
    public static final TableHeaderReader INSTANCE = new TableHeaderReader(0);

    public TableHeaderReader() {
        super(0);
    }

    @Override
    public Boolean readFromRow(CTRow ctRow, StyleContext styleContext) {
        Boolean b = super.readFromRow(ctRow, styleContext);
        // Turns the base class's null, meaning no trPr, into false.
        return (b != null) ? b : false;
    }

    @Override
    public Boolean readFromProps(CTTrPr ctTrPr, StyleContext styleContext) {
        if (ctTrPr == null) { return false; }
        List<CTOnOff> ctOnOffList = ctTrPr.getTblHeaderList();
        // Only the first tblHeader element is read, and OnOffUtils decides whether it counts as
        // on.
        return (ctOnOffList != null && ctOnOffList.size() > 0) ?
                OnOffUtils.isOn(ctOnOffList.get(0)) : Boolean.FALSE;
    }

    public TableHeaderReader(int i) {
        super(0);
    }
}
