/*
 * Adapts StandardMITIGenerateActivity.hasItems to a java.util.function Predicate; test casts its
 * argument to a raw List and returns that method's answer, and neither constructor stores
 * anything.
 */
package app.tattoo.callback2;

import com.landarix.image.ai.miti.view.activity.StandardMITIGenerateActivity;

import java.util.List;
import java.util.function.Predicate;

public final /* synthetic */ class StandardMitiGenerateListPredicate implements Predicate {
    public StandardMitiGenerateListPredicate() {}

    @Override
    public final /* synthetic */ boolean test(Object object) {
        return StandardMITIGenerateActivity.hasItems((List)object);
    }

    public StandardMitiGenerateListPredicate(int i) {}
}
