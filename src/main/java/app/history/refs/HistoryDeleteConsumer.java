/*
 * Deletes the stored files of each history it receives by passing the history's id to
 * LabelHelper.deleteHistory.
 */
package app.history.refs;

import com.landarix.label.model.entity.History;

import java.util.function.Consumer;

final class HistoryDeleteConsumer implements Consumer<History> {
    @Override
    public final void accept(History history) {
        HistoryRepository.deleteHistoryFiles(history);
    }
}
