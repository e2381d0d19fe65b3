/*
 * Raw ToIntFunction giving an UpdateInfo's int from UpdateInfoUtils.getTypeRankValue, usable as a
 * Comparator.comparingInt key; other types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.ToIntFunction;

public final class UpdatePriorityFunction implements ToIntFunction {
    public UpdatePriorityFunction() {
    }

    @Override
    public final int applyAsInt(Object obj) {
        return UpdateInfoUtils.getTypeRankValue((UpdateInfo) obj);
    }

    public UpdatePriorityFunction(int i) {
    }
}
