/*
 * Raw ToIntFunction giving an UpdateInfo's int from UpdateInfoUtils.pushModeRank, usable as a
 * Comparator.comparingInt key; other types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.ToIntFunction;

public final class UpdateValueFunction implements ToIntFunction {
    public UpdateValueFunction() {
    }

    @Override
    public final int applyAsInt(Object obj) {
        return UpdateInfoUtils.pushModeRank((UpdateInfo) obj);
    }

    public UpdateValueFunction(int i) {
    }
}
