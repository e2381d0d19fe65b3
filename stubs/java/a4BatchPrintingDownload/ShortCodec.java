// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the value's big-endian bytes.
package a4BatchPrintingDownload;

import java.nio.ByteBuffer;

public final class ShortCodec {

    public static final byte FLAG = 4;

    public byte[] serialize(short value) {
        return ByteBuffer.allocate(1 + 2).put(FLAG).putShort(value).array();
    }
}
