/*
 * Stream filter that keeps histories whose id equals their createTime as text, by delegating to
 * HistoryRepository.hasTimestampId.
 */
package app.history.refs;

import com.landarix.label.model.entity.History;

import java.util.function.Predicate;

final class HasTimestampIdPredicate implements Predicate<History> {
    @Override
    public final boolean test(History history) {
        return HistoryRepository.hasTimestampId(history);
    }
}
