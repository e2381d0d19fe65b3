/*
 * Raw Predicate whose test casts its argument to List and returns the result of
 * AIFilterITIActivity.matchesList. A non-List argument throws ClassCastException.
 */
package app.tattoo.callback;

import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;

import java.util.List;
import java.util.function.Predicate;

public final class AiFilterListPredicate implements Predicate {
    @Override
    public final boolean test(Object list) {
        return AIFilterITIActivity.matchesList((List) list);
    }
}
