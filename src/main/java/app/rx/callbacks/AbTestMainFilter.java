/*
 * Passes each item, cast to AbTest, to MainViewModel.isSubscriptionPageTest and keeps it only when
 * that returns true.
 */
package app.rx.callbacks;

import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.phomemo.vm.MainViewModel;

import java.util.function.Predicate;

// Predicate lambda paired with Predicate
public final class AbTestMainFilter implements Predicate {
    @Override
    public final boolean test(Object abTest) {
        return MainViewModel.isSubscriptionPageTest((AbTest) abTest);
    }
}
