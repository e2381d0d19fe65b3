package app.note.convert;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.compat.CompatTextElement;

import java.util.function.Function;

/**
 * Maps a legacy text sticker to a CompatTextElement for the loaded note.
 */
final class TextStickerToElement implements Function {
    @Override
    public final Object apply(Object object) {
        Sticker.Text text = (Sticker.Text) object;
        return new CompatTextElement(text);
    }
}
