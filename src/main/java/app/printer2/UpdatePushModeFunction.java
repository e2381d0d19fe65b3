/*
 * Raw Function mapping an UpdateInfo to its pushMode field, read directly; instances hold no state
 * and other argument types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Function;

public final class UpdatePushModeFunction implements Function {
    public UpdatePushModeFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UpdateInfo) obj).pushMode;
    }

    public UpdatePushModeFunction(int i) {
    }
}
