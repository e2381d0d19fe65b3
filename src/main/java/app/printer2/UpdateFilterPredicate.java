/*
 * Raw Predicate for UpdateInfo items that passes when UpdateInfoUtils.hasPushMode accepts the
 * item; other argument types throw ClassCastException.
 */
package app.printer2;

import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.function.Predicate;

public final class UpdateFilterPredicate implements Predicate {
    public UpdateFilterPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return UpdateInfoUtils.hasPushMode((UpdateInfo) obj);
    }

    public UpdateFilterPredicate(int i) {
    }
}
