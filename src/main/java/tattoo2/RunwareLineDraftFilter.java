/*
 * Predicate that returns the entity's isRunwareLineDraft flag. The input must be a non-null
 * LineDraftEntity, or the cast or the call throws.
 */
package tattoo2;

import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.function.Predicate;

public final class RunwareLineDraftFilter implements Predicate {
    public RunwareLineDraftFilter() {}

    public RunwareLineDraftFilter(int i) {}

    @Override
    public final boolean test(Object object) { return ((LineDraftEntity) object).isRunwareLineDraft(); }
}
