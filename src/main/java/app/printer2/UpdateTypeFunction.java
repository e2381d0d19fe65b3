/*
 * Raw Function mapping an UpdateInfo to its type field, read directly; other argument types throw
 * ClassCastException from the cast.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Function;

public final class UpdateTypeFunction implements Function {
    public UpdateTypeFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UpdateInfo) obj).type;
    }

    public UpdateTypeFunction(int i) {
    }
}
