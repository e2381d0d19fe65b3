/*
 * Sets each local history's thumbBitmap in place, through HistoryRepository.loadThumbnailBitmap
 * and its id-based thumbnail path.
 */
package app.history.refs;

import com.landarix.label.model.entity.History;

import java.util.function.Consumer;

final class HistoryThumbnailLoader implements Consumer<History> {
    @Override
    public final void accept(History history) {
        HistoryRepository.loadThumbnailBitmap(history);
    }
}
