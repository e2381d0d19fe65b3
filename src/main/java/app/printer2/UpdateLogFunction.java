/*
 * Raw Function mapping an UpdateInfo to its updateLog field, read directly; a non-UpdateInfo
 * argument throws ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Function;

public final class UpdateLogFunction implements Function {
    public UpdateLogFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UpdateInfo) obj).updateLog;
    }

    public UpdateLogFunction(int i) {
    }
}
