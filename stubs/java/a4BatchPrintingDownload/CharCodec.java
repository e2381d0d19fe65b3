// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the value's big-endian bytes.
package a4BatchPrintingDownload;

import java.nio.ByteBuffer;

public final class CharCodec {

    public static final byte FLAG = 3;

    public byte[] serialize(char value) {
        return ByteBuffer.allocate(1 + 2).put(FLAG).putChar(value).array();
    }
}
