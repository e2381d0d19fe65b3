/*
 * Builds a BorderElementPO from a BorderElement model through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.BorderElementPO;
import com.landarix.note.model.entity.element.BorderElement;

import java.util.function.Function;

public final class BorderElementToPo implements Function {
    public BorderElementToPo() {}

    public BorderElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new BorderElementPO((BorderElement) element);
    }
}
