package app.note.convert;

import com.landarix.compat.database.table.Sticker;

import java.util.function.Predicate;

/**
 * Keeps only legacy text stickers that pass NoteRepository.isTextStickerValid.
 */
final class TextStickerFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        Sticker.Text text = (Sticker.Text) object;
        return NoteRepository.isTextStickerValid(text);
    }
}
