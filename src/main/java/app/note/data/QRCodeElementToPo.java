/*
 * Builds a QRCodeElementPO from a QRCodeElement model through a raw Function; input of any other
 * type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.QRCodeElementPO;
import com.landarix.note.model.entity.element.QRCodeElement;

import java.util.function.Function;

public final class QRCodeElementToPo implements Function {
    public QRCodeElementToPo() {}

    public QRCodeElementToPo(int i) {}

    @Override
    public final Object apply(Object element) {
        return new QRCodeElementPO((QRCodeElement) element);
    }
}
