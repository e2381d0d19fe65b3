// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the value's big-endian bytes.
package a4BatchPrintingDownload;

import java.nio.ByteBuffer;

public final class IntCodec {

    public static final byte FLAG = 5;

    public byte[] serialize(int value) {
        return ByteBuffer.allocate(1 + 4).put(FLAG).putInt(value).array();
    }
}
