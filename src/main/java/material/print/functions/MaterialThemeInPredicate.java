/*
 * Raw Predicate that passes a MaterialTheme whose id is in the list given to the constructor,
 * matched with equals; the list is kept by reference, so later edits to it change the result of
 * test.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialTheme;

import java.util.List;
import java.util.function.Predicate;

public final /* synthetic */ class MaterialThemeInPredicate implements Predicate {
    public final /* synthetic */ List ids;

    public /* synthetic */ MaterialThemeInPredicate(List list) {
        this.ids = list;
    }

    @Override
    public final boolean test(Object theme) {
        return this.ids.contains(((MaterialTheme) theme).id);
    }
}
