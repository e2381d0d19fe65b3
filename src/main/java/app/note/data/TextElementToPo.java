/*
 * Builds a TextElementPO from a TextElement through a raw Function; input of any other type fails
 * the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.TextElementPO;
import com.landarix.note.model.entity.element.TextElement;

import java.util.function.Function;

public final class TextElementToPo implements Function {
    public TextElementToPo() {}

    public TextElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new TextElementPO((TextElement) element);
    }
}
