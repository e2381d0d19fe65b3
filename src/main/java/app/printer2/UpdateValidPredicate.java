/*
 * Raw Predicate passing an UpdateInfo when UpdateInfoUtils.isPopupTypeQuick accepts it; instances
 * hold no state, and other argument types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Predicate;

public final class UpdateValidPredicate implements Predicate {
    public UpdateValidPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return UpdateInfoUtils.isPopupTypeQuick((UpdateInfo) obj);
    }

    public UpdateValidPredicate(int i) {
    }
}
