/*
 * Preference value holding a byte array and the byte-array codec from the SerializerSet; getValue
 * returns the held array itself, so changing it also changes what serialize encodes.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.ByteArrayCodec;
import pictureNumber.PreferenceValue;

public final class ByteArrayEntry implements PreferenceValue {

    public final byte[] value;
    public final ByteArrayCodec codec;

    public ByteArrayEntry(byte[] value, SerializerSet set) {
        this.value = value;
        this.codec = set.byteArrayCodec;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        return codec.serialize(value);
    }
}
