/*
 * Abstract base for Room-mapped history rows, keyed by a string id and tied to a history through
 * `history_id` and a position index.
 */
package chat.history;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.landarix.basiclib.util.IdGenerator;

import androidx.annotation.NonNull;

public abstract class HistoryEntry {
    @PrimaryKey
    @NonNull
    public String id = "";
    @ColumnInfo(name = "history_id")
    public String historyId;
    public int index;

    public HistoryEntry() {
    }

    public HistoryEntry(String historyId, int index) {
        // Each entry built this way gets a new id from `IdGenerator`, so two entries never share a
        // primary key from this constructor.
        id = IdGenerator.newId();
        this.historyId = historyId;
        this.index = index;
    }
}
