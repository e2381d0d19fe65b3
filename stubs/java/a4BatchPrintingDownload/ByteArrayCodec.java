// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the bytes as they are.
package a4BatchPrintingDownload;

public final class ByteArrayCodec {

    public static final byte FLAG = 9;

    public byte[] serialize(byte[] value) {
        byte[] out = new byte[1 + value.length];
        out[0] = FLAG;
        System.arraycopy(value, 0, out, 1, value.length);
        return out;
    }
}
