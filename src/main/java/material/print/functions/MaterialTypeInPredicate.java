/*
 * Raw Predicate that passes a MaterialType whose id is in the constructor's list, matched with
 * equals, so the list must hold ids; it is kept by reference, so later edits affect test.
 */
package material.print.functions;

import com.landarix.education.enlightenment.model.entity.MaterialType;

import java.util.List;
import java.util.function.Predicate;

public final /* synthetic */ class MaterialTypeInPredicate implements Predicate {
    public final /* synthetic */ List types;

    public /* synthetic */ MaterialTypeInPredicate(List list) {
        this.types = list;
    }

    @Override
    public final boolean test(Object type) {
        return this.types.contains(((MaterialType) type).id);
    }
}
