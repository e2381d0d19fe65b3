/*
 * Converts a stored StickerElementPO into a StickerElement through a raw Function; input of any
 * other type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.StickerElementPO;
import com.landarix.note.model.entity.element.StickerElement;

import java.util.function.Function;

public final class StickerElementFromPo implements Function {
    public StickerElementFromPo() {}

    public StickerElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new StickerElement((StickerElementPO) po);
    }
}
