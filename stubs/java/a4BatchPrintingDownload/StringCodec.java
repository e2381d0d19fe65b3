// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the text in UTF-8.
package a4BatchPrintingDownload;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    public static final byte FLAG = 10;

    public byte[] serialize(String value) {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[1 + text.length];
        out[0] = FLAG;
        System.arraycopy(text, 0, out, 1, text.length);
        return out;
    }
}
