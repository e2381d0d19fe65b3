/*
 * Raw Predicate that keeps a MaterialTheme exactly when FiltrateCriteriaViewModel.hasChildren
 * returns true for it; the argument is cast, so a non-theme throws ClassCastException.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.vm.FiltrateCriteriaViewModel;

import java.util.function.Predicate;

public final /* synthetic */ class MaterialThemeFilterPredicate implements Predicate {
    public /* synthetic */ MaterialThemeFilterPredicate() {
    }

    @Override
    public final boolean test(Object theme) {
        return FiltrateCriteriaViewModel.hasChildren((MaterialTheme) theme);
    }
}
