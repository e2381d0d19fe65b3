/*
 * Converts a stored QRCodeElementPO into a QRCodeElement through a raw Function; input of any
 * other type fails the cast, and the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.database.tabel.QRCodeElementPO;
import com.landarix.note.model.entity.element.QRCodeElement;

import java.util.function.Function;

public final class QRCodeElementFromPo implements Function {
    public QRCodeElementFromPo() {}

    public QRCodeElementFromPo(int i) {}

    @Override
    public final Object apply(Object po) {
        return new QRCodeElement((QRCodeElementPO) po);
    }
}
