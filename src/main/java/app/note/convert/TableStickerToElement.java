package app.note.convert;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.compat.CompatTableElement;

import java.util.function.Function;

/**
 * Maps a legacy table sticker to a CompatTableElement for the loaded note.
 */
final class TableStickerToElement implements Function {
    @Override
    public final Object apply(Object object) {
        Sticker.Table table = (Sticker.Table) object;
        return new CompatTableElement(table);
    }
}
