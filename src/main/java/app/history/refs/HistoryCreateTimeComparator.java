/*
 * Orders histories newest first by createTime, by delegating to
 * HistoryRepository.compareCreateTimeDesc; listHistoriesAsync uses it to sort the merged list.
 */
package app.history.refs;

import com.landarix.label.model.entity.History;

import java.util.Comparator;

final class HistoryCreateTimeComparator implements Comparator<History> {
    @Override
    public final int compare(History left, History right) {
        return HistoryRepository.compareCreateTimeDesc(left, right);
    }
}
