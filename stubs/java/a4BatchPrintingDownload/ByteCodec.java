// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the value's big-endian bytes.
package a4BatchPrintingDownload;

import java.nio.ByteBuffer;

public final class ByteCodec {

    public static final byte FLAG = 2;

    public byte[] serialize(byte value) {
        return ByteBuffer.allocate(1 + 1).put(FLAG).put(value).array();
    }
}
