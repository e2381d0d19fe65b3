/*
 * Converts a stored TableElementPO into a TableElement through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.TableElementPO;
import com.landarix.note.model.entity.element.TableElement;

import java.util.function.Function;

public final class TableElementFromPo implements Function {
    public TableElementFromPo() {}

    public TableElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new TableElement((TableElementPO) po);
    }
}
