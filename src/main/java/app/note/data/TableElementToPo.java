/*
 * Builds a TableElementPO from a TableElement model through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.TableElementPO;
import com.landarix.note.model.entity.element.TableElement;

import java.util.function.Function;

public final class TableElementToPo implements Function {
    public TableElementToPo() {}

    public TableElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new TableElementPO((TableElement) element);
    }
}
