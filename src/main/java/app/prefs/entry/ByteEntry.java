/*
 * Preference value holding one byte; the constructor takes the byte codec from the SerializerSet,
 * while serialize builds its own two-byte array of a fixed leading marker byte followed by the
 * value.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.ByteCodec;
import pictureNumber.PreferenceValue;

public final class ByteEntry implements PreferenceValue {

    public final byte value;
    public final ByteCodec codec;

    public ByteEntry(byte value, SerializerSet set) {
        this.value = value;
        this.codec = set.byteCodec;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        // 前导标记字节，后接字节值
        return new byte[]{-8, value};
    }
}
