/*
 * Converts a stored BorderElementPO into a BorderElement through a raw Function; input of any
 * other type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.BorderElementPO;
import com.landarix.note.model.entity.element.BorderElement;

import java.util.function.Function;

public final class BorderElementFromPo implements Function {
    public BorderElementFromPo() {}

    public BorderElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new BorderElement((BorderElementPO) po);
    }
}
