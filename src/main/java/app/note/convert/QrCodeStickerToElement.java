package app.note.convert;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.compat.CompatQRCode;

import java.util.function.Function;

/**
 * Maps a legacy QR code sticker to a CompatQRCode element for the note.
 */
final class QrCodeStickerToElement implements Function {
    @Override
    public final Object apply(Object object) {
        Sticker.QrCode qrcode = (Sticker.QrCode) object;
        return new CompatQRCode(qrcode);
    }
}
