/*
 * Builds the editor's function list fresh on each call: seven Function objects with ids 1 to 7 in
 * ascending order, each pairing a name string with an icon drawable from res.R.
 */
package app.label.data;

import com.landarix.label.model.entity.Function;

import java.util.ArrayList;
import java.util.List;

import res.R;

/** The label editor's function tiles, by the ids its click handler switches on (1 text ... 7 orientation). */
public class LabelFunctionProvider {

    /**
     * Returns a new mutable list each time, so a caller may reorder or trim it without affecting
     * later calls.
     */
    public List<Function> getDefaultFunctions() {
        List<Function> functions = new ArrayList<>();
        functions.add(create(1, R.string.Key_Text, R.drawable.label_edit_icon_text));
        functions.add(create(2, R.string.Key_LabelFrame, R.drawable.label_edit_icon_frame));
        functions.add(create(3, R.string.Key_LabelStickers, R.drawable.label_edit_icon_sticker));
        functions.add(create(4, R.string.Key_Images, R.drawable.label_edit_icon_image));
        functions.add(create(5, R.string.label_barcode, R.drawable.label_edit_icon_barcode));
        functions.add(create(6, R.string.Key_OCR, R.drawable.label_edit_icon_ocr));
        functions.add(create(7, R.string.label_horizontal, R.drawable.ic_label_horizontal));
        return functions;
    }

    /**
     * Only id, nameRid and iconRid are set; any other Function field keeps its default.
     */
    private static Function create(int id, int nameRid, int iconRid) {
        Function function = new Function();
        function.id = id;
        function.nameRid = nameRid;
        function.iconRid = iconRid;
        return function;
    }
}
