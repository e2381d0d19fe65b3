/*
 * Builds a StickerElementPO from a StickerElement model through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.StickerElementPO;
import com.landarix.note.model.entity.element.StickerElement;

import java.util.function.Function;

public final class StickerElementToPo implements Function {
    public StickerElementToPo() {}

    public StickerElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new StickerElementPO((StickerElement) element);
    }
}
