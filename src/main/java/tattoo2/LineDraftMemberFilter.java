/*
 * Predicate that returns the entity's own isMemberFilter flag. A null input throws
 * NullPointerException, so nulls must be filtered out first, for example by
 * LineDraftNonNullFilter.
 */
package tattoo2;

import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.function.Predicate;

public final class LineDraftMemberFilter implements Predicate {
    public LineDraftMemberFilter() {}

    public LineDraftMemberFilter(int i) {}

    @Override
    public final boolean test(Object object) { return ((LineDraftEntity) object).isMemberFilter(); }
}
