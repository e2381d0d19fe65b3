// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the value's big-endian bytes.
package a4BatchPrintingDownload;

import java.nio.ByteBuffer;

public final class BooleanCodec {

    public static final byte FLAG = 1;

    public byte[] serialize(boolean value) {
        return ByteBuffer.allocate(1 + 1).put(FLAG).put((byte) (value ? 1 : 0)).array();
    }
}
