/*
 * Converts a stored ImageElementPO into an ImageElement through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.ImageElementPO;
import com.landarix.note.model.entity.element.ImageElement;

import java.util.function.Function;

public final class ImageElementFromPo implements Function {
    public ImageElementFromPo() {}

    public ImageElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new ImageElement((ImageElementPO) po);
    }
}
