/*
 * Converts a stored TextElementPO into a TextElement through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.TextElementPO;
import com.landarix.note.model.entity.element.TextElement;

import java.util.function.Function;

public final class TextElementFromPo implements Function {
    public TextElementFromPo() {}

    public TextElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new TextElement((TextElementPO) po);
    }
}
