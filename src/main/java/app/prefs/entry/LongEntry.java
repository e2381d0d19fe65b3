/*
 * Preference value holding one long and the long codec read from the SerializerSet when
 * constructed; getValue boxes the long, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.LongCodec;
import pictureNumber.PreferenceValue;

public final class LongEntry implements PreferenceValue {

    public final long value;
    public final LongCodec codec;

    public LongEntry(long value, SerializerSet set) {
        this.value = value;
        this.codec = set.longCodec;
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
