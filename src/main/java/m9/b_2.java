// Stand-in under a shrinker-renamed name for com.google.zxing.qrcode.QRCodeWriter (b = encode).
package m9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class b_2 {
    private final QRCodeWriter writer = new QRCodeWriter();

    /** The int is the shrinker's extra constructor argument; it carries nothing. */
    public b_2(int unused) {
    }

    public BitMatrix b(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        return writer.encode(contents, format, width, height, hints);
    }
}
