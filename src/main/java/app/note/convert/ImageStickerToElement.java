/*
 * Raw stream mapping that wraps each legacy image sticker in a CompatImageElement when loadNote
 * reads a legacy record's images.
 */
package app.note.convert;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.compat.CompatImageElement;

import java.util.function.Function;

final class ImageStickerToElement implements Function {
    @Override
    public final Object apply(Object object) {
        Sticker.Image image = (Sticker.Image) object;
        return new CompatImageElement(image);
    }
}
