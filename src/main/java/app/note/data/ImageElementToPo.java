/*
 * Builds an ImageElementPO from an ImageElement model through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.ImageElementPO;
import com.landarix.note.model.entity.element.ImageElement;

import java.util.function.Function;

public final class ImageElementToPo implements Function {
    public ImageElementToPo() {}

    public ImageElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new ImageElementPO((ImageElement) element);
    }
}
